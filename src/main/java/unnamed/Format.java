/*
 * Freezes a media format's values into final fields copied from a MediaFormat2 holder, and copies
 * them back through toBuilder. Changing a format therefore means editing a fresh holder and
 * constructing again. Each constructor assignment pairs one holder field with one field here, and
 * toBuilder writes each pair in reverse, so a format rebuilt from its own holder gets the same
 * values. Only bitrate is computed rather than copied, and toString prints a subset of the fields
 * on one line.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

/**
 * An immutable media format built from a MediaFormat2 holder; toBuilder gives a holder to change
 * and build again. The holder keeps its values under other field names (its channels is the
 * width, maxHeight the height, encoding the reorder depth, and so on); the constructor maps them
 * to the names read here. bitrate is the peak bitrate when known, else the average one.
 */
public final class Format {
    public final float pixelAspect;
    public final boolean forced;
    public final int rotationDegrees;
    public final int encoderDelay;
    public final int width;
    public final ImmutableList labels;
    public final int roleFlags;
    public final int maxSubLayers;
    public final boolean enabled;
    public final int widthValue;
    public final long subsampleOffsetUs;
    public final int maxInputSize;
    public final int lyricsOffset;
    public final int cacheState;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final float pixelWidthHeightRatio;
    public final String sampleMimeTypeValue;
    public final List initializationData;
    public final ColorSpec colorInfo;
    public final DrmInitData drmInitData;
    public final String containerMimeTypeValue;
    public final Metadata metadata;
    public final int pcmEncoding;
    public final float frameRate;
    public final int bitrateValue;
    public final String codecs;
    public final int sampleRate;
    public final int bitDepth;
    public final int channelCountValue;
    public final int stereoMode;
    public final int channelCount;
    /**
     * Read from the holder's sampleRate. Together with averageBitrate it feeds bitrate, where -1
     * marks the peak as unknown.
     */
    public final int peakBitrate;
    public final int orientation;
    public final byte[] projectionData;
    public final String id;
    public final int bufferSize;
    public final int height;
    public final int accessUnitCount;
    public final int decodedWidth;
    public final int averageBitrate;
    public final int decodedHeight;
    public final String language;
    public final int maxNumReorderSamples;
    public final int tileRows;
    /**
     * Has no counterpart in the holder, so toBuilder writes nothing for it. A rebuilt format
     * computes it again from the holder's sampleRate and maxInputSize.
     */
    public final int bitrate;

    /**
     * References are stored as they come. labels, initializationData, colorInfo, metadata and the
     * projectionData array are the same objects the holder holds, so a later change to the
     * holder's array is seen through this format too.
     */
    public Format(MediaFormat2 builder) {
        this.pixelAspect = builder.pixelAspect;
        this.forced = builder.forced;
        this.rotationDegrees = builder.rotationDegrees;
        this.encoderDelay = builder.encoderDelay;
        // The holder's channels becomes width here, and toBuilder writes width back to channels.
        // Any new pairing needs the matching reverse line in toBuilder.
        this.width = builder.channels;
        this.labels = builder.labels;
        this.roleFlags = builder.flags;
        this.maxSubLayers = builder.encoderPadding;
        this.enabled = builder.enabled;
        this.widthValue = builder.width;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.maxInputSize = builder.height;
        this.lyricsOffset = builder.lyricsOffset;
        this.cacheState = builder.cacheState;
        this.containerMimeType = builder.tag;
        this.sampleMimeType = builder.description;
        this.pixelWidthHeightRatio = builder.volume;
        this.sampleMimeTypeValue = builder.sampleMimeType;
        this.initializationData = builder.initData;
        this.colorInfo = builder.colorInfo;
        this.drmInitData = builder.drmInitData;
        this.containerMimeTypeValue = builder.containerMimeType;
        this.metadata = builder.metadata;
        this.pcmEncoding = builder.depth;
        this.frameRate = builder.frameRate;
        this.bitrateValue = builder.bitrate;
        this.codecs = builder.codecs;
        this.sampleRate = builder.cueIndex;
        this.bitDepth = builder.bitDepth;
        this.channelCountValue = builder.channelCount;
        this.stereoMode = builder.stereoMode;
        this.channelCount = builder.startOffset;
        this.peakBitrate = builder.sampleRate;
        this.orientation = builder.orientation;
        this.projectionData = builder.projectionData;
        this.id = builder.label;
        this.bufferSize = builder.bufferSize;
        this.height = builder.maxHeight;
        this.accessUnitCount = builder.accessUnitCount;
        this.decodedWidth = builder.tileCols;
        this.averageBitrate = builder.maxInputSize;
        this.decodedHeight = builder.tileSize;
        this.language = builder.language;
        this.maxNumReorderSamples = builder.encoding;
        this.tileRows = builder.tileRows;
        // Must run after peakBitrate and averageBitrate are assigned above, since it reads those
        // fields rather than the holder. With peakBitrate -1 and averageBitrate 128000 the result
        // is 128000; with peakBitrate 256000 it is 256000, whatever the average.
        this.bitrate = peakBitrate != -1 ? peakBitrate : averageBitrate;
    }

    public final MediaFormat2 toBuilder() {
        // A new holder is filled on each call, so editing it leaves this format unchanged. Every
        // field except bitrate is then written into it.
        MediaFormat2 builder = new MediaFormat2(0);
        builder.pixelAspect = pixelAspect;
        builder.forced = forced;
        builder.rotationDegrees = rotationDegrees;
        builder.encoderDelay = encoderDelay;
        builder.channels = width;
        builder.labels = labels;
        builder.flags = roleFlags;
        builder.encoderPadding = maxSubLayers;
        builder.enabled = enabled;
        builder.width = widthValue;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.height = maxInputSize;
        builder.lyricsOffset = lyricsOffset;
        builder.cacheState = cacheState;
        builder.tag = containerMimeType;
        builder.description = sampleMimeType;
        builder.volume = pixelWidthHeightRatio;
        builder.sampleMimeType = sampleMimeTypeValue;
        builder.initData = initializationData;
        builder.colorInfo = colorInfo;
        builder.drmInitData = drmInitData;
        builder.containerMimeType = containerMimeTypeValue;
        builder.metadata = metadata;
        builder.depth = pcmEncoding;
        builder.frameRate = frameRate;
        builder.bitrate = bitrateValue;
        builder.codecs = codecs;
        builder.cueIndex = sampleRate;
        builder.bitDepth = bitDepth;
        builder.channelCount = channelCountValue;
        builder.stereoMode = stereoMode;
        builder.startOffset = channelCount;
        // Reverses the constructor's pairing of sampleRate with peakBitrate. For example, a holder
        // edited to sampleRate -1 and maxInputSize 96000 builds a format whose bitrate is 96000.
        builder.sampleRate = peakBitrate;
        builder.orientation = orientation;
        builder.projectionData = projectionData;
        builder.label = id;
        builder.bufferSize = bufferSize;
        builder.maxHeight = height;
        builder.accessUnitCount = accessUnitCount;
        builder.tileCols = decodedWidth;
        builder.maxInputSize = averageBitrate;
        builder.tileSize = decodedHeight;
        builder.language = language;
        builder.encoding = maxNumReorderSamples;
        builder.tileRows = tileRows;
        return builder;
    }

    @Override
    public final String toString() {
        // Prints fields by their names here, so the width, height, channelCount and sampleRate
        // shown come from the holder's channels, maxHeight, startOffset and cueIndex. Null strings
        // appear as null through concatenation.
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", " + bitrate + ", "
                + language + ", [" + width + ", " + height + ", " + frameRate + ", " + colorInfo + "], [" + channelCount + ", "
                + sampleRate + "])";
    }
}
