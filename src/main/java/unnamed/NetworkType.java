/*
 * Translates between network types and their numbers: the static block indexes every constant by
 * value in a SparseArray, and forNumber looks numbers up there.
 */
package unnamed;

import android.util.SparseArray;

/** The kind of network a device was on, with the number ConnectivityManager gives it. */
public enum NetworkType {
    MOBILE(0),
    WIFI(1),
    MOBILE_MMS(2),
    MOBILE_SUPL(3),
    MOBILE_DUN(4),
    MOBILE_HIPRI(5),
    WIMAX(6),
    BLUETOOTH(7),
    DUMMY(8),
    ETHERNET(9),
    MOBILE_FOTA(10),
    MOBILE_IMS(11),
    MOBILE_CBS(12),
    WIFI_P2P(13),
    MOBILE_IA(14),
    MOBILE_EMERGENCY(15),
    PROXY(16),
    VPN(17),
    NONE(-1);

    private static final SparseArray<NetworkType> BY_VALUE = new SparseArray<>();

    static {
        for (NetworkType type : values()) {
            BY_VALUE.put(type.value, type);
        }
    }

    public final int value;

    NetworkType(int value) {
        this.value = value;
    }

    /**
     * Returns null for a number no constant has, such as 18 or -2, while -1 gives NONE.
     */
    public static NetworkType forNumber(int value) {
        return BY_VALUE.get(value);
    }
}
