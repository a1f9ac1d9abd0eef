package unnamed;

import android.os.Bundle;

/**
 * The measurement client that ActionService tasks call: activity lifecycle events, the current
 * screen and conditional user properties, each stamped with the task's elapsed start time.
 */
public interface MeasurementClient {
    void onActivityStartedByScionActivityInfo(ActivityInfo2 activity, long timestamp);

    void onActivityResumedByScionActivityInfo(ActivityInfo2 activity, long timestamp);

    void onActivityPausedByScionActivityInfo(ActivityInfo2 activity, long timestamp);

    void onActivityStoppedByScionActivityInfo(ActivityInfo2 activity, long timestamp);

    void onActivityDestroyedByScionActivityInfo(ActivityInfo2 activity, long timestamp);

    void setCurrentScreenByScionActivityInfo(ActivityInfo2 activity, String screenName, String screenClass, long timestamp);

    void clearConditionalUserProperty(String name, String origin, Bundle parameters);

    void getConditionalUserProperties(String name, String origin, ConditionalPropertyCallback callback);
}
