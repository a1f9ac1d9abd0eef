package unnamed;

import android.text.TextUtils;

import com.google.common.collect.Ordering;

/**
 * Scores used to compare tracks for selection.
 */
public final class TrackScorer {
    public static final Ordering FORMAT_ORDER = Ordering.natural();

    /**
     * How well the format's language matches: 4 exact, 3 one a prefix of the other, 2 the same
     * main language, 1 an undetermined format language when allowed, else 0.
     */
    public static int languageMatchScore(Format format, String language, boolean allowUndetermined) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        String preferred = normalizeLanguage(language);
        String formatLanguage = normalizeLanguage(format.language);
        if (formatLanguage == null || preferred == null) {
            return allowUndetermined && formatLanguage == null ? 1 : 0;
        }
        if (formatLanguage.startsWith(preferred) || preferred.startsWith(formatLanguage)) {
            return 3;
        }
        String formatMain = formatLanguage.split("-", 2)[0];
        String preferredMain = preferred.split("-", 2)[0];
        return formatMain.equals(preferredMain) ? 2 : 0;
    }

    /** The language, or null when it is empty or undetermined ("und"). */
    public static String normalizeLanguage(String language) {
        return TextUtils.isEmpty(language) || "und".equals(language) ? null : language;
    }

    /** Integer.MAX_VALUE for an exact role match, else the number of preferred roles the format has. */
    public static int roleMatchScore(Format format, int preferredRoleFlags) {
        int roleFlags = format.roleFlags;
        if (roleFlags != 0 && roleFlags == preferredRoleFlags) {
            return Integer.MAX_VALUE;
        }
        return Integer.bitCount(roleFlags & preferredRoleFlags);
    }
}
