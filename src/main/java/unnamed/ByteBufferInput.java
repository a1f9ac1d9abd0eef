/*
 * Holds per-request read state: header and data buffers, plus frame count, position, end flag and
 * header flag, all starting at Java defaults.
 */
package unnamed;

public final class ByteBufferInput extends RequestBase {

  public final ByteBuffer2 headerBuffer = new ByteBuffer2(androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY);
  public final ByteBuffer2 dataBuffer = new ByteBuffer2(4);

  public int frameCount;

  public int position;

  public boolean isEnded;

  public boolean hasHeader;

  public ByteBufferInput(EventLogger eventLogger) {
    super(eventLogger);
  }
}
