package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** The media utilities: device strings, time and value scaling, searches and bundle keys. */
public final class BundleKeys {
    public static final byte[] DEFAULT_BYTES = Util.EMPTY_BYTE_ARRAY;
    public static final String NAME = Util.DEVICE;
    public static final String KEY = Util.MODEL;
    public static final String DEFAULT_KEY = Util.MANUFACTURER;
    public static final String TAG = Util.DEVICE_DEBUG_INFO;

    private BundleKeys() {
    }

    /** The key a field of a bundled object is stored under. */
    public static String key(int field) {
        return Util.intToStringMaxRadix(field);
    }

    public static String keyFor(int field) {
        return key(field);
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long constrain(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long scale(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    /** Microseconds for an elapsed realtime in milliseconds. */
    public static long fromElapsed(long elapsedRealtimeMs) {
        return Util.msToUs(elapsedRealtimeMs);
    }

    /** Index of the last element not above value (not equal when inclusive is false), at least 0. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    /** The AudioTrack channel configuration for a number of channels. */
    public static int channelCount(int channelCount) {
        return Util.getAudioTrackChannelConfig(channelCount);
    }

    /**
     * Inflates the readable bytes of input into output (whose array grows as needed) and returns
     * false when the data is not complete deflate data.
     */
    public static boolean inflate(ByteBuffer2 input, ByteBuffer2 output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        byte[] outputData = output.data;
        if (outputData.length < input.bytesLeft()) {
            outputData = new byte[2 * input.bytesLeft()];
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(outputData, outputSize, outputData.length - outputSize);
                if (inflater.finished()) {
                    output.reset(outputData, outputSize);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == outputData.length) {
                    outputData = Arrays.copyOf(outputData, outputData.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
