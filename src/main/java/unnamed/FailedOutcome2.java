/*
 * An object whose only behavior is printing itself as "Failed".
 */
package unnamed;

public class FailedOutcome2 {
    public FailedOutcome2() {
    }

    public String toString() { return "Failed"; }
}
