/*
 * Value object for a timed chapter with start and end times in milliseconds, a hidden flag and an
 * optional title. Its constructor checks that the times are ordered, and equals, hashCode and
 * toString all cover the same four fields.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;

import java.util.Objects;

public final class Chapter implements ScoreProvider {

    public final long startTimeMs;
    public final long endTimeMs;
    public final boolean hidden;
    public final TextContent title;

    public Chapter(long startTimeMs, long endTimeMs, boolean hidden, TextContent title) {
        // -9223372036854775807L is the marker the class treats as unset (toString prints UNSET for
        // it). Ordering is enforced only when both times are set; for example, start 5000 with end
        // 3000 is rejected, while start 5000 with an unset end is allowed.
        Preconditions.checkArgument(startTimeMs == -9223372036854775807L
                || endTimeMs == -9223372036854775807L
                || startTimeMs <= endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.hidden = hidden;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Chapter that = (Chapter) o;

        return startTimeMs == that.startTimeMs
                && endTimeMs == that.endTimeMs
                && hidden == that.hidden
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Combines the fields with a 17/31 multiplier in the same order equals compares them; a
        // null title contributes 0.
        int result = 17;
        result = 31 * result + Longs.hashCode(startTimeMs);
        result = 31 * result + Longs.hashCode(endTimeMs);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // An unset start is printed as UNSET, while an unset end, a visible chapter and a null
        // title are simply left out of the text.
        return "Chapter: startTimeMs="
                + (startTimeMs == -9223372036854775807L ? "UNSET" : startTimeMs)
                + (endTimeMs == -9223372036854775807L ? "" : ", endTimeMs=" + endTimeMs)
                + (hidden ? ", hidden" : "")
                + (title != null ? ", title=" + title : "");
    }
}
