/*
 * Provides two line-based text helpers: indent adds a four-space prefix to each line, and
 * stripMargin removes a leading "|" margin. Both split the input into lines first and then rebuild
 * a single string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentUtils extends ChartUtils {

    // Prefixes every line with four spaces; blank lines are padded to at least four spaces.
    public static String indent(String configDirName) {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        Iterator iterator = new LineSplitIterator(configDirName);
        int count = 0;
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            if (StringFunctions.isBlank(line)) {
                // A blank line of four or more characters is kept as it is; a shorter one is
                // replaced by exactly four spaces.
                if (line.length() < 4) {
                    line = "    ";
                }
            } else {
                line = "    ".concat(line);
            }
            // The newline goes before every line except the first, so the result has no trailing
            // newline.
            if (++count > 1) {
                builder.append("\n");
            }
            ChartUtils.appendElement(builder, line, null);
        }
        builder.append("");
        return builder.toString();
    }

    // Removes leading whitespace followed by "|" from each line; blank first and last lines are dropped.
    public static String stripMargin(String lineReader) {
        if (!StringFunctions.isBlank("|")) {
            List lines = StringFunctions.toList(lineReader);
            int length = lineReader.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            ArrayList result = new ArrayList<>();
            Iterator iterator = lines.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index counts up from 0, so it goes negative only if it wraps past
                // Integer.MAX_VALUE.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                String line = (String) next;
                // Middle lines are always processed, whether blank or not. Only the lines at index
                // 0 and lastIndex are tested for blankness.
                if (index != 0 && index != lastIndex || !StringFunctions.isBlank(line)) {
                    int lineLength = line.length();
                    int firstNonWhitespace = 0;
                    // Finds the first non-whitespace index, or -1 when the line holds only
                    // whitespace.
                    while (true) {
                        if (firstNonWhitespace >= lineLength) {
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!Equality.isWhitespace(line.charAt(firstNonWhitespace))) {
                            break;
                        }
                        firstNonWhitespace++;
                    }
                    String stripped;
                    // Lines without "|" after their leading whitespace stay unchanged, so "
                    // |foo" becomes "foo" while "  bar" stays "  bar".
                    if (firstNonWhitespace == -1 || !line.startsWith("|", firstNonWhitespace)) {
                        stripped = null;
                    } else {
                        // Everything after the first "|" is kept, including spaces, so "  | x"
                        // yields " x".
                        stripped = line.substring("|".length() + firstNonWhitespace);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = nextIndex;
            }
            StringBuilder builder = new StringBuilder(length);
            JoinUtils.joinTo(result, builder);
            return builder.toString();
        }
        Errors.fail("marginPrefix must be non-blank string.");
        return null;
    }
}
