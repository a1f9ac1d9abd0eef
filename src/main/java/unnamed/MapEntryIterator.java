/*
 * Walks an IterableArrayMap by index and is itself the Map.Entry it returns, so next() hands back
 * this object, and getKey, getValue, setValue and equals read the map at the current index. The
 * entry is usable only between a next() and the following remove(); at other times these methods
 * call Errors.illegalState. remove deletes through ArrayMap.removeAt and steps both counters back,
 * so iteration continues from the same position.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
    /**
     * Starts at -1 so the first next() moves to slot 0.
     */
    public int index;
    public final IterableArrayMap table;

    public MapEntryIterator(IterableArrayMap table) {
        this.table = table;
        // Snapshot of the last valid slot. An empty map gives -1, so hasNext is false at once.
        // Only this iterator's own remove keeps it in step with the map.
        lastIndex = table.size - 1;
        index = -1;
    }

    public int lastIndex;
    /**
     * Set by next() and cleared by remove(); every entry accessor checks it first.
     */
    public boolean entryValid;

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (!entryValid) {
            Errors.illegalState("This container does not support retaining Map.Entry objects");
            return false;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        ArrayMap arrayMap = (ArrayMap) table;
        return Equality.areEqual(entry.getKey(), arrayMap.keyAt(this.index)) && Equality.areEqual(entry.getValue(), arrayMap.valueAt(this.index));
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        if (entryValid) {
            return ((ArrayMap) this.table).keyAt(this.index);
        }
        Errors.illegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        if (entryValid) {
            return ((ArrayMap) this.table).valueAt(this.index);
        }
        Errors.illegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        if (!this.entryValid) {
            Errors.illegalState("This container does not support retaining Map.Entry objects");
            return 0;
        }
        ArrayMap map = (ArrayMap) this.table;
        int i = this.index;
        Object key = map.keyAt(i);
        ArrayMap sameMap = (ArrayMap) this.table;
        int current = this.index;
        Object value = sameMap.valueAt(current);
        // Follows the Map.Entry rule: key hash XOR value hash, with null counting as 0.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            Errors.noSuchElement();
            return null;
        }
        this.index++;
        this.entryValid = true;
        return this;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.entryValid) {
            ReflectionLogger.reportIllegalState();
            return;
        }
        ArrayMap arrayMap = (ArrayMap) this.table;
        int i = this.index;
        arrayMap.removeAt(i);
        // Stepping back makes the next call to next() land on the same slot number, and lowering
        // lastIndex tracks the smaller map. Clearing entryValid blocks a second remove before the
        // next next().
        this.index--;
        this.lastIndex--;
        this.entryValid = false;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        if (!this.entryValid) {
            Errors.illegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
        ArrayMap arrayMap = (ArrayMap) this.table;
        return arrayMap.setValueAt(this.index, obj);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Reads through getKey and getValue, so it fails the same way when no entry is current.
        return getKey() + "=" + getValue();
    }
}
