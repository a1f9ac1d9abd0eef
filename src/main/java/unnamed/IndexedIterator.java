/*
 * Iterates over a source in one of three ways picked by kind. Kind 0 walks a ScriptString and
 * yields each character position as a new ScriptString: "0", "1" and so on. Kind 1 yields each
 * character of the string as a one-character ScriptString. Any other kind returns the elements of
 * an ElementSequence through get. The single position counter moves forward only when an element
 * is produced. hasNext reads the current length or size on each call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    /**
     * 0 yields indexes, 1 yields characters, and any other value walks an ElementSequence.
     */
    public final byte kind;
    public int position;
    public final Object source;

    public IndexedIterator(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
        this.position = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Kinds 0 and 1 share the same bound, the length of the string.
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return this.position < ((ScriptString) source).value.length();
            case 1:
                return this.position < ((ScriptString) source).value.length();
            default:
                return this.position < ((ElementSequence) source).size();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        byte kind = this.kind;
        Object result = null;
        Object source = this.source;
        switch (kind) {
            case 0:
                ScriptString indexSource = (ScriptString) source;
                int index = this.position;
                if (index < indexSource.value.length()) {
                    this.position++;
                    result = new ScriptString(String.valueOf(index));
                } else {
                    // Past the end, kinds 0 and 1 call Errors.noSuchElement() and leave position
                    // unchanged.
                    Errors.noSuchElement();
                }
                return result;
            case 1:
                ScriptString charSource = (ScriptString) source;
                int charIndex = this.position;
                if (charIndex < charSource.value.length()) {
                    this.position++;
                    result = new ScriptString(String.valueOf(charSource.value.charAt(charIndex)));
                } else {
                    Errors.noSuchElement();
                }
                return result;
            default:
                ElementSequence sequence = (ElementSequence) source;
                int elementIndex = this.position;
                if (elementIndex < sequence.size()) {
                    this.position++;
                    return sequence.get(elementIndex);
                }
                int badIndex = this.position;
                // 21 is the length of "Out of bounds index: ", so the buffer fits the message
                // exactly. Position 5 gives "Out of bounds index: 5".
                StringBuilder sb = new StringBuilder(String.valueOf(badIndex).length() + 21);
                sb.append("Out of bounds index: ");
                sb.append(badIndex);
                throw new NoSuchElementException(sb.toString());
        }
    }
}
