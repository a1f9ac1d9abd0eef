/*
 * Holds unknown fields in two parallel arrays, tags and objects, of which only the first count
 * slots are used; ensureCapacity grows both together, and equals and hashCode look only at those
 * slots.
 */
package unnamed;

import java.util.Arrays;

/** The fields of a message that its schema does not know: tags with their values, in arrival order. */
public final class UnknownFieldSet {
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public final void ensureCapacity(int capacity) {
        if (capacity > tags.length) {
            // Growth reaches at least capacity and at least 8, or one and a half times count once
            // count is 4 or more: with count 10 and 10 slots, asking for 11 gives 15.
            int newLength = Math.max(capacity, count < 4 ? 8 : count + (count >> 1));
            tags = Arrays.copyOf(tags, newLength);
            objects = Arrays.copyOf(objects, newLength);
        }
    }

    public final void makeImmutable() {
        mutable = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet that = (UnknownFieldSet) other;
        if (count != that.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // Arrays may be longer than count, so slots past count are never compared.
            if (tags[i] != that.tags[i] || !objects[i].equals(that.objects[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 * 31 plus count, then folds in each tag and value in order.
        int h = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            h = h * 31 + tags[i];
            h = h * 31 + objects[i].hashCode();
        }
        return h;
    }
}
