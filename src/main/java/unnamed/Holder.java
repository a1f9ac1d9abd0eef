package unnamed;

/** Something held for a later step; its kinds are told apart by their class. */
public interface Holder {
}
