package unnamed;

import android.os.Bundle;

/** Helpers for the parameters of measurement events. */
public final class MeasurementUtils {
    private MeasurementUtils() {
    }

    /** Adds the screen's name, class and id to params; with overwrite, present values are replaced. */
    public static void addScreenParams(ScreenService.Screen screen, Bundle params, boolean overwrite) {
        if (screen != null) {
            if (!params.containsKey("_sc") || overwrite) {
                if (screen.name != null) {
                    params.putString("_sn", screen.name);
                } else {
                    params.remove("_sn");
                }
                if (screen.className != null) {
                    params.putString("_sc", screen.className);
                } else {
                    params.remove("_sc");
                }
                params.putLong("_si", screen.id);
            }
        } else if (overwrite) {
            params.remove("_sn");
            params.remove("_sc");
            params.remove("_si");
        }
    }
}
