/*
 * Builds, once at class initialisation, an immutable set of integer codes: four always, and
 * fourteen more when the device runs API 32 (S_V2) or newer. Its contents therefore depend on the
 * device, and Guava's ImmutableSet keeps the values in the order they were added.
 */
package unnamed;

import android.os.Build;

import com.google.common.collect.ImmutableSet;

public abstract class SdkCodeSet {

    public static final ImmutableSet<Integer> codes = getCodes();

    private static ImmutableSet<Integer> getCodes() {
        ImmutableSet.Builder<Integer> codes = ImmutableSet.builder();
        codes.add(
                12,
                252,
                6396,
                4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            codes.add(
                    3145980,
                    82172,
                    737532,
                    9126140,
                    33904892,
                    202070268,
                    744444,
                    67108860,
                    743676,
                    3152124,
                    88316,
                    81980,
                    205215996,
                    3890172);
        }
        return codes.build();
    }

}
