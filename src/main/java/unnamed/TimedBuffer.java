/*
 * Declares a store of timed entries that can be added, listed, counted, trimmed and cleared
 * relative to a time in milliseconds.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface TimedBuffer {

    public boolean addEntry(TimedEntry _timeBoundaries, long timeMs);
    public ImmutableList getEntries(long timeMs);
    void clear();

    public long countBefore(long timeMs);
    long nextTimeAfter(long timeMs);
    void removeBefore(long timeMs);
}
