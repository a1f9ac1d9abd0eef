package unnamed;

import android.net.Uri;

/**
 * A side-loaded subtitle track of a media item: where it is and how it is labelled and selected.
 */
public final class SubtitleConfig {
    public Uri uri;
    public String mimeType;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String label;
}
