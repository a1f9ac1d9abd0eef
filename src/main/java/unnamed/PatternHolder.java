package unnamed;

import java.util.regex.Pattern;

/** The tutor's plot code, plotfunc[...], whose group 1 is the function list. */
public final class PatternHolder {
    private PatternHolder() {}

    public static final Pattern PATTERN = Pattern.compile("plotfunc\\[([^\\[\\]]+)\\]");
    public static final Pattern pattern = PATTERN;
}
