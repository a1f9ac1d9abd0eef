/*
 * Picks a release action code, 0 to 5, for each video frame from its presentation time, the
 * playback position, the surface state and the display vsync. getReleaseAction fills FrameInfo
 * with how early the frame is and its target release time. It reads the mode, surface, start and
 * sync state that setMode, setSurface, start, setSyncDelay and setPlaybackSpeed maintain.
 * FrameTimingHelper carries anchors and a bias across calls to smooth release times and snap them
 * to vsync. shouldWait uses the same sync deadline and mode to report whether the caller keeps
 * waiting.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

import com.google.common.base.Preconditions;

public final class FrameReleaseScheduler {

    public final Renderer2 listener;
    public final short durationMs;
    /**
     * Milliseconds added to elapsedRealtime by setSyncDelay; a value of zero or less means no sync
     * deadline is set.
     */
    private final long joinTimeoutMs;
    public final FrameTimingHelper helper;

    /**
     * Selector 0 to 3 for the rule that yields code 0 in getReleaseAction. setMode maps its
     * argument (0 gives 1, 1 gives 0), while setMode(2) and setSurface can only lower it.
     */
    public int mode;
    public boolean surfaceValid;
    public boolean syncRequested;

    public boolean started;
    public long startTimeMs;
    /**
     * Holds the position seen by the first getReleaseAction after start while unset. Vsync-based
     * scheduling runs only once the position has moved away from it.
     */
    public long anchorTimeUs;
    /**
     * Deadline on the elapsedRealtime clock, set by setSyncDelay, or the unset sentinel. While it
     * is set and syncRequested is false, frames count as joining.
     */
    public long syncDeadline;

    /**
     * Set when a frame without a surface is neither dropped by the listener nor given code 3. A
     * ready caller of shouldWait then gets true.
     */
    public boolean droppedFrame;

    public float playbackSpeed;
    public TimeSource clock;

    public FrameReleaseScheduler(Context context, Renderer2 listener, long joinTimeoutMs) {
        this.listener = listener;
        this.durationMs = (short) joinTimeoutMs;
        this.joinTimeoutMs = joinTimeoutMs;
        helper = new FrameTimingHelper(context);
        mode = 0;
        anchorTimeUs = -9223372036854775807L;
        syncDeadline = -9223372036854775807L;
        playbackSpeed = 1.0F;
        clock = TimeSource.DEFAULT;
    }

    public final int getReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long outputStreamStartPositionUs, boolean isDecodeOnlyFrame, boolean isLastFrame, long serviceJobId, long frameIndex, FrameInfo frameInfo) {
        boolean forceRelease;
        // Both outputs start at the unset sentinel. earlyUs is filled on every path, but
        // releaseTimeNs stays the sentinel except on the scheduled path.
        frameInfo.earlyUs = -9223372036854775807L;
        frameInfo.releaseTimeNs = -9223372036854775807L;
        if (started && anchorTimeUs == -9223372036854775807L) {
            anchorTimeUs = positionUs;
        }
        // Media time left until presentation, scaled by speed: presentation 1,100,000, position
        // 1,000,000 and speed 2 give 50,000 us. Once started, the real time passed since
        // elapsedRealtimeUs is subtracted, so 10,000 us later the value is 40,000.
        long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / playbackSpeed);
        if (started) {
            // This only null-checks clock; the time itself comes from SystemClock, here and in the
            // other methods.
            clock.getClass();
            earlyUs -= (BundleKeys.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs);
        }
        frameInfo.earlyUs = earlyUs;
        // Decode-only frames return 3 straight away unless they are the last frame.
        if (isDecodeOnlyFrame && !isLastFrame) {
            return 3;
        }
        if (surfaceValid) {
            // While a sync deadline is pending and not requested, no immediate release is forced.
            if (syncDeadline != -9223372036854775807L && !syncRequested) {
                forceRelease = false;
            } else {
                // Mode 0 forces release once started and mode 1 always forces it. Mode 2 forces it
                // once positionUs reaches outputStreamStartPositionUs. Mode 3 forces it only when
                // started, the position is off the anchor, the frame is more than 30,000 us late
                // and the elapsed time since start exceeds 100,000.
                switch (mode) {
                    case 0:
                        forceRelease = started;
                        break;
                    case 1:
                        forceRelease = true;
                        break;
                    case 2:
                        if (positionUs >= outputStreamStartPositionUs) {
                            forceRelease = true;
                        } else {
                            forceRelease = false;
                        }
                        break;
                    case 3:
                        clock.getClass();
                        long elapsed = BundleKeys.msToUs(SystemClock.elapsedRealtime()) - startTimeMs;
                        if (started) {
                            long anchor = anchorTimeUs;
                            if (anchor != -9223372036854775807L && anchor != positionUs && earlyUs < -30000 && elapsed > 100000) {
                                forceRelease = true;
                            } else {
                                forceRelease = false;
                            }
                        } else {
                            forceRelease = false;
                        }
                        break;
                    default:
                        Checks.fail();
                        return 0;
                }
            }
            if (forceRelease) {
                return 0;
            }
            // Scheduling needs started playback and a position that has moved from the anchor;
            // otherwise the result is code 5.
            if (started && positionUs != anchorTimeUs) {
                clock.getClass();
                long nanoTime = System.nanoTime();
                FrameTimingHelper helper = this.helper;
                // First estimate is now plus earlyUs in nanoseconds: 40,000 us adds 40,000,000 ns.
                long releaseTimeNs = nanoTime + (frameInfo.earlyUs * 1000);
                long lastPresentationTimeUs = helper.lastPresentationTimeUs;
                // A new presentation time promotes the previous frame's record to the anchor and
                // saves the current bias as previousBias. Repeated calls for the same frame keep
                // the old anchor.
                if (presentationTimeUs != lastPresentationTimeUs) {
                    helper.anchorFrameIndex = helper.lastFrameIndex;
                    helper.anchorReleaseTimeNs = helper.lastReleaseTimeNs;
                    helper.anchorPresentationTimeUs = lastPresentationTimeUs;
                    helper.previousBias = helper.bias;
                }
                long anchorFrameIndex = helper.anchorFrameIndex;
                if (anchorFrameIndex != -1) {
                    float elapsedNs;
                    // When serviceJobId is set it serves as nanoseconds per frame, multiplied by
                    // the frames since the anchor; otherwise the media-time difference is
                    // converted to nanoseconds. Either value is then divided by the helper's
                    // playback speed.
                    if (serviceJobId != -9223372036854775807L) {
                        elapsedNs = (frameIndex - anchorFrameIndex) * serviceJobId;
                    } else {
                        elapsedNs = (presentationTimeUs - helper.anchorPresentationTimeUs) * 1000L;
                    }
                    // Example: anchor 1,000,000,000 ns plus 2 frames of 16,666,666 ns at speed 1
                    // gives 1,033,333,332. A measured time 5 ms away keeps that value, while one
                    // 25 ms away resets the helper's adjustment.
                    long candidateNs = helper.anchorReleaseTimeNs + (long) (elapsedNs / helper.playbackSpeed);
                    // Keep the extrapolated time only while it stays close to the measured one
                    if (Math.abs(releaseTimeNs - candidateNs) <= 20000000L) {
                        releaseTimeNs = candidateNs;
                    } else {
                        helper.resetAdjustment();
                    }
                }
                // Recorded as the last frame, so the next new presentation time can promote it to
                // the anchor.
                helper.lastFrameIndex = frameIndex;
                helper.lastReleaseTimeNs = releaseTimeNs;
                helper.lastPresentationTimeUs = presentationTimeUs;
                VsyncSampler vsyncSampler = helper.vsyncSampler;
                if (vsyncSampler != null) {
                    long vsyncTimeNs = vsyncSampler.vsyncTimeNs;
                    long vsyncDurationNs = helper.vsyncSampler.vsyncDurationNs;
                    if (vsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
                        // Snap the release time to one of the two surrounding vsyncs
                        long nextVsyncNs = (releaseTimeNs - vsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + vsyncTimeNs;
                        // Example: vsync at 0 with period 16,000,000 and release at 50,000,000
                        // rounds down to 48,000,000. Previous is then 48,000,000 and next
                        // 64,000,000, at distances of 2,000,000 and 14,000,000.
                        long previousVsyncNs;
                        if (releaseTimeNs <= nextVsyncNs) {
                            previousVsyncNs = nextVsyncNs - vsyncDurationNs;
                        } else {
                            previousVsyncNs = nextVsyncNs;
                            nextVsyncNs += vsyncDurationNs;
                        }
                        long toNextNs = nextVsyncNs - releaseTimeNs;
                        long fromPreviousNs = releaseTimeNs - previousVsyncNs;
                        long difference = Math.abs(toNextNs - fromPreviousNs);
                        // Bias only tips near-ties. If the two distances differ by less than a
                        // quarter period, the earlier bias is reused; when that is 0, a quarter
                        // period is taken, negative when the next vsync is nearer, which favours
                        // the next vsync. Between a quarter and a half period the bias is cleared,
                        // and beyond that the previous bias carries over.
                        long bias;
                        if (difference < vsyncDurationNs / 2) {
                            long quarterNs = vsyncDurationNs / 4;
                            if (difference < quarterNs) {
                                bias = helper.previousBias;
                                if (bias != 0) {
                                    helper.bias = bias;
                                } else {
                                    if (toNextNs < fromPreviousNs) {
                                        quarterNs = -quarterNs;
                                    }
                                    helper.bias = quarterNs;
                                    bias = quarterNs;
                                }
                            } else {
                                bias = 0;
                                helper.bias = 0;
                            }
                        } else {
                            bias = helper.previousBias;
                            helper.bias = bias;
                        }
                        long chosenVsyncNs;
                        // A positive bias pushes toward the previous vsync. In the example,
                        // 14,000,000 + 0 ≥ 2,000,000 picks 48,000,000.
                        if (toNextNs + bias >= fromPreviousNs) {
                            chosenVsyncNs = previousVsyncNs;
                        } else {
                            chosenVsyncNs = nextVsyncNs;
                        }
                        // The release is set 80% of a period before the chosen vsync: 48,000,000 −
                        // 12,800,000 = 35,200,000.
                        releaseTimeNs = chosenVsyncNs - ((80 * vsyncDurationNs) / 100);
                    }
                }
                frameInfo.releaseTimeNs = releaseTimeNs;
                // earlyUs is recomputed from the final release time, so the listener and the
                // thresholds below see the snapped value.
                long adjustedEarlyUs = (releaseTimeNs - nanoTime) / 1000;
                frameInfo.earlyUs = adjustedEarlyUs;
                boolean joining;
                // joining uses the same test as the force-release check: a pending deadline
                // without syncRequested.
                if (syncDeadline == -9223372036854775807L || syncRequested) {
                    joining = false;
                } else {
                    joining = true;
                }
                // A drop by the listener gives 4. More than 30,000 us late and not the last frame
                // gives 3 when joining and 2 otherwise. More than 50,000 us early gives 5, and
                // anything else gives 1.
                if (listener.shouldDropFrame(adjustedEarlyUs, positionUs, isLastFrame, joining)) {
                    return 4;
                }
                if (frameInfo.earlyUs < -30000 && !isLastFrame) {
                    if (joining) {
                        return 3;
                    }
                    return 2;
                }
                if (frameInfo.earlyUs > 50000) {
                    return 5;
                }
                return 1;
            }
            return 5;
        }
        // Without a surface the listener decides with joining passed as true. A frame it keeps
        // returns 3 when started and less than 30,000 us early; otherwise it sets droppedFrame and
        // returns 5.
        if (!listener.shouldDropFrame(earlyUs, positionUs, isLastFrame, true)) {
            if (started && frameInfo.earlyUs < 30000) {
                return 3;
            }
            droppedFrame = true;
            return 5;
        }
        return 4;
    }

    /**
     * A ready caller waits, and any deadline is cleared, in mode 3 or after a surfaceless frame
     * was marked. Otherwise the result is true only while elapsedRealtime is before the deadline.
     * The first check past the deadline clears it and returns false, and no deadline also means
     * false.
     */
    public final boolean shouldWait(boolean ready) {
        if (ready &&
                (mode == 3 || (droppedFrame && !surfaceValid))) {
            syncDeadline = -9223372036854775807L;
            return true;
        }
        if (syncDeadline == -9223372036854775807L) {
            return false;
        }
        clock.getClass();
        if (SystemClock.elapsedRealtime() < syncDeadline) {
            return true;
        }
        syncDeadline = -9223372036854775807L;
        return false;
    }

    /**
     * Example: joinTimeoutMs 500 at elapsedRealtime 10,000 sets a deadline of 10,500. A timeout of
     * 0 or less leaves no deadline, so frames are not treated as joining.
     */
    public final void setSyncDelay(boolean requested) {
        long deadline;
        syncRequested = requested;
        long delay = joinTimeoutMs;
        if (delay > 0) {
            clock.getClass();
            deadline = SystemClock.elapsedRealtime() + delay;
        } else {
            deadline = -9223372036854775807L;
        }
        syncDeadline = deadline;
    }

    /**
     * Marks playback started, records the start time that mode 3 measures from, and resets the
     * helper's adjustment. The vsync sampler is created only on the first call. samplerInitialized
     * stays true even when no sampler could be made, so a missing display service or a
     * Choreographer failure is not retried.
     */
    public final void start() {
        started = true;
        clock.getClass();
        startTimeMs = BundleKeys.msToUs(SystemClock.elapsedRealtime());
        FrameTimingHelper helper = this.helper;
        helper.started = true;
        helper.resetAdjustment();
        if (!helper.samplerInitialized) {
            VsyncSampler vsyncSampler = null;
            DisplayManager displayManager = (DisplayManager) helper.context.getSystemService("display");
            if (displayManager != null) {
                Choreographer instance = null;
                boolean samplingAvailable = true;
                try {
                    instance = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    ListShuffler.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                    samplingAvailable = false;
                }

                if (samplingAvailable) {
                    // API 33 and later get VsyncSamplerApi33; older versions get the legacy
                    // sampler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        vsyncSampler = new VsyncSamplerApi33(instance, displayManager);
                    } else {
                        vsyncSampler = new LegacyVsyncSampler(instance, displayManager);
                    }
                }
            }
            helper.vsyncSampler = vsyncSampler;
            helper.samplerInitialized = true;
        }
        VsyncSampler sampler = helper.vsyncSampler;
        if (sampler != null) {
            sampler.enable();
        }
        helper.updateSurfaceRate(false);
    }

    /**
     * Argument 0 sets mode 1 and argument 1 sets mode 0. Argument 2 lowers mode 3 to 2 and keeps
     * lower modes. Other values go to Checks.fail and skip the adjustment reset.
     */
    public final void setMode(int i) {
        switch (i) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 0;
                break;
            case 2:
                mode = Math.min(mode, 2);
                break;
            default:
                Checks.fail();
                return;
        }
        helper.resetAdjustment();
    }

    /**
     * A null surface marks the surface invalid, which sends getReleaseAction down the surfaceless
     * path. Only a different surface detaches the old one and updates the rate; mode is capped at
     * 1 either way.
     */
    public final void setSurface(Surface surface) {
        surfaceValid = surface != null;
        droppedFrame = false;
        FrameTimingHelper helper = this.helper;
        if (helper.surface != surface) {
            helper.detachSurface();
            helper.surface = surface;
            helper.updateSurfaceRate(true);
        }
        mode = Math.min(mode, 1);
    }

    /**
     * Speed must be positive because earlyUs and the extrapolated times divide by it; an unchanged
     * value skips the helper update.
     */
    public final void setPlaybackSpeed(float playbackSpeed) {
        Preconditions.checkArgument(playbackSpeed > 0);
        if (playbackSpeed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = playbackSpeed;
        helper.playbackSpeed = playbackSpeed;
        helper.updateSurfaceRate(false);
    }
}
