package unnamed;

/** A regular expression every entry of an input must match, and the message shown when one does not. */
public final class PatternRule {
    public String pattern;
    public String message;

    public boolean matches(String entry) {
        return pattern == null || entry.matches(pattern);
    }
}
