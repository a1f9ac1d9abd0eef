package unnamed;

import java.math.RoundingMode;

/**
 * Seek map for streams made of fixed-size blocks.
 */
public final class BlockSeekMap implements SeekableSource {

  public final WavStreamFormat format;
  public final int bitrate;
  public final long dataStart;
  public final long frameCount;

  public final long durationUs;

  /**
   * @param format      The stream format
   * @param bitrate     The number of samples per block
   * @param dataStart   The data start position within the stream (in bytes)
   * @param dataEnd     The data end position within the stream (in bytes)
   */
  public BlockSeekMap(
      WavStreamFormat format,
      int bitrate,
      long dataStart,
      long dataEnd) {
    this.format = format;
    this.bitrate = bitrate;
    this.dataStart = dataStart;

    // This calculation rounds down to ensure the last partial frame is ignored.
    frameCount = (dataEnd - dataStart) / format.blockSize;
    durationUs = getTimeUsForFrame(frameCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public ValuePair getSeekPoints(long timeUs) {
    // multiply and round down
    long frame = BundleKeys.clamp((format.sampleRate * timeUs) / (bitrate * 1000000L), 0, frameCount - 1);
    long seekPosition = dataStart + frame * format.blockSize;
    long seekTimeUs = getTimeUsForFrame(frame);
    TimePosition seekPoint = new TimePosition(seekTimeUs, seekPosition);

    if (seekTimeUs < timeUs && frame != frameCount - 1) {
      frame++;
      seekPosition = dataStart + frame * format.blockSize;
      TimePosition secondSeekPoint =
          new TimePosition(getTimeUsForFrame(frame), seekPosition);
      return new ValuePair(seekPoint, secondSeekPoint);
    }

    return new ValuePair(seekPoint, seekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long getTimeUsForFrame(long frameIndex) {
    // multiply and round down
    return BundleKeys.scale(frameIndex * bitrate, 1000000L, format.sampleRate, RoundingMode.DOWN);
  }

}
