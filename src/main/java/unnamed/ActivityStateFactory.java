package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The default view model factory of an activity: view models that need the Application get it,
 * others are created plainly. The launch extras are kept as the models' default arguments.
 */
public final class ActivityStateFactory extends ViewModelFactory {
    public final Application application;
    public final Activity owner;
    public final Bundle defaultArgs;

    public ActivityStateFactory(Application application, Activity owner, Bundle defaultArgs) {
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }

    @Override
    public BaseSettingsHolder create(Class modelClass) {
        if (application != null) {
            return new AppViewModelFactory(application).createViewModel(modelClass, application);
        }
        return super.create(modelClass);
    }
}
