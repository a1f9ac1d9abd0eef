package unnamed;

/** A flag holding a boolean value. */
public final class BooleanFlag extends FlagValue {
    public BooleanFlag(String name, FlagBuilder builder, boolean defaultValue) {
        super(name, builder, defaultValue);
    }
}
