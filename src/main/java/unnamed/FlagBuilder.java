package unnamed;

/** Carries the flag configuration that flags built from it read their values through. */
public final class FlagBuilder {
    public FlagConfig config;
}
