/*
 * Mutable holder of an untyped list plus start and elapsed times, both zero at first.
 */
package unnamed;

import java.util.ArrayList;

public final class TimingBuffer {
    public final ArrayList items = new ArrayList();
    public long startTime = 0;
    public long elapsed = 0;
}
