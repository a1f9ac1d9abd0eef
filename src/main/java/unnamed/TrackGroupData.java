package unnamed;

import androidx.media3.common.MimeTypes;

import java.util.Arrays;

/** A group of tracks with the same content in different formats, e.g. one video at several bitrates. */
public final class TrackGroupData {
    public final String id;
    public final int length;
    /** The track type (C.TRACK_TYPE_*) of the first format's sample MIME type, or -1. */
    public final int type;
    public final Format[] formats;
    private int hashCode;

    public TrackGroupData(String id, Format... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException("A track group needs at least one format");
        }
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        int trackType = MimeTypes.getTrackType(formats[0].sampleMimeType);
        if (trackType == -1) {
            trackType = MimeTypes.getTrackType(formats[0].containerMimeType);
        }
        this.type = trackType;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    /** The index of the format in this group, or -1. */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupData other = (TrackGroupData) obj;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = 31 * (527 + id.hashCode()) + Arrays.hashCode(formats);
        }
        return hashCode;
    }
}
