package unnamed;

/** The shared default options of the proto messages; it holds no state of its own. */
public final class ProtoDefaults {
}
