/*
 * Checks whether a stream of long values advances by a steady amount. The first two samples fix
 * the reference delta. Each later delta within 1,000,000 of it is counted and added to deltaSum;
 * otherwise its slot is flagged. isStable needs more than 15 samples and no flagged slots.
 */
package unnamed;

import java.util.Arrays;

public final class SampleWindow {
    static final int WINDOW_SIZE = 15;

    // Per-slot flags for deltas that strayed from the first delta
    public final boolean[] outliers = new boolean[WINDOW_SIZE];

    public long sampleCount;
    public long deltaSum;
    public long lastDelta;
    public long lastValue;
    public int outlierCount;
    public long startValue;
    public long validCount;

    public final void addSample(long value) {
        long current = value;
        long count = this.sampleCount;
        if (count == 0) {
            this.startValue = current;
        } else if (count == 1) {
            this.deltaSum = current - this.startValue;
            this.validCount = 1;
            this.lastDelta = this.deltaSum;
        } else {
            long delta = current - this.lastValue;
            // Example: at sampleCount 17 the slot is 2. A later in-range delta that lands in the
            // same slot clears its flag, so outlierCount counts flagged positions among the 15
            // slots.
            int slot = (int) (count % WINDOW_SIZE);
            if (Math.abs(delta - this.lastDelta) <= 1000000) {
                this.validCount++;
                this.deltaSum += delta;
                if (this.outliers[slot]) {
                    this.outliers[slot] = false;
                    this.outlierCount--;
                }
            } else if (!this.outliers[slot]) {
                this.outliers[slot] = true;
                this.outlierCount++;
            }
        }
        this.sampleCount++;
        this.lastValue = current;
    }

    /**
     * lastValue, startValue and lastDelta are left as they are, but with sampleCount at 0 the next
     * two samples overwrite them before they are read.
     */
    public final void reset() {
        this.sampleCount = 0;
        this.validCount = 0;
        this.deltaSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outliers, false);
    }

    public final boolean isStable() {
        return this.sampleCount > WINDOW_SIZE && this.outlierCount == 0;
    }
}
