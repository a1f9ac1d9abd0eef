package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates over the lines of a char sequence; a line ends at "\n", "\r" or "\r\n".
 */
public final class LineSplitIterator implements Iterator, KMappedMarker {
    /**
     * Start of the next unread line.
     */
    public int position = 0;
    public int lineEnd;
    // 0: next line not looked up yet, 1: next line ready, 2: no lines left
    public byte state;
    // length of the line break after the current line, or -1 when the text ended
    public int nextPosition = 0;

    public final CharSequence text;

    @Override
    public final boolean hasNext() {
        byte runState = state;
        if (runState != 0) {
            return runState == 1;
        }

        int nextPos = nextPosition;
        int delimiterLength = 2;
        // A negative value means the last line was returned with no break after it.
        if (nextPos < 0) {
            state = 2;
            return false;
        }
        CharSequence text = this.text;
        // Default line end when no break is found: the text end.
        int index = text.length();
        int it = position;
        int length = text.length();
        while (true) {
            if (it >= length) {
                delimiterLength = -1;
                break;
            }
            char item = text.charAt(it);
            if (item != '\n' && item != '\r') {
                it++;
                continue;
            }
            int following;
            // A lone CR or LF counts as one char; CR followed by LF keeps length 2.
            if (item != '\r' || (following = it + 1) >= text.length() || text.charAt(following) != '\n') {
                delimiterLength = 1;
            }
            index = it;
            break;
        }

        state = 1;
        nextPosition = delimiterLength;
        lineEnd = index;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            int end = lineEnd;
            int start = position;
            // Skips the line break. For "a\r\nb", the first line ends at 1, so position becomes 3.
            position = nextPosition + end;
            return text.subSequence(start, end).toString();
        }
        // Throws when no lines are left.
        Errors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Empty text yields one empty line.
     */
    public LineSplitIterator(CharSequence charSequence0) {
        text = charSequence0;
    }
}
