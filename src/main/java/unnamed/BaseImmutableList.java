package unnamed;

/** An immutable list computed element by element from the structure it views. */
public abstract class BaseImmutableList extends ImmutableSequence {
}
