/*
 * Checks a trimmed string against a regular expression, matching case-insensitively. On a match it
 * clears errorMessage; on a miss it stores an "Invalid ... pattern" message built from fieldName.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternValidator extends FieldValidator {
    public String regex;
    public Pattern pattern;

    @Override
    public final boolean validate(String value) {
        // Surrounding whitespace is ignored, so " abc " is tested as "abc". A null value throws
        // here.
        value = value.trim();
        Pattern local_regexPattern = this.pattern;
        // The pattern is compiled on first use and cached. Changing regex afterwards has no effect
        // while the cached pattern is set.
        if (local_regexPattern == null) {
            // Flag 2 is Pattern.CASE_INSENSITIVE
            local_regexPattern = Pattern.compile(this.regex, 2);
            this.pattern = local_regexPattern;
        }
        Matcher matcher = local_regexPattern.matcher(value);
        // matches requires the whole trimmed string to fit the expression, not just a part of it.
        boolean local_matches = matcher.matches();
        if (local_matches) {
            this.errorMessage = "";
        } else {
            this.errorMessage = StringFormatter.appendAndBuild(new StringBuilder("Invalid "), this.label, " pattern");
        }
        return local_matches;
    }
}
