/*
 * Declares a BaseObserver subclass that adds no state or behaviour of its own.
 */
package unnamed;

public final class EmptyOutcome extends BaseObserver {

}
