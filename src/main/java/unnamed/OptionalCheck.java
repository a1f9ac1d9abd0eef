/*
 * Base check that by default reports itself disabled and rejects every input.
 */
package unnamed;

public abstract class OptionalCheck {
    public boolean isEnabled() {
        return false;
    }

    public boolean accepts(int[] values) {
        return false;
    }
}
