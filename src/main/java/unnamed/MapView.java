/*
 * Presents an ArrayMap as a Collection of either its entries or its keys, chosen by mode, and
 * every operation branches on that mode. Reads and removals go straight to the backing map, so the
 * view always reflects the map's current contents. Adding through the view is refused in both
 * modes. remove, removeAll and retainAll call the map's ensureMutable before any lookup that may
 * lead to a removal.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends MapCollectionBase {
    // 0: view over the map's entries, otherwise view over its keys
    public final byte mode;

    public final ArrayMap map;

    public MapView(ArrayMap arrayMap, byte b) {
        super(0);
        this.mode = b;
        this.map = arrayMap;
    }

    @Override
    public final int size() {
        ArrayMap arrayMap = this.map;
        // Both views have one element per mapping, so both return the map's size.
        switch (mode){
            case 0:
                return arrayMap.size;
            default:
                return arrayMap.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Adding is refused in both modes; in entry mode the cast throws ClassCastException first
        // for a non-entry argument, and getClass throws NullPointerException for null.
        switch (mode) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override 
    public final boolean addAll(Collection collection) {
        // getClass rejects a null collection with NullPointerException before the
        // unsupported-operation error is reached.
        collection.getClass();
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override 
    public final void clear() {
        ArrayMap arrayMap = this.map;
        // Clearing either view empties the whole backing map.
        switch (mode) {
            case 0:
                arrayMap.clear();
                return;
            default:
                arrayMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        ArrayMap arrayMap = this.map;
        switch (mode) {
            case 0:
                // An entry matches only if its key is present and the stored value equals the
                // entry's value under Equality.equal; with {a=1}, (a,1) is found while (a,2) and
                // (b,1) are not, and a non-entry gives false.
                boolean bl = obj instanceof Map.Entry;
                boolean bl2 = false;
                if (bl) {
                    Map.Entry entry = (Map.Entry)obj;
                    int n = arrayMap.indexOf(entry.getKey());
                    if (n >= 0) {
                        Object[] arrobject = arrayMap.values;
                        arrobject.getClass();
                        bl2 = Equality.equal(arrobject[n], entry.getValue());
                    }
                }
                return bl2;
            default:
                return arrayMap.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        switch (mode) {
            case 0:
                // Entry mode hands the whole collection to the map's own containsAll, while key
                // mode uses the base class's check.
                collection.getClass();
                return arrayMap.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        ArrayMap arrayMap = this.map;
        switch (mode) {
            case 0:
                return arrayMap.isEmpty();
            default:
                return arrayMap.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        ArrayMap arrayMap = this.map;
        // Any nonzero mode becomes iterator mode 1, so the iterator only ever receives 0 or 1.
        switch (mode) {
            case 0:
                return new MapIterator(arrayMap, (byte)0);
            default:
                return new MapIterator(arrayMap, (byte)1);
        }
    }

    @Override 
    public final boolean remove(Object obj) {
        boolean bl = true;
        ArrayMap arrayMap = this.map;
        switch (mode) {
            case 0:
                // A non-entry returns false at once without calling ensureMutable; an entry is
                // removed only when both its key and its value match, and true is returned only in
                // that case.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)obj;
                    arrayMap.ensureMutable();
                    int n = arrayMap.indexOf(entry.getKey());
                    if (n >= 0) {
                        Object[] arrobject = arrayMap.values;
                        arrobject.getClass();
                        if (Equality.equal(arrobject[n], entry.getValue())) {
                            arrayMap.removeAt(n);
                            return bl;
                        }
                    }
                    bl = false;
                } else {
                    return false;
                }
                break;
            default:
                // Key mode calls ensureMutable even when the key turns out to be absent; a missing
                // key returns false, otherwise the mapping at the found index is removed.
                arrayMap.ensureMutable();
                int n2 = arrayMap.indexOf(obj);
                if (n2 < 0) {
                    bl = false;
                } else {
                    arrayMap.removeAt(n2);
                }
                return bl;
        }
        return bl;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        collection.getClass();
        switch (mode) {
            case 0:
                // ensureMutable runs on the map before the base class processes the collection,
                // the same in both modes.
                arrayMap.ensureMutable();
                return super.removeAll(collection);
            default:
                arrayMap.ensureMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        collection.getClass();
        switch (mode) {
            case 0:
                arrayMap.ensureMutable();
                return super.retainAll(collection);
            default:
                arrayMap.ensureMutable();
                return super.retainAll(collection);
        }
    }
}
