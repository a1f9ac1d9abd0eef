/*
 * Cuts raw PCM audio read from an input into whole-block samples and writes them to trackOutput
 * with timestamps. The constructor checks the header's block size and builds the output format.
 * seek resets the position, and startNewTrack publishes the seek map and format. readSamples
 * collects up to bytesPerChunk bytes and emits as many complete blocks as it holds.
 */
package unnamed;

import java.math.RoundingMode;

public final class PcmWavWriter implements AudioSink2 {
    public final a42 trackOutput;
    public final pb0 extractorOutput;
    public final int bytesPerChunk;
    public final zb2 wavHeader;
    public final Format format;
    public int pendingBytes;
    public long startTimeUs;
    public long writtenFrames;

    public PcmWavWriter(pb0 mediaStream, a42 stream, zb2 wavHeader, String streamHeader, int stage) throws bb1 {
        extractorOutput = mediaStream;
        trackOutput = stream;
        this.wavHeader = wavHeader;
        int channels = wavHeader.a;
        int averageByteRate = wavHeader.b;
        // The frame size in bytes is wavHeader.d times the channel count divided by 8; for
        // example, 16 and 2 channels give 4.
        int frameSize = wavHeader.d * channels / 8;
        int blockSize = wavHeader.c;
        if (blockSize != frameSize) {
            throw bb1.a(null, "Expected block size: " + frameSize + "; got: " + blockSize);
        }
        int expectedFrameSize = averageByteRate * frameSize;
        int averageBitrate = expectedFrameSize * 8;
        // This is about a tenth of expectedFrameSize but never less than one frame; for example,
        // 44100 × 4 = 176400 gives 17640.
        bytesPerChunk = Math.max(frameSize, expectedFrameSize / 10);
        MediaFormat2 format = new MediaFormat2();
        format.tag = androidx.media3.common.MimeTypes.normalizeMimeType("audio/wav");
        format.description = androidx.media3.common.MimeTypes.normalizeMimeType(streamHeader);
        format.maxInputSize = averageBitrate;
        format.sampleRate = averageBitrate;
        format.height = bytesPerChunk;
        format.startOffset = channels;
        // A zero wavHeader.f becomes -1; any other value is multiplied by 4.
        format.bufferSize = wavHeader.f == 0 ? -1 : wavHeader.f << 2;
        format.cueIndex = averageByteRate;
        format.depth = stage;
        this.format = new Format(format);
    }


    @Override
    public final void seek(long prevTime) {
        // All three counters restart, so the next timestamp is computed from prevTime.
        startTimeUs = prevTime;
        pendingBytes = 0;
        writtenFrames = 0;
    }

    @Override
    public final boolean readSamples(nb0 dataStream, long limit) {
        // The loop stops once a full chunk is pending or limit is used up; a result of -1 from the
        // read sets limit to 0, which ends the loop and makes the method return true.
        while (limit > 0 && pendingBytes < bytesPerChunk) {
            int bytesToWrite = (int) Math.min(bytesPerChunk - pendingBytes, limit);
            int bytesAppended = trackOutput.c(dataStream, bytesToWrite, true);
            if (bytesAppended == -1) {
                limit = 0;
            } else {
                pendingBytes += bytesAppended;
                limit -= bytesAppended;
            }
        }
        int blockSize = wavHeader.c;
        // Only whole blocks are emitted. For example, 10 pending bytes with a block size of 4 give
        // 2 blocks, a size of 8 and 2 bytes left over.
        int blocksToOutput = pendingBytes / blockSize;
        if (blocksToOutput > 0) {
            // The timestamp is startTimeUs plus writtenFrames × 1,000,000 / wavHeader.b, rounded
            // down.
            long timeUs = startTimeUs + BundleKeys.scaleLargeValue(writtenFrames, 1000000L, wavHeader.b, RoundingMode.DOWN);
            int size = blocksToOutput * blockSize;
            int offset = pendingBytes - size;
            trackOutput.a(timeUs, 1, size, offset, null);
            writtenFrames += blocksToOutput;
            // The leftover partial block stays pending and is sent together with the next read.
            pendingBytes = offset;
        }
        return limit <= 0;
    }

    @Override
    public final void startNewTrack(int frameSize, long trackEnd) {
        // The seek map is handed to extractorOutput before the format and the seek map's e value
        // are passed to trackOutput.
        ac2 seekMap = new ac2(wavHeader, 1, frameSize, trackEnd);
        extractorOutput.o(seekMap);
        trackOutput.g(format);
        trackOutput.d(seekMap.e);
    }

}
