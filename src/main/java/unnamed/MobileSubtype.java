/*
 * Translates between subtype constants and their numbers: the static block indexes every constant
 * by its value in a SparseArray, and forNumber looks a number up there.
 */
package unnamed;

import android.util.SparseArray;

/** The mobile network subtype of a connection, with the number TelephonyManager gives it. */
public enum MobileSubtype {
    UNKNOWN_MOBILE_SUBTYPE(0),
    GPRS(1),
    EDGE(2),
    UMTS(3),
    CDMA(4),
    EVDO_0(5),
    EVDO_A(6),
    RTT(7),
    HSDPA(8),
    HSUPA(9),
    HSPA(10),
    IDEN(11),
    EVDO_B(12),
    LTE(13),
    EHRPD(14),
    HSPAP(15),
    GSM(16),
    TD_SCDMA(17),
    IWLAN(18),
    LTE_CA(19),
    COMBINED(100);

    private static final SparseArray<MobileSubtype> BY_VALUE = new SparseArray<>();

    static {
        for (MobileSubtype subtype : values()) {
            BY_VALUE.put(subtype.value, subtype);
        }
    }

    public final int value;

    MobileSubtype(int value) {
        this.value = value;
    }

    /**
     * Returns null for a number no constant carries, such as 20 or 99, while 100 gives COMBINED.
     */
    public static MobileSubtype forNumber(int value) {
        return BY_VALUE.get(value);
    }
}
