/*
 * Stateless string helpers for searching, comparing, replacing, trimming and turning text into a
 * list. Searches go through indexOfIgnoringCase, which hands case-sensitive String input to
 * String.indexOf and otherwise tests each start position itself. contains, replace and
 * substringAfter all pass ignoreCase false, so they match case-sensitively.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StringFunctions extends StringJvmFunctions {
    /**
     * Despite the helper's name this test is case-sensitive, and an empty other always matches.
     */
    public static boolean contains(String str, String other) {
        return indexOfIgnoringCase(str, other, 0, false) >= 0;
    }

    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        suffix.getClass();
        if (!ignoreCase) {
            return str.endsWith(suffix);
        }
        // A suffix longer than str gives a negative offset, for which regionMatches returns false
        // rather than throwing.
        return str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Two nulls are equal; a null against a non-null never is, in either order.
     */
    public static boolean equalsIgnoreCaseNullable(String str, String other) {
        if (str == null) {
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    /**
     * Tries each start position from startIndex through range.last and returns the first one that
     * matches, or -1.
     */
    public static final int indexOfIgnoringCase(CharSequence charSequence, String string, int startIndex, boolean ignoreCase) {
        if (!ignoreCase && (charSequence instanceof String)) {
            return ((String) charSequence).indexOf(string, startIndex);
        }
        int length = charSequence.length();
        // A negative start is clamped, so -5 searches from 0.
        if (startIndex < 0) {
            startIndex = 0;
        }
        IndexProgression range = new IndexProgression(startIndex, length > charSequence.length() ? charSequence.length() : length, 1);
        boolean z = charSequence instanceof String;
        int last = range.last;
        if (z && (string instanceof String)) {
            if (startIndex <= last) {
                while (true) {
                    String str = (String) charSequence;
                    int length2 = string.length();
                    boolean regionMatches;
                    if (!ignoreCase) {
                        regionMatches = string.regionMatches(0, str, startIndex, length2);
                    } else {
                        regionMatches = string.regionMatches(ignoreCase, 0, str, startIndex, length2);
                    }
                    if (regionMatches) {
                        return startIndex;
                    }
                    if (startIndex == last) {
                        break;
                    }
                    startIndex++;
                }
            }
        } else {
            CharSequence charSequence2 = string;
            if (startIndex <= last) {
                while (true) {
                    int length2 = charSequence2.length();
                    l3: {
                        // Keeps startIndex + k inside charSequence: a text of length 5 and a
                        // pattern of length 3 admit starts 0 to 2 only.
                        if (startIndex >= 0 && charSequence2.length() - length2 >= 0 && startIndex <= charSequence.length() - length2) {
                            for (int k = 0; k < length2; k++) {
                                char charAt = charSequence2.charAt(k);
                                char c = charSequence.charAt(startIndex + k);
                                if (charAt != c) {
                                    if (!ignoreCase) {
                                        break l3;
                                    }
                                    // Unequal characters are retried in upper case, then in lower
                                    // case of those, so 'a' and 'A' both become 'A' and match.
                                    char upperCase = Character.toUpperCase(charAt);
                                    char upperCase2 = Character.toUpperCase(c);
                                    if (upperCase != upperCase2 && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase2)) {
                                        break l3;
                                    }
                                }
                            }
                            return startIndex;
                        }
                    }
                    if (startIndex == last) {
                        break;
                    }
                    startIndex++;
                }
            }
        }
        return -1;
    }

    // Bit 2 of the mask means the start index was not given and the search starts at 0.
    public static int indexOfChar(String str, char c, int i, int mask) {
        // Other mask bits are ignored: mask 3 searches from 0 whatever i is, and mask 0 searches
        // from i.
        return str.indexOf(c, (mask & 2) != 0 ? 0 : i);
    }

    public static boolean isBlank(CharSequence charSequence) {
        // Null throws NullPointerException; an empty sequence counts as blank.
        charSequence.getClass();
        for (int i = 0; i < charSequence.length(); i++) {
            if (!Equality.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a result with two or more items is a fresh ArrayList; the empty and one-item results
     * come from ImmutableEmptyList and singletonList.
     */
    public static List toList(CharSequence charSequence) {
        LineSplitIterator lineSplitIterator = new LineSplitIterator(charSequence);
        if (!lineSplitIterator.hasNext()) {
            return Collections.EMPTY_LIST;
        }
        Object next = lineSplitIterator.next();
        if (!lineSplitIterator.hasNext()) {
            return CollectionFactory.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (lineSplitIterator.hasNext()) {
            arrayList.add(lineSplitIterator.next());
        }
        return arrayList;
    }

    /**
     * Replaces every non-overlapping, case-sensitive occurrence from left to right, and returns
     * str itself when there is none. For ("a-b-c", "-", "+") the matches at 1 and 3 append "a+"
     * and "b+", the search from 4 fails, and the tail gives "a+b+c".
     */
    public static String replace(String str, String oldValue, String newValue) {
        int indexOfIgnoringCase = indexOfIgnoringCase(str, oldValue, 0, false);
        if (indexOfIgnoringCase < 0) {
            return str;
        }
        int length = oldValue.length();
        // A step of at least 1 lets an empty oldValue advance: ("ab", "", "x") gives "xaxbx".
        int i = length >= 1 ? length : 1;
        int length2 = newValue.length() + (str.length() - length);
        // A negative capacity means the int sum overflowed.
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length2);
        int i2 = 0;
        do {
            sb = sb.append(str, i2, indexOfIgnoringCase).append(newValue);
            i2 = indexOfIgnoringCase + length;
            // An empty oldValue matches at str.length() itself, and stopping there ends that case.
            if (indexOfIgnoringCase >= str.length()) {
                break;
            }
            indexOfIgnoringCase = indexOfIgnoringCase(str, oldValue, indexOfIgnoringCase + i, false);
        } while (indexOfIgnoringCase > 0);
        return sb.append(str, i2, str.length()).toString();
    }

    public static boolean startsWith(String str, String prefix) {
        str.getClass();
        return str.startsWith(prefix);
    }

    /**
     * Splits at the first occurrence: ("k=v=x", "=", "") gives "v=x".
     */
    public static String substringAfter(String str, String delimiter, String missingDelimiterValue) {
        int indexOfIgnoringCase = indexOfIgnoringCase(str, delimiter, 0, false);
        if (indexOfIgnoringCase == -1) {
            return missingDelimiterValue;
        }
        return str.substring(delimiter.length() + indexOfIgnoringCase, str.length());
    }

    /**
     * i2 is a phase flag: 0 moves i past leading whitespace, and 1 moves length back past trailing
     * whitespace.
     */
    public static CharSequence trim(String str) {
        int length = str.length() - 1;
        int i = 0;
        int i2 = 0;
        while (i <= length) {
            boolean isWhitespace = Equality.isWhitespace(str.charAt(i2 == 0 ? i : length));
            if (i2 == 0) {
                if (!isWhitespace) {
                    i2 = 1;
                } else {
                    i++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                length--;
            }
        }
        // For "  ab " the scan ends with i at 2 and length at 3, giving "ab"; empty or
        // all-whitespace input ends with i = length + 1, giving an empty sequence.
        return str.subSequence(i, length + 1);
    }
}
