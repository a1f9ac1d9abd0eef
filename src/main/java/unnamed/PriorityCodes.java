/*
 * Maps each UploadPriority to a stored number and back: a switch gives the number, and a
 * SparseArray filled once gives the priority.
 */
package unnamed;

import android.util.SparseArray;

/** The number each upload priority is stored and scheduled under. */
public final class PriorityCodes {
    /**
     * The reverse of toInt. Both must list the same pairs, or a stored priority would read back as
     * another one.
     */
    private static final SparseArray<UploadPriority> BY_CODE = new SparseArray<>();

    static {
        BY_CODE.put(0, UploadPriority.DEFAULT);
        BY_CODE.put(1, UploadPriority.VERY_LOW);
        BY_CODE.put(2, UploadPriority.HIGHEST);
    }

    private PriorityCodes() {
    }

    public static int toInt(UploadPriority priority) {
        // Switching on a null priority throws NullPointerException before any case is reached.
        switch (priority) {
            case DEFAULT:
                return 0;
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                throw new IllegalArgumentException("Unknown Priority " + priority);
        }
    }

    public static UploadPriority fromInt(int code) {
        UploadPriority priority = BY_CODE.get(code);
        // An unknown code such as 3 throws rather than falling back to DEFAULT.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return priority;
    }
}
