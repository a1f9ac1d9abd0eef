/*
 * An inclusive range of ints walked by a nonzero step in either direction.
 */
package unnamed;

/** The ints from first to last (inclusive) by step. */
public final class IndexProgression {
    public final int first;
    public final int last;
    public final int step;

    public IndexProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // Emptiness depends on direction: first 5 and last 1 is empty with step 1 but not with
        // step -1.
        return step > 0 ? first > last : first < last;
    }
}
