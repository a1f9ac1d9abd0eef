package unnamed;

/** Turns an item's value into the text shown for it. */
public interface Formatter {
    String format(Object value);
}
