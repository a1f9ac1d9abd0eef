package unnamed;

/**
 * The system window insets a view was last given.
 */
public final class InsetsInfo {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsInfo(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getTopInset() {
        return top;
    }
}
