/*
 * A view of a range of a parent immutable list that shares the parent's backing array and maps
 * each index by adding its start offset, without copying elements.
 */
package unnamed;

public final class ImmutableSubList extends AbstractImmutableList {
    public final transient int length;

    public final AbstractImmutableList parent;
    public final transient int start;

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int startIndex() {
        return this.parent.startIndex() + this.start;
    }

    @Override
    public final int endIndex() {
        return this.parent.startIndex() + this.start + this.length;
    }

    @Override
    public final AbstractImmutableList subList(int i, int i2) {
        Clock.checkPositionIndexes(i, i2, this.length);
        // A sublist of this view is requested from the parent with shifted bounds, so views do not
        // nest; for start 3, subList(1, 4) becomes parent.subList(4, 7).
        return this.parent.subList(this.start + i, i2 + this.start);
    }

    @Override
    public final Object get(int i) {
        Clock.checkElementIndex(i, this.length);
        return this.parent.get(i + this.start);
    }

    public ImmutableSubList(AbstractImmutableList list, int i, int i2) {
        this.parent = list;
        this.start = i;
        this.length = i2;
    }
}
