package unnamed;

/**
 * Hands out the colours of a set in turn, starting again from the first after the last.
 */
public final class ColorCycler {
    public final byte kind;
    public int[] colors = new int[0];
    public int index;

    public ColorCycler(byte kind) {
        this.kind = kind;
    }

    public final int nextColor() {
        int color = colors[index % colors.length];
        index++;
        return color;
    }
}
