/*
 * Abstract base that passes 0 to the Equality constructor for every subclass.
 */
package unnamed;

public abstract class BaseTask extends Equality {
    protected BaseTask() {
        super(0);
    }
}
