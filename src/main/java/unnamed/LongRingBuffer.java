package unnamed;

/**
 * Buffer with two uses, told apart by kind. Kind 1: a ring of longs (buffer is a long[] whose
 * length is a power of two, mask is length - 1; values are read at readIndex). Kind 3: the word
 * buffer of the Porter stemmer (buffer is a char[]; cursor is the last letter of the word,
 * stemEnd the last letter of the stem before a matched suffix, end the length of the result).
 */
public final class LongRingBuffer {
    public final byte kind;
    public Object buffer;
    public int readIndex;
    public int writeIndex;
    public int size;
    public int mask;
    public int length;
    public int end;
    public int cursor;
    public int stemEnd;

    public LongRingBuffer(byte kind) {
        this.kind = kind;
    }

    public long pop() {
        if (size == 0) {
            throw new java.util.NoSuchElementException();
        }
        long value = ((long[]) buffer)[readIndex];
        readIndex = (readIndex + 1) & mask;
        size--;
        return value;
    }

    /** True when the letter at index is a consonant; y is one at the start or after a vowel. */
    public boolean isConsonant(int index) {
        switch (((char[]) buffer)[index]) {
            case 'a':
            case 'e':
            case 'i':
            case 'o':
            case 'u':
                return false;
            case 'y':
                return index == 0 || !isConsonant(index - 1);
            default:
                return true;
        }
    }

    /** Number of vowel-consonant sequences in the stem (letters 0..stemEnd). */
    public int measure() {
        int count = 0;
        int index = 0;
        while (true) {
            if (index > stemEnd) {
                return count;
            }
            if (!isConsonant(index)) {
                break;
            }
            index++;
        }
        index++;
        while (true) {
            while (true) {
                if (index > stemEnd) {
                    return count;
                }
                if (isConsonant(index)) {
                    break;
                }
                index++;
            }
            index++;
            count++;
            while (true) {
                if (index > stemEnd) {
                    return count;
                }
                if (!isConsonant(index)) {
                    break;
                }
                index++;
            }
            index++;
        }
    }

    /** Consonant-vowel-consonant ending at index, the last consonant not w, x or y. */
    public boolean isCvc(int index) {
        if (index < 2 || !isConsonant(index) || isConsonant(index - 1) || !isConsonant(index - 2)) {
            return false;
        }
        char last = ((char[]) buffer)[index];
        return last != 'w' && last != 'x' && last != 'y';
    }

    /** True when the word up to cursor ends with suffix; stemEnd is then the letter before it. */
    public boolean endsWith(String suffix) {
        int count = suffix.length();
        int start = cursor - count + 1;
        if (start < 0) {
            return false;
        }
        char[] letters = (char[]) buffer;
        for (int i = 0; i < count; i++) {
            if (letters[start + i] != suffix.charAt(i)) {
                return false;
            }
        }
        stemEnd = cursor - count;
        return true;
    }

    /** Puts text after the stem and moves cursor to its last letter. */
    public void setTo(String text) {
        int count = text.length();
        int start = stemEnd + 1;
        char[] letters = (char[]) buffer;
        if (start + count > letters.length) {
            char[] grown = new char[start + count + 50];
            System.arraycopy(letters, 0, grown, 0, letters.length);
            buffer = letters = grown;
        }
        for (int i = 0; i < count; i++) {
            letters[start + i] = text.charAt(i);
        }
        cursor = stemEnd + count;
    }

    /** setTo when the stem has a positive measure. */
    public void replaceSuffix(String text) {
        if (measure() > 0) {
            setTo(text);
        }
    }

    @Override
    public String toString() {
        if (buffer instanceof char[]) {
            return new String((char[]) buffer, 0, end);
        }
        return super.toString();
    }
}
