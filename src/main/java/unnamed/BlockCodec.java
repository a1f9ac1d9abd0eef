package unnamed;

/** Gathers block-level information, e.g. sizes, counts, states, and writes it to a sink. */
public final class BlockCodec {

  /** The current timing settings. */
  public TimingSettings settings;
  /** The current stream header. */
  public Format header;
  /** The current frame table. */
  public FrameTable frame;

  /** Destination output. */
  public final EventLogger sink;

  /**
   * Scratch buffers reused across calls; lengthBuffer holds one byte for the length prefix.
   */
  public final FragmentState state;
  public final ByteBuffer2 scratch;
  public final ByteBuffer2 lengthBuffer;
  public final ByteBuffer2 copyBuffer;

  /** Set to the stream header when that header is supported as is. */
  public Format fallbackHeader;

  /** The index of the current block. */
  public int symbolIndex;

  /** The index of the current run. */
  public int runIndex;

  /** The number of blocks passed in this run. */
  public int runCount;

  /** Cleared on reset. */
  public int bitsRemaining;

  /** True if block data comes from the fragment state rather than the frame table. */
  public boolean active;

  public BlockCodec(EventLogger sink, FrameTable frameBinder, TimingSettings playableBinder, Format streamBinder) {
    this.sink = sink;
    this.frame = frameBinder;
    this.settings = playableBinder;
    this.header = streamBinder;

    state = new FragmentState();
    scratch = new ByteBuffer2();
    lengthBuffer = new ByteBuffer2(1);
    copyBuffer = new ByteBuffer2();

    // The sink's format is set only when the header is not supported as is.
    if(CollectionUtils.isSupported(streamBinder.sampleMimeType))
      fallbackHeader = streamBinder;

    this.frame = frameBinder;
    this.settings = playableBinder;

    if(fallbackHeader == null)
      sink.format(header);

    reset();
  }

  /**
   * Returns flags for the current block; 0x40000000 is added when the block has an active entry.
   */
  public int getBlockFlags() {
    // With fragment data, the flag is 1 for a sync block and 0 otherwise.
    int flags = !active ? frame.flags[symbolIndex] :
            state.syncFlags[symbolIndex] ? 1 : 0;

    // Flag blocks that have an active entry
    if (getCurrentEntry() != null) {
      flags |= 0x40000000;
    }

    return flags;
  }

  /**
   * An entry is returned only in fragment mode and only when enabled; a per-fragment override
   * takes priority over the track table.
   */
  public EntryInfo getCurrentEntry()
  {
    if (active) {
      TimingSettings defaults = state.defaults;
      String info = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
      int entryIndex = defaults.entryIndex;
      EntryInfo entry = state.entryOverride;
      if (entry == null) {
        EntryInfo[] entries = frame.track.entries;
        if (entries == null) {
          entry = null;
        } else {
          entry = entries[entryIndex];
        }
      }
      if (entry != null && entry.enabled) {
        return entry;
      }
    }
    return null;
  }

  /** Advances the block number; returns true while the current run continues. */
  public boolean advance()
  {
    symbolIndex++;
    if (!active) {
      return false;
    }
    runCount++;
    int index = runIndex;
    // On reaching the run length, moves to the next run and resets the count, so false marks the
    // last block of a run.
    if (runCount == state.runLengths[index]) {
      runIndex = index + 1;
      runCount = 0;
      return false;
    }
    return true;
  }

  /**
   * Write the current block's entry data into the sink output.
   *
   * @param sampleSize value written into the extra header when no subsample data is present
   * @param clearBytes number of bytes to add to the first clear length
   * @return The number of bytes written to the output
   */
  public int writeBlock(int sampleSize, int clearBytes) {
    EntryInfo entry = getCurrentEntry();

    if(entry == null) return 0;

    int length = entry.size;
    ByteBuffer2 data;
    if (length != 0) {
      data = state.entryData;
    } else {
      byte[] inlineData = entry.data;
      String info = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
      int dataLength = inlineData.length;
      data = copyBuffer;
      data.reset(inlineData, dataLength);
      length = inlineData.length;
    }
    boolean subsample = state.hasSubsampleData && state.subsampleFlags[symbolIndex];
    boolean extended = subsample || clearBytes != 0;
    ByteBuffer2 lengthOffset = lengthBuffer;
    // The high bit marks extra metadata after the data; the length must fit in 7 bits or it
    // overlaps this flag.
    lengthOffset.data[0] = (byte) ((extended ? 0x80 : 0x00) | length);
    lengthOffset.setPosition(0);

    // Write the length byte, then the entry data
    sink.write(lengthOffset, 1, 1);
    sink.write(data, length, 1);

    // Plain entries use one length byte plus the data.
    if (!extended) {
      return length + 1;
    }

    ByteBuffer2 metaOffset = scratch;

    // Without subsample data, writes an 8-byte block: a count of 1, the clear byte count, and
    // sampleSize big-endian.
    if (!subsample) {
      metaOffset.reset(8);
      byte[] timeData = metaOffset.data;

      timeData[0] = 0x00;
      timeData[1] = 0x01;

      timeData[2] = (byte) ((clearBytes >> 8) & 0xFF);
      timeData[3] = (byte) (clearBytes & 0xFF);

      timeData[4] = (byte)((sampleSize >> 24) & 0xFF);
      timeData[5] = (byte)((sampleSize >> 16) & 0xFF);
      timeData[6] = (byte)((sampleSize >> 8) & 0xFF);
      timeData[7] = (byte)((sampleSize) & 0xFF);
      sink.write(metaOffset, 8, 1);
      return length + 9;
    }

    ByteBuffer2 subsampleData = state.entryData;
    // Reads the count then steps back, so the full block including the count is copied below.
    int count = subsampleData.readUnsignedShort();
    subsampleData.skipBytes(-2);
    // Each subsample entry is 6 bytes after a 2-byte count, e.g. 3 entries give 20 bytes.
    int byteOffset = 2 + count * 6;

    if (clearBytes != 0) {
      metaOffset.reset(byteOffset);
      byte[] bytes = metaOffset.data;
      subsampleData.readBytes(bytes, 0, byteOffset);
      // Adds clearBytes to the first entry's 16-bit clear length, using a copy so the source data
      // is left unchanged.
      int cur = (((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF)) + clearBytes;
      bytes[2] = (byte) ((cur >> 8) & 0xFF);
      bytes[3] = (byte) (cur & 0xFF);
    } else {
      metaOffset = subsampleData;
    }
    sink.write(metaOffset, byteOffset, 1);
    return length + 1 + byteOffset;
  }

  /** Resets internal state. */
  public void reset() {
    state.count = 0;
    state.time = 0L;
    state.pending = false;
    state.hasSubsampleData = false;
    state.loaded = false;
    state.entryOverride = null;
    symbolIndex = 0;
    runIndex = 0;
    runCount = 0;
    bitsRemaining = 0;
    active = false;
  }
}
