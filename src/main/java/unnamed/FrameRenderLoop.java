/*
 * Drains a queue of buffer timestamps, asking the release scheduler what to do with the frame at
 * its head. Actions 0 and 1 render that buffer (action 0 at the current time, action 1 at the
 * scheduled time), 2 and 3 drop it, 4 and 5 stop the loop, and any other value fails. durationMap
 * supplies sync values and positionMap supplies video sizes, each looked up by timestamp. Every
 * rendered or dropped frame removes one timestamp from bufferQueue and one entry from the player's
 * pendingBuffers, so those two queues must stay in step.
 */
package unnamed;

import android.os.SystemClock;
import android.os.Trace;

import com.google.common.base.Preconditions;

public final class FrameRenderLoop {
  public final BillingExecutor source;
  public final FrameReleaseScheduler renderer;
  public final FrameSink sink;
  public final SystemClock2 clock;
  public final FrameInfo frameInfo;
  public final AudienceVoteState positionMap;
  public final AudienceVoteState durationMap;
  public final LongRingBuffer bufferQueue;
  public long lastSyncTimeUs;
  public long pendingPositionUs;
  public VideoSize videoSize;
  public long lastPositionUs;
  public long streamOffsetUs;

  public FrameRenderLoop(BillingExecutor source, FrameReleaseScheduler renderer, FrameSink sink, SystemClock2 clock) {
    this.source = source;
    this.renderer = renderer;
    this.sink = sink;
    this.clock = clock;
    this.frameInfo = new FrameInfo();
    this.positionMap = new AudienceVoteState();
    this.durationMap = new AudienceVoteState();
    LongRingBuffer queue = new LongRingBuffer((byte) 1);
    // checkArgument(true) always passes.
    Preconditions.checkArgument(true);
    // Capacity is rounded up to a power of two so the index can be masked.
    int capacity = 16;
    // 16 already has exactly one set bit, so this branch is skipped, capacity stays 16 and the
    // mask is 15.
    if (Integer.bitCount(16) != 1) {
      capacity = Integer.highestOneBit(15) << 1;
    }
    queue.readIndex = 0;
    queue.writeIndex = -1;
    queue.size = 0;
    queue.buffer = new long[capacity];
    queue.mask = capacity - 1;
    this.bufferQueue = queue;
    // The three timestamp fields start at Long.MIN_VALUE + 1 until frames are processed.
    this.pendingPositionUs = -9223372036854775807L;
    this.videoSize = VideoSize.UNKNOWN;
    this.lastPositionUs = -9223372036854775807L;
    this.streamOffsetUs = -9223372036854775807L;
  }

  /**
   * Handles every buffer at the head of the queue until the scheduler answers 4 or 5 or the
   * queue empties.
   */
  public void renderFrames(long positionUs, long startTimeUs) {
    PlayerState state = (PlayerState) source.playerState;

    while (bufferQueue.size != 0) {
      if (bufferQueue.size == 0) {
        Errors.failEmpty();
        return;
      }
      // Reads the head timestamp without removing it; only actions 0 to 3 pop it.
      long nextBufferTimeUs = ((long[]) bufferQueue.buffer)[bufferQueue.readIndex];
      Long value = (Long) durationMap.pollAtOrBefore(nextBufferTimeUs);

      // A new sync value from durationMap updates lastSyncTimeUs and sets renderer mode 2 before
      // this frame's action is chosen.
      if (value != null && value != lastSyncTimeUs) {
        lastSyncTimeUs = value;
        renderer.setMode(2);
      }

      // The timestamp is scaled by 1000 before it goes to the clock, e.g. 33,000 becomes
      // 33,000,000. The clock's reported time and its reference field are then passed in as the
      // system and monotonic times.
      long bufferTimeNs = nextBufferTimeUs * 1000L;
      clock.setTimeUs(bufferTimeNs);
      long systemTimeNs = clock.getTimeUs();
      long monotonicTimeNs = clock.reference;
      int action =
          renderer.getReleaseAction(
              nextBufferTimeUs, positionUs, startTimeUs, lastSyncTimeUs, false, false, systemTimeNs, monotonicTimeNs, frameInfo);

      // getReleaseAction writes releaseTimeNs into frameInfo, and the sink sees it for every
      // action except 4 and 5.
      if (action != 5 && action != 4) {
        sink.onFrame(nextBufferTimeUs, frameInfo.releaseTimeNs);
      }

      switch (action) {
        case 0:
        case 1:
          boolean shouldRender = action == 0;
          lastPositionUs = nextBufferTimeUs;
          long extractedFrameTime = bufferQueue.pop();
          VideoSize videoSize = (VideoSize) positionMap.pollAtOrBefore(extractedFrameTime);

          // A size is published only when it is known and differs from the last one. The source
          // format is then replaced, and task 19 is posted to the player executor.
          if (videoSize != null && !videoSize.equals(VideoSize.UNKNOWN) && !videoSize.equals(this.videoSize)) {
            this.videoSize = videoSize;
            MediaFormat2 newFormat = new MediaFormat2();
            newFormat.channels = videoSize.width;
            newFormat.maxHeight = videoSize.height;
            newFormat.description = androidx.media3.common.MimeTypes.normalizeMimeType("video/raw");
            source.format = new Format(newFormat);
            state.executor.execute(new TaskRunnable(source, videoSize, (byte) 19));
          }

          long finalTiming = shouldRender ? System.nanoTime() : frameInfo.releaseTimeNs;
          // RenderTask 0 is posted only on the switch into mode 3, and only while an output
          // surface exists.
          boolean alreadyRendering = renderer.mode == 3;
          renderer.mode = 3;
          renderer.startTimeMs = BundleKeys.fromElapsed(SystemClock.elapsedRealtime());
          if (!alreadyRendering && state.outputSurface != null) {
            state.executor.execute(new RenderTask(source, (byte) 0));
          }

          Format decoderFormat = (Format) source.format;
          // When the source has no format, an empty one is built for this event only and is not
          // stored back.
          if (decoderFormat == null) {
            MediaFormat2 fallbackFormat = new MediaFormat2();
            decoderFormat = new Format(fallbackFormat);
          }

          state.eventDispatcher.onFrameAboutToRender(extractedFrameTime, finalTiming, decoderFormat, null);
          // Takes the pending codec buffer that pairs with the popped timestamp and renders it at
          // finalTiming.
          PendingBuffer pending = (PendingBuffer) state.pendingBuffers.remove();
          pending.renderer.renderBuffer(pending.codec, pending.bufferIndex, finalTiming);
          break;
        // Action 4 keeps the frame queued and stops the loop without releasing it.
        case 4:
          lastPositionUs = nextBufferTimeUs;
          return;
        // Actions 2 and 3 drop the frame: pop it, post RenderTask 1, release the codec buffer
        // unrendered inside a trace section, then count one dropped frame.
        case 2:
        case 3:
          lastPositionUs = nextBufferTimeUs;
          bufferQueue.pop();
          state.executor.execute(new RenderTask(source, (byte) 1));
          PendingBuffer pendingBuffer = (PendingBuffer) state.pendingBuffers.remove();
          Renderer2 renderer = pendingBuffer.renderer;
          BufferRelease buffer1 = pendingBuffer.codec;
          int id = pendingBuffer.bufferIndex;
          Trace.beginSection("dropVideoBuffer");
          buffer1.releaseBuffer(id);
          Trace.endSection();
          renderer.dropFrames(0, 1);
          break;
        case 5:
          // Unlike action 4, action 5 leaves lastPositionUs unchanged.
          return;
        default:
          Errors.fail(String.valueOf(action));
          return;
      }
    }
  }
}
