/*
 * Captures leading word characters as group 1; "abc-1" gives "abc".
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WordPattern {
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");
}
