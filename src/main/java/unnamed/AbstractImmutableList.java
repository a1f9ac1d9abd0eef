package unnamed;

/** An immutable list whose sublists are views over it rather than copies. */
public abstract class AbstractImmutableList extends ImmutableSequence {

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        Clock.checkPositionIndexes(fromIndex, toIndex, size());
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }
}
