/*
 * Holds one BooleanFlag made by configStore.createFetcher with an id and false.
 */
package unnamed;

public final class ExperimentFlags {
  public static final BooleanFlag experimentFlag = ServerTokenHolder.configStore.createFetcher("45759152", false);
}
