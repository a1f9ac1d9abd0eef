/*
 * Immutable description of one media item: a uri, an id normalized as a MIME type, an optional DRM
 * config, stream keys, subtitle configs and a start position in microseconds. equals and hashCode
 * use all six fields. They treat id and DRM config as nullable, while uri, stream keys and
 * subtitle configs must be non-null.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public final class MediaItemConfig
{
    public final Uri uri;
    public final String id;
    public final DrmConfig drmConfiguration;
    public final List streamKeys;
    public final ImmutableList subtitleConfigs;
    public final long startPositionUs;
    static {
        StringFormatter.formatAll(0, 1, 2, 3, 4);
        BundleKeys.key(5);
        BundleKeys.key(6);
        BundleKeys.key(7);
    }
    public MediaItemConfig(final Uri uri, final String s, final DrmConfig drmConfiguration, final List streamKeys, final ImmutableList list, final long startPositionUs) {
        this.uri = uri;
        // Stored after MimeTypes.normalizeMimeType, so equals and hashCode see the normalized
        // form.
        this.id = androidx.media3.common.MimeTypes.normalizeMimeType(s);
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigs = list;
        final ImmutableList.Builder<Object> builder = ImmutableList.builder();
        // Each entry is dereferenced, so a null element in the subtitle list throws
        // NullPointerException during construction.
        for (int i = 0; i < list.size(); ++i) {
            ((SubtitleConfig)list.get(i)).getClass();
            builder.add(new SubtitleConfig());
        }
        builder.build();
        this.startPositionUs = startPositionUs;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaItemConfig)) {
            return false;
        }
        final MediaItemConfig mediaItemConfig = (MediaItemConfig)o;
        // uri, streamKeys and subtitleConfigs are compared by calling equals on this side, while
        // id and drmConfiguration go through Objects.equals and may be null on both sides.
        return this.uri.equals(mediaItemConfig.uri) && Objects.equals(this.id, mediaItemConfig.id) && Objects.equals(this.drmConfiguration, mediaItemConfig.drmConfiguration) && this.streamKeys.equals(mediaItemConfig.streamKeys) && this.subtitleConfigs.equals(mediaItemConfig.subtitleConfigs) && this.startPositionUs == mediaItemConfig.startPositionUs;
    }
    @Override
    public final int hashCode() {
        final int hashCode = this.uri.hashCode();
        final String id = this.id;
        // A null id contributes 0, as a null DRM config does below.
        final int n = hashCode * 31 + ((id == null) ? 0 : id.hashCode());
        final DrmConfig drmConfiguration = this.drmConfiguration;
        int hashCode2;
        if (drmConfiguration != null) {
            hashCode2 = drmConfiguration.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Fields are folded with multipliers 31 and 961, which is 31 squared, and int arithmetic
        // wraps. The last step widens to long to add startPositionUs and keeps the low 32 bits. If
        // every other field hashes to 0 and startPositionUs is 7, the result is 7.
        final int n2 = (this.streamKeys.hashCode() + (n * 31 + hashCode2) * 961) * 961;
        return (int)((this.subtitleConfigs.hashCode() + n2) * 31 * 31L + this.startPositionUs);
    }
}
