package unnamed;

/** Settings a module is set up with; none are needed beyond the defaults. */
public final class ModuleConfig {
}
