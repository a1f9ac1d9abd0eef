/*
 * Sorted map that holds up to 16 entries in a sorted array and the rest in an overflow TreeMap.
 * Every overflow key is greater than every array key. Lookups binary-search the array first and
 * then fall back to the overflow. An insert into a full array pushes the array's last entry into
 * the overflow, and a removal pulls the smallest overflow entry back, so the array is always the
 * sorted prefix. Each mutator calls checkMutable first. The overflow starts as a shared empty map
 * and becomes a TreeMap when first needed.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap2 extends AbstractMap {
    /**
     * Entry-set view, created on the first call to entrySet and then reused.
     */
    public volatile EntrySetView entrySetCache;
    /**
     * Array of MapEntry with a fixed length of 16, allocated on the first insert. Only the first
     * entryCount slots are in use, in ascending key order.
     */
    public Object[] entries;
    public int entryCount;
    /**
     * Holds the entries beyond the array. After getOverflowMap installs a TreeMap,
     * overflowDescending is that map's descending view.
     */
    public Map overflow;
    public Map overflowDescending;
    /**
     * When set, every mutator reports through AudioDescriptors.reportImmutable before doing
     * anything else.
     */
    public boolean isImmutable;

    public SmallSortedMap2() {
        // Both fields share the immutable empty map until getOverflowMap replaces them with a
        // TreeMap.
        Map map = Collections.emptyMap();
        this.overflow = map;
        this.overflowDescending = map;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, (byte) 2);
        }
        return this.entrySetCache;
    }

    /**
     * If both maps split their entries between array and overflow at the same point, it compares
     * the array entries pairwise and then the overflow maps. A different split falls back to
     * comparing entry sets. Any other kind of map uses AbstractMap equality.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap2)) {
            return super.equals(o);
        }
        SmallSortedMap2 smallSortedMap = (SmallSortedMap2) o;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int i = this.entryCount;
        if (i != smallSortedMap.entryCount) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!getEntryAt(i2).equals(smallSortedMap.getEntryAt(i2))) {
                return false;
            }
        }
        // The overflow maps only need comparing when some entries live outside the array.
        if (i != size) {
            return overflow.equals(smallSortedMap.overflow);
        }
        return true;
    }

    // Binary search over the array part; a negative result encodes -(insertion point + 1)
    public final int findIndex(Comparable key) {
        // Tests the largest array key first, so keys added in ascending order cost one comparison
        // each. Example: with 3 entries, a key above entries[2] returns -(2 + 2) = -4, which is
        // insertion point 3.
        int size = this.entryCount - 1;
        if (size >= 0) {
            int compare = key.compareTo(((MapEntry) entries[size]).key);
            if (compare > 0) {
                return -(size + 2);
            }
            if (compare == 0) {
                return size;
            }
        }
        int low = 0;
        while (low <= size) {
            // Addition binds tighter than the shift, so this computes (size + low) / 2.
            int median = size + low >> 1;
            int compare2 = key.compareTo(((MapEntry) entries[median]).key);
            if (compare2 < 0) {
                size = median - 1;
            } else if (compare2 > 0) {
                low = median + 1;
            } else {
                return median;
            }
        }
        return -(low + 1);
    }

    /**
     * Checks the index against entryCount rather than the array length, so unused slots throw as
     * well.
     */
    public final MapEntry getEntryAt(int i) {
        if (i >= this.entryCount) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (MapEntry) entries[i];
    }

    /**
     * An empty overflow yields Collections.emptySet().
     */
    public final Set getOverflowEntrySet() {
        if (overflow.isEmpty()) {
            return Collections.emptySet();
        }
        return overflow.entrySet();
    }

    /**
     * Adds up the hash codes of the array entries, plus the overflow map's hash code when the
     * overflow has entries.
     */
    @Override
    public final int hashCode() {
        int hashCode = 0;
        int i = this.entryCount;
        for (int i2 = 0; i2 < i; i2++) {
            hashCode += this.entries[i2].hashCode();
        }
        if (overflow.size() > 0) {
            return hashCode + overflow.hashCode();
        }
        return hashCode;
    }

    public final void checkMutable() {
        if (isImmutable) {
            AudioDescriptors.reportImmutable();
        }
    }

    /**
     * On the first call it replaces the empty placeholder with a TreeMap and keeps the descending
     * view in step. The map returned is the live overflow.
     */
    public final SortedMap getOverflowMap() {
        checkMutable();
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.overflowDescending = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    /**
     * If the key is already in the array, it replaces the value and returns the old one. Otherwise
     * it returns null for an array insert, or whatever the overflow put returns.
     */
    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int findIndex = findIndex(key);
        if (findIndex >= 0) {
            return ((MapEntry) entries[findIndex]).setValue(value);
        }
        checkMutable();
        if (entries == null) {
            entries = new Object[16];
        }
        // Decodes the insertion point; for example, findIndex -4 gives i = 3.
        int i = -(findIndex + 1);
        // A key greater than all 16 array keys goes straight to the overflow.
        if (i >= 16) {
            return getOverflowMap().put(key, value);
        }
        // The array is full: move its last entry into the overflow map
        if (entryCount == 16) {
            MapEntry lastEntry = (MapEntry) entries[15];
            // Dropping the count to 15 means the increment below brings it back to 16.
            entryCount = 15;
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] array = entries;
        // Shifts 15 - i entries up one slot. For i = 3, slots 3..14 move to 4..15, and slot 15 is
        // free because it was either empty or has just moved to the overflow.
        System.arraycopy(array, i, array, i + 1, 15 - i);
        entries[i] = new MapEntry(this, key, value);
        entryCount++;
        return null;
    }

    @Override
    public final void clear() {
        // The array is dropped here and allocated again on the next insert.
        checkMutable();
        if (entryCount != 0) {
            entries = null;
            entryCount = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // The key is cast to Comparable, so a key that is not Comparable throws
        // ClassCastException. The overflow is searched only when the array misses.
        return findIndex((Comparable) key) >= 0 || overflow.containsKey(key);
    }

    @Override
    public final Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((MapEntry) entries[findIndex]).value;
        }
        return overflow.get(comparable);
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    @Override
    public final Object remove(Object key) {
        // Removing from the array refills the array from the overflow. Removing a key that lives
        // only in the overflow leaves the array unchanged.
        checkMutable();
        Comparable comparable = (Comparable) key;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeEntryAt(findIndex);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(comparable);
    }

    /**
     * Shifts the later entries down to close the gap. Example: removing index 2 out of 16 moves 16
     * - 2 - 1 = 13 entries, from slots 3..15 down to 2..14. Slot 15 is then refilled from the
     * overflow.
     */
    public final Object removeEntryAt(int i) {
        checkMutable();
        Object[] array = this.entries;
        Object value = ((MapEntry) array[i]).value;
        System.arraycopy(array, i + 1, array, i, (this.entryCount - i) - 1);
        this.entryCount--;
        // Refill the freed array slot with the smallest overflow entry
        if (!overflow.isEmpty()) {
            // The overflow is a TreeMap here, so its first entry has the smallest key. Moving it
            // keeps every array key below every overflow key, and iterator.remove deletes it from
            // the overflow.
            Iterator iterator = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            this.entries[this.entryCount] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            iterator.remove();
        }
        return value;
    }

    @Override
    public final int size() {
        return this.entryCount + overflow.size();
    }
}
