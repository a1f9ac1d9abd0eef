package unnamed;

/** An item gathered into a list being built. */
public interface CollectedItem {
}
