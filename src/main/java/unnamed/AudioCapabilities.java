/*
 * Answers spatial-audio questions by querying the platform Spatializer. supportsFormat turns a
 * media Format into a 16-bit PCM AudioFormat with the channel mask for its channel count, then
 * asks the spatializer whether audio with the given attributes and that format can be spatialized.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;

/**
 * What the device's spatializer can do: whether it supports spatial audio at all (enabled),
 * whether it is available and switched on, and whether a format can be spatialized.
 */
public final class AudioCapabilities {
    public final Spatializer spatializer;
    public final boolean enabled;

    public AudioCapabilities(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Computed once, at construction; isAvailable and isDirect ask the spatializer on each
        // call instead, so they follow later changes.
        this.enabled = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    }

    public final boolean isAvailable() {
        return spatializer.isAvailable();
    }

    /** Whether the user has spatial audio switched on. */
    public final boolean isDirect() {
        return spatializer.isEnabled();
    }

    public final boolean supportsFormat(AudioAttributesHolder audioAttributes, Format format) {
        // An "audio/eac3-joc" format that reports 16 channels is checked as 12 channels; every
        // other format uses its own channel count.
        int channelCount = "audio/eac3-joc".equals(format.sampleMimeType) && format.channelCount == 16 ? 12 : format.channelCount;
        int channelMask = channelMaskFor(channelCount);
        // A count with no mask, such as 0 or 9, cannot be spatialized, so the method returns false
        // without asking the platform.
        if (channelMask == AudioFormat.CHANNEL_INVALID) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask);
        // A sample rate of -1 is not passed to the builder, which then keeps its default rate.
        if (format.sampleRate != -1) {
            builder.setSampleRate(format.sampleRate);
        }
        return spatializer.canBeSpatialized(audioAttributes.getAttributes(), builder.build());
    }

    /**
     * Maps a channel count to the matching output mask; counts 3, 5 and 7 add one center channel
     * to the next smaller layout, so 5 gives quad plus front center.
     */
    public static int channelMaskFor(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10:
                return AudioFormat.CHANNEL_OUT_5POINT1POINT4;
            case 12:
                return AudioFormat.CHANNEL_OUT_7POINT1POINT4;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }
}
