package unnamed;

import java.util.Locale;

/** Cleans one entry of an input before it is checked: kind 0 trims spaces, kind 1 upper-cases it. */
public final class TextFilter {
    public final byte kind;

    public TextFilter(byte kind) {
        this.kind = kind;
    }

    public String apply(String entry) {
        switch (kind) {
            case 0:
                return entry.trim();
            default:
                return entry.toUpperCase(Locale.ROOT);
        }
    }
}
