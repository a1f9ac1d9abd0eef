package unnamed;

/**
 * The scheduler's answer for one frame: how early it is and when to release it; both are unset
 * (-9223372036854775807) until worked out.
 */
public final class FrameInfo {
    public long earlyUs = -9223372036854775807L;
    public long releaseTimeNs = -9223372036854775807L;
}
