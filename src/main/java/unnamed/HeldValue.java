package unnamed;

/** The value a ValueHolder keeps; no caller reads more of it than the reference. */
public interface HeldValue {
}
