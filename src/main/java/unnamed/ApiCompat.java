package unnamed;

import android.text.EmojiConsistency;

import java.util.Set;

/** The emoji sequences the platform draws consistently itself (API 34), which need no replacement. */
public final class ApiCompat {
    private ApiCompat() {
    }

    public static Set<int[]> create() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
