package unnamed;

/**
 * A reference to a property bound to its receiver, described by its owner class, name and JVM
 * signature; reading it gives the property's value for that receiver.
 */
public abstract class PropertyBinding implements ReadableRef {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public PropertyBinding(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    /** This binding as a readable reference. */
    public ReadableRef asReadable() {
        return this;
    }

    @Override
    public String toString() {
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
