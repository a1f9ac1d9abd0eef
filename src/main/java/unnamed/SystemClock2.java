package unnamed;

/**
 * A clock that is moved to a given time; reference keeps the system's monotonic time at that
 * moment.
 */
public final class SystemClock2 {
    public long timeUs;
    public long reference;

    public final void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
        this.reference = System.nanoTime();
    }

    public final long getTimeUs() {
        return timeUs;
    }
}
