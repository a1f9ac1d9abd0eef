package unnamed;

/** Base of the bindings; it declares nothing the code uses, subclasses carry their own behaviour. */
public abstract class bi2 {
}
