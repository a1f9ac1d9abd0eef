package unnamed;

public final class ExperimentFlags {
  /**
   * Boolean flag defined in the shared config store, false by default.
   */
  public static final BooleanFlag experimentFlag = ServerTokenHolder.configStore.defineFlag("45759152", false);
}
