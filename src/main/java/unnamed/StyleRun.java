package unnamed;

/**
 * A caption style starting at a character position: code 0..6 a colour, 7 italics, 8 no change
 * of colour or italics; underline applies on top.
 */
public final class StyleRun {
    public final int code;
    public final boolean underline;
    public int start;

    public StyleRun(int code, boolean underline, int start) {
        this.code = code;
        this.underline = underline;
        this.start = start;
    }
}
