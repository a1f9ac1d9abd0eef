package unnamed;

import com.google.android.gms.common.Feature;
import com.google.common.base.Preconditions;

/** Builds one call to a Play services API: the action run against the service, the features it needs, whether missing features are resolved, and its method key. */
public final class CallBuilder {
    public ObjectAction action;
    public Feature[] features;
    public boolean autoResolve = true;
    public int methodKey;

    public static CallBuilder builder() {
        return new CallBuilder();
    }

    public Call build() {
        Preconditions.checkArgument(action != null, "execute parameter required");
        return new Call(action, features, autoResolve, methodKey);
    }

    /** A built call. */
    public static final class Call {
        public final ObjectAction action;
        public final Feature[] features;
        public final boolean autoResolve;
        public final int methodKey;

        public Call(ObjectAction action, Feature[] features, boolean autoResolve, int methodKey) {
            this.action = action;
            this.features = features;
            this.autoResolve = autoResolve;
            this.methodKey = methodKey;
        }
    }
}
