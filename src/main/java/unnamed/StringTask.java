package unnamed;

import java.util.function.Supplier;

/**
 * Background work on a text, chosen by kind: kind 1 reads the text (a lecture topic's plain text)
 * aloud on the shared speech engine. The text is the result.
 */
public final class StringTask implements Supplier {
    public final byte kind;
    public final Object target;

    public StringTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        String text = (String) target;
        switch (kind) {
            case 1:
                Conversions.speak(text, null);
                return text;
            default:
                return text;
        }
    }
}
