/*
 * Holds immutable start and end integers as a range, stored exactly as given without comparing
 * them.
 */
package unnamed;

public final class IntPair implements RangeSpec {
    public final int endValue;
    public final int startValue;

    public IntPair(int start, int end) {
        this.startValue = start;
        this.endValue = end;
    }
}
