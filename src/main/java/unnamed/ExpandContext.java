package unnamed;

/**
 * Passed along one expand or simplify run of an expression tree, through every factor it visits.
 */
public final class ExpandContext {
}
