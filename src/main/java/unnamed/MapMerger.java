/*
 * Merges the entries of one ConfigMap into another, copying the first map when it is not mutable.
 * If the second map is empty, the first one is returned exactly as it was passed in.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {

    public static ConfigMap merge(Object message1, Object message2) {
        ConfigMap mutable;
        final ConfigMap otherMap;
        mutable = (ConfigMap) message1;
        otherMap = (ConfigMap) message2;
        if (!otherMap.isEmpty()) {
            if (!mutable.mutable) {
                mutable = mutable.copyMutable();
            }
            if (!otherMap.isEmpty()) {
                ((AbstractMap) mutable).putAll(otherMap);
            }
        }
        return mutable;
    }
}
