package unnamed;

/** Counters of decoder work, updated under the set's own lock. */
public final class CounterSet {
}
