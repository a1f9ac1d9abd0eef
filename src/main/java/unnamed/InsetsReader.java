package unnamed;

import android.graphics.Insets;

/**
 * Reads the four sides of platform Insets; as an instance, the player event of its kind (27: the
 * first video frame was rendered) sent to the player's listeners.
 */
public final class InsetsReader implements Consumer2 {
    public final byte kind;

    public InsetsReader(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // The listeners of this player have no callback for a rendered first frame; the event
        // is only counted by the dispatch.
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }
}
