package unnamed;

import com.google.android.gms.common.Feature;

/** The API feature an upload call needs from the service. */
public final class FeatureSet {
    public static final Feature FEATURE = new Feature("upload_legend", 1L);

    private FeatureSet() {
    }
}
