/*
 * Holds a mutable pair of float coordinates; both constructors leave them at zero.
 */
package unnamed;

public final class FloatPair {
    public float yValue;
    public float xValue;

    public FloatPair(int i) {
    }

    public FloatPair() {
    }
}
