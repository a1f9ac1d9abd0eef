package unnamed;

/** A flag holding a long value. */
public final class LongFlag extends FlagValue {
    public LongFlag(String name, FlagBuilder builder, long defaultValue) {
        super(name, builder, defaultValue);
    }
}
