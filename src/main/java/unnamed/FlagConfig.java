package unnamed;

import java.util.Set;

/** The source that flags read from, whether overrides are allowed, and the names they may override. */
public final class FlagConfig {
    public final FlagSource source;
    public final boolean allowOverrides;
    public final Set<String> overrideNames;

    public FlagConfig(FlagSource source, boolean allowOverrides, Set<String> overrideNames) {
        this.source = source;
        this.allowOverrides = allowOverrides;
        this.overrideNames = overrideNames;
    }
}
