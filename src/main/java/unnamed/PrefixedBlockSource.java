package unnamed;

import android.net.Uri;

import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * A {@link ByteStreamSource} that wraps another source, stripping the length-prefixed metadata
 * blocks that follow every {@code blockSize} bytes and passing them to an {@link ExtractionTask}.
 */
public final class PrefixedBlockSource implements ByteStreamSource {

  public final ByteStreamSource source;
  public final int blockSize;
  public final ExtractionTask output;
  public final byte[] blockBuffer;

  public int remaining;

  /**
   * Creates a new PrefixedBlockSource wrapping the given source.
   *
   * @param source The wrapped source.
   * @param blockSize The number of data bytes between metadata blocks.
   * @param output The task that receives the metadata.
   */
  public PrefixedBlockSource(ByteStreamSource source, int blockSize, ExtractionTask output) {
    Preconditions.checkArgument(blockSize > 0);
    this.source = source;
    this.blockSize = blockSize;
    this.output = output;
    blockBuffer = new byte[1];
    remaining = blockSize;
  }

  /**
   * Only reading is supported; opening and closing belong to the wrapped source's owner.
   */
  @Override
  public long open(StreamSpec spec) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void close() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Map responseHeaders() {
    return source.responseHeaders();
  }

  @Override
  public Uri currentUri() {
    return source.currentUri();
  }

  @Override
  public void addListener(CodecCallbacks listener) {
    Preconditions.checkNotNull(listener);
    source.addListener(listener);
  }


  /**
   * Returns at most what is left of the current block, so a metadata header is never read as data.
   */
  @Override
  public int read(byte[] data, int offset, int readLength) throws SourceReadException, StreamException, LoadException, TransferException, InputException, ReadInterruptedException {
    if (remaining == 0) {
      // We've finished reading the current block. Start a new one.
      int blockHeaderSize = source.read(blockBuffer, 0, 1);
      if (blockHeaderSize == -1) {
        return -1;
      }

      // The header byte gives the metadata length in units of 16 bytes.
      int length = (blockBuffer[0] & 0xFF) << 4;
      if (length != 0) {
        byte[] innerBuffer = new byte[length];
        int bytesReadCount = 0;
        int remainingLength = length;
        while (remainingLength > 0) {
          int read = source.read(innerBuffer, bytesReadCount, remainingLength);
          // End of stream inside metadata ends the read; the metadata read so far is dropped.
          if (read == -1) {
            return -1;
          }
          bytesReadCount += read;
          remainingLength -= read;
        }

        // Discard trailing zero padding.
        while (length > 0 && innerBuffer[length - 1] == (byte) 0x00) {
          length--;
        }
        if (length > 0) {
          ParsableBytes paddedInnerData = new ParsableBytes(innerBuffer, length);

          // Feed the metadata into the output.
          ExtractionTask cbStatementNode = output;
          // Before the first metadata the seek time is used; after that it is never earlier than
          // the largest queued sample time.
          long cbTimeUs = !cbStatementNode.seenMetadata ? cbStatementNode.seekTimeUs : Math.max(cbStatementNode.owner.largestQueuedTimestampUs(true), cbStatementNode.seekTimeUs);
          int count = paddedInnerData.bytesLeft();
          SampleSink cbPesPayloadReader = Preconditions.checkNotNull(cbStatementNode.metadataOutput);
          cbPesPayloadReader.sampleData(count, paddedInnerData);
          cbPesPayloadReader.sampleMetadata(cbTimeUs, 1, count, 0, null);
          cbStatementNode.seenMetadata = true;
        }
      }

      remaining = blockSize;
    }

    int bytesRead = source.read(data, offset, Math.min(remaining, readLength));
    if (bytesRead != -1) {
      remaining -= bytesRead;
    }
    return bytesRead;
  }
}
