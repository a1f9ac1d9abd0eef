package unnamed;

/**
 * Makes a lazily built value from its owner; kind 1 builds the database helper of a LazyOpenHelper
 * from its context, name and callback.
 */
public final class LazyInitializer implements ValueInitializer {
    public final byte kind;
    public final Object target;

    public LazyInitializer(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object initialize() {
        switch (kind) {
            case 1:
            default: {
                LazyOpenHelper owner = (LazyOpenHelper) target;
                OpenHelper helper = new OpenHelper(owner.context, owner.databaseName, owner.callback);
                helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled);
                return helper;
            }
        }
    }
}
