package unnamed;

/** Receives the glyph sequences found while scanning text, and gives the result of the scan. */
public interface DrainContext {
    boolean handleEmoji(CharSequence text, int start, int end, Object data);

    Object getResult();
}
