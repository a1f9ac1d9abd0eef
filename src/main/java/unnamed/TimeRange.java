/*
 * Immutable titled span from startTime to endTime; the constructor does not check their order.
 */
package unnamed;

public final class TimeRange {
    public final String title;
    public final long startTime;
    public final long endTime;
    public TimeRange(long startTime, long endTime, String title) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
