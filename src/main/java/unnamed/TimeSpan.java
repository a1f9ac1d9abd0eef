/*
 * Immutable named interval with start and end times in milliseconds; the constructor takes the
 * name last.
 */
package unnamed;

public final class TimeSpan {
    public final String name;
    public final long startMillis;
    public final long endMillis;

    public TimeSpan(long startMillis, long endMillis, String name) {
        this.name = name;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
