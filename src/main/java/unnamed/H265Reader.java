/*
 * Scans an H.265 byte stream for NAL unit start codes, passing every byte straight to the track
 * output and driving the sample reader so it knows where samples and key frames begin. VPS, SPS
 * and PPS units are buffered until all three are complete, then joined into initialization data,
 * and the parsed SPS yields the single output format. Prefix and suffix SEI units are unescaped
 * and queued on the owner's SEI queue with the packet time. createTracks must run first, because
 * it creates the track output and the sample reader that the other methods use without checking
 * them.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;

/** Reads H.265 (HEVC) elementary stream data. */
public final class H265Reader implements StreamReader {
    public final SeiReader owner;
    public final boolean[] prefixFlags;
    public final NalBuffer vpsBuffer;
    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer prefixSeiBuffer;
    public final NalBuffer suffixSeiBuffer;
    public final ByteBuffer2 seiScratch;

    public String formatId;
    public EventLogger trackOutput;
    public DurationReporter sampleReader;

    public long totalBytes;
    public boolean hasOutputFormat;
    public long pesTimeUs;

    public H265Reader(SeiReader owner) {
        this.owner = owner;
        prefixFlags = new boolean[3];
        // NAL unit types: VPS, SPS, PPS, prefix SEI and suffix SEI.
        vpsBuffer = new NalBuffer(32);
        spsBuffer = new NalBuffer(33);
        ppsBuffer = new NalBuffer(34);
        prefixSeiBuffer = new NalBuffer(39);
        suffixSeiBuffer = new NalBuffer(40);
        // Unset time.
        pesTimeUs = -9223372036854775807L;
        seiScratch = new ByteBuffer2();
    }

    // StreamReader implementation.

    @Override
    public void seek() {
        totalBytes = 0;
        pesTimeUs = -9223372036854775807L;
        NalUnitUtil.clearPrefixFlags(prefixFlags);
        vpsBuffer.reset();
        spsBuffer.reset();
        ppsBuffer.reset();
        prefixSeiBuffer.reset();
        suffixSeiBuffer.reset();
        owner.queue.flush(0);
        if (sampleReader != null) {
            sampleReader.seekingFirstSlice = false;
            sampleReader.firstSlice = false;
            sampleReader.firstPrefix = false;
            sampleReader.readingSample = false;
            sampleReader.readingPrefix = false;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        formatId = idGenerator.formatId;
        idGenerator.checkInitialized();
        EventLogger output = extractorOutput.track(idGenerator.trackId, 2);
        this.trackOutput = output;
        sampleReader = new DurationReporter(output);
        owner.createTracks(extractorOutput, idGenerator);
    }

    @Override
    public void packetStarted(int flags, long timeUs) {
        pesTimeUs = timeUs;
    }

    @Override
    public void consume(ByteBuffer2 buffer) {
        Preconditions.checkNotNull(trackOutput);
        String tag = Constants.TAG;
        while (buffer.bytesLeft() > 0) {
            int offset = buffer.position;
            int limit = buffer.limit;
            byte[] data = buffer.data;
            // The whole remaining chunk is counted and handed to the track output before any
            // scanning. As a result, totalBytes already includes the bytes that lie past each
            // start code found below.
            totalBytes += (long) buffer.bytesLeft();
            trackOutput.sampleData(buffer.bytesLeft(), buffer);
            while (offset < limit) {
                int nalOffset = NalUnitUtil.findNalUnit(data, offset, limit, prefixFlags);
                if (nalOffset == limit) {
                    appendNalData(data, offset, limit);
                    return;
                }
                // NAL unit type from the header byte after the three-byte start code.
                int nalType = (data[nalOffset + 3] & 0x7e) >> 1;
                int startCodeLength;
                if (nalOffset > 0 && data[nalOffset - 1] == 0) {
                    // Four-byte start code.
                    nalOffset--;
                    startCodeLength = 4;
                } else {
                    startCodeLength = 3;
                }
                int lengthToNal = nalOffset - offset;
                if (lengthToNal > 0) {
                    appendNalData(data, offset, nalOffset);
                }
                int bytesPastPosition = limit - nalOffset;
                // This is the absolute stream offset of the start code. With totalBytes 1000 and
                // 200 bytes from the start code to the limit, position is 800.
                long position = totalBytes - bytesPastPosition;
                // A negative lengthToNal means the start code began in bytes already appended on
                // an earlier pass, so its magnitude is passed as the number of trailing bytes the
                // NAL buffers must drop. The previous unit is ended before the new type starts.
                endNalUnit(bytesPastPosition, lengthToNal < 0 ? -lengthToNal : 0, position, pesTimeUs);
                startNalUnit(bytesPastPosition, nalType, position, pesTimeUs);
                offset = nalOffset + startCodeLength;
            }
        }
    }

    @Override
    public void packetFinished() {
        Preconditions.checkNotNull(trackOutput);
        String tag = Constants.TAG;
        owner.queue.flush(0);
        // The open unit ends at the last byte counted so far, because no further start code will
        // arrive for this packet. Type 48 still passes the type >= 32 check in startNalUnit
        // without counting as a parameter set or SEI.
        endNalUnit(0, 0, totalBytes, pesTimeUs);
        // Closes the pending NAL unit with an unspecified NAL unit type.
        startNalUnit(0, 48, totalBytes, pesTimeUs);
    }

    // Internal methods.

    public final void startNalUnit(int bytesPastPosition, int type, long position, long timeUs) {
        DurationReporter reporter = sampleReader;
        boolean outputFormat = hasOutputFormat;
        reporter.firstSlice = false;
        reporter.firstPrefix = false;
        reporter.unitTimeUs = timeUs;
        reporter.unitBytesRead = 0;
        reporter.unitPosition = position;
        // Every type from 32 upward except 40, the suffix SEI, closes an open sample. If one is
        // marked and not paused, it is reported with bytesPastPosition once the format exists.
        if (type >= 32 && type != 40) {
            if (reporter.readingSample && !reporter.readingPrefix) {
                if (outputFormat) {
                    reporter.emitSample(bytesPastPosition);
                }
                reporter.readingSample = false;
            }
            // Types 32 to 35 and the prefix SEI 39 pause the reader. isEnded is set only for the
            // first such unit in a run, so later ones do not start another sample in endNalUnit.
            if (32 <= type && type <= 35 || type == 39) {
                reporter.firstPrefix = !reporter.readingPrefix;
                reporter.readingPrefix = true;
            }
        }
        // Types 16 to 21 are the random access point slices, so they count as key frames. Those
        // types and types 0 to 9 are slices whose header flag must still be read in appendNalData.
        boolean keyframe = type >= 16 && type <= 21;
        reporter.unitHasKeyframe = keyframe;
        reporter.seekingFirstSlice = keyframe || type <= 9;
        if (!hasOutputFormat) {
            vpsBuffer.start(type);
            spsBuffer.start(type);
            ppsBuffer.start(type);
        }
        prefixSeiBuffer.start(type);
        suffixSeiBuffer.start(type);
    }

    public final void appendNalData(byte[] data, int offset, int limit) {
        DurationReporter reporter = sampleReader;
        if (reporter.seekingFirstSlice) {
            int read = reporter.unitBytesRead;
            // Reads the byte two past the unit's start, adjusted for bytes already seen, and takes
            // its top bit as the first-slice flag. With offset 10 and bytesRead 0 this is
            // data[12]. If limit is 11, bytesRead becomes 1 and the next call reads data[offset +
            // 1].
            int headerOffset = offset + 2 - read;
            if (headerOffset < limit) {
                reporter.firstSlice = (data[headerOffset] & 0x80) != 0;
                reporter.seekingFirstSlice = false;
            } else {
                reporter.unitBytesRead = limit - offset + read;
            }
        }
        if (!hasOutputFormat) {
            vpsBuffer.append(data, offset, limit);
            spsBuffer.append(data, offset, limit);
            ppsBuffer.append(data, offset, limit);
        }
        prefixSeiBuffer.append(data, offset, limit);
        suffixSeiBuffer.append(data, offset, limit);
    }

    public final void endNalUnit(int bytesPastPosition, int discardPadding, long position, long timeUs) {
        SeiQueue tracker = owner.queue;
        DurationReporter reporter = sampleReader;
        boolean outputFormat = hasOutputFormat;
        // A first slice right after parameter sets or a prefix SEI only clears the pause, so those
        // units share the slice's sample. Otherwise a first slice or an ended marker reports the
        // open sample and opens a new one at the saved position and time.
        if (reporter.readingPrefix && reporter.firstSlice) {
            reporter.sampleIsKeyframe = reporter.unitHasKeyframe;
            reporter.readingPrefix = false;
        } else if (reporter.firstPrefix || reporter.firstSlice) {
            if (outputFormat && reporter.readingSample) {
                // The size is this unit's distance from the open sample's start plus
                // bytesPastPosition. For example, positions 500 and 800 with 200 past give 200 +
                // 300 = 500.
                reporter.emitSample(bytesPastPosition + ((int) (position - reporter.unitPosition)));
            }
            reporter.sampleStart = reporter.unitPosition;
            reporter.sampleTimeUs = reporter.unitTimeUs;
            reporter.sampleIsKeyframe = reporter.unitHasKeyframe;
            reporter.readingSample = true;
        }
        if (!hasOutputFormat) {
            vpsBuffer.end(discardPadding);
            spsBuffer.end(discardPadding);
            ppsBuffer.end(discardPadding);
            if (vpsBuffer.completed && spsBuffer.completed && ppsBuffer.completed) {
                String colorTransfer = formatId;
                // The init data is the three buffered units back to back, VPS then SPS then PPS.
                // The SPS is parsed from index 3 to skip its start code.
                byte[] bArr = new byte[(vpsBuffer.length + spsBuffer.length + ppsBuffer.length)];
                System.arraycopy(vpsBuffer.data, 0, bArr, 0, vpsBuffer.length);
                System.arraycopy(spsBuffer.data, 0, bArr, vpsBuffer.length, spsBuffer.length);
                System.arraycopy(ppsBuffer.data, 0, bArr, vpsBuffer.length + spsBuffer.length, ppsBuffer.length);
                SpsData nal = NalUnitUtil.parseSps(spsBuffer.data, 3, spsBuffer.length, (ProfileInfo) null);
                ProfileInfo profile = nal.profile;
                String colorSpace = profile != null
                        ? androidx.media3.common.util.CodecSpecificDataUtil.buildHevcCodecString(profile.profileSpace, profile.tierFlag, profile.profileIdc,
                                profile.compatibilityFlags, profile.constraintBytes, profile.levelIdc)
                        : null;
                MediaFormat2 mediaFormat2 = new MediaFormat2();
                mediaFormat2.label = colorTransfer;
                mediaFormat2.tag = MimeTypeUtil.normalize("video/mp2t");
                mediaFormat2.description = MimeTypeUtil.normalize("video/hevc");
                mediaFormat2.codecs = colorSpace;
                mediaFormat2.channels = nal.width;
                mediaFormat2.maxHeight = nal.height;
                mediaFormat2.tileCols = nal.decodedWidth;
                mediaFormat2.tileSize = nal.decodedHeight;
                mediaFormat2.colorInfo = new ColorSpec(nal.colorSpace, nal.colorRange, nal.colorTransfer, null,
                        nal.bitDepthLumaMinus8 + 8, nal.bitDepthChromaMinus8 + 8);
                mediaFormat2.volume = nal.pixelRatio;
                mediaFormat2.encoding = nal.maxNumReorderPics;
                mediaFormat2.encoderPadding = nal.maxSubLayersMinus1 + 1;
                mediaFormat2.initData = Collections.singletonList(bArr);
                Format build = new Format(mediaFormat2);
                trackOutput.format(build);
                int i = build.maxNumReorderSamples;
                // The built format must carry a reorder count, which then sets the owner's SEI
                // queue size. This block runs only once, because hasOutputFormat is set at its
                // end.
                Preconditions.checkState(i != -1);
                tracker.setMaxSize(i);
                hasOutputFormat = true;
            }
        }
        // SEI payloads skip the three-byte start code and the two-byte NAL unit header.
        if (prefixSeiBuffer.end(discardPadding)) {
            int length = NalUnitUtil.unescapeStream(prefixSeiBuffer.data, prefixSeiBuffer.length);
            seiScratch.reset(prefixSeiBuffer.data, length);
            seiScratch.skipBytes(5);
            tracker.add(timeUs, seiScratch);
        }
        if (suffixSeiBuffer.end(discardPadding)) {
            int length = NalUnitUtil.unescapeStream(suffixSeiBuffer.data, suffixSeiBuffer.length);
            seiScratch.reset(suffixSeiBuffer.data, length);
            seiScratch.skipBytes(5);
            tracker.add(timeUs, seiScratch);
        }
    }
}
