package unnamed;

/**
 * Implemented by types that can supply their base behavior.
 */
public interface HasBehavior {

    BaseBehavior getBehavior();
}
