package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;

/**
 * Seek map of a stream described by its metadata (kind 1): it is seekable, lasts the stream's
 * samples at its sample rate, and seeks start at the first frame, from where frames are read
 * forward to the target.
 */
public final class MetadataSeekTable implements Timeline {
    public final FlacStreamMetadata metadata;
    public final long firstFrameOffset;
    public final byte kind;

    public MetadataSeekTable(FlacStreamMetadata metadata, long firstFrameOffset, byte kind) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
        this.kind = kind;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final long getPosition() {
        FlacStreamMetadata metadata = this.metadata;
        return metadata.sampleRate == 0 ? -9223372036854775807L : metadata.totalSamples * 1000000L / metadata.sampleRate;
    }

    @Override
    public final ValuePair seekTo(long timeUs) {
        TimePosition start = new TimePosition(0L, this.firstFrameOffset);
        return new ValuePair(start, start);
    }
}
