/*
 * Implements a sorted map that holds up to 16 entries in a sorted list and puts larger keys in a
 * TreeMap overflow. putEntry moves the last list entry into the overflow when the list is full.
 * removeArrayEntry refills the list with the smallest overflow key. Together these keep every list
 * key below every overflow key. Lookups binary-search the list first and then check the overflow,
 * and every write calls checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
  public static final int DEFAULT_FLAG = 0;
  public boolean immutable;
  public List entryList;
  public Map overflowEntries;
  public Map descendingOverflow;
  public volatile EntrySetView entrySetView;

  /**
   * Starts with shared immutable empty collections; putEntry and getOverflowMap put an ArrayList
   * and a TreeMap in their place on first use.
   */
  public static SmallSortedMap emptyMap() {
    SmallSortedMap smallSortedMap = new SmallSortedMap();
    smallSortedMap.entryList = Collections.emptyList();
    Map emptyMap = Collections.emptyMap();
    smallSortedMap.descendingOverflow = emptyMap;
    smallSortedMap.overflowEntries = emptyMap;
    return smallSortedMap;
  }

  @Override // java.util.Map
  public final int size() {
    int size = this.entryList.size();
    return size + this.overflowEntries.size();
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final boolean containsKey(Object key) {
    Comparable comparable = (Comparable) key;
    // Because of the cast to Comparable, a key that is not Comparable throws ClassCastException
    // instead of returning false.
    return findIndex(comparable) >= 0 || this.overflowEntries.containsKey(comparable);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Object get(Object key) {
    Comparable comparable = (Comparable) key;
    int findIndex = findIndex(comparable);
    if (findIndex >= 0) {
      return ((MapEntry) this.entryList.get(findIndex)).value;
    }
    return this.overflowEntries.get(comparable);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Object put(Object key, Object value) {
    return putEntry((Comparable) key, value);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final void clear() {
    checkMutable();
    // clear is called only on collections that are not empty, so the empty placeholders from
    // emptyMap are never touched.
    if (!this.entryList.isEmpty()) {
      this.entryList.clear();
    }
    if (!this.overflowEntries.isEmpty()) {
      this.overflowEntries.clear();
    }
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Object remove(Object key) {
    checkMutable();
    Comparable comparable = (Comparable) key;
    int findIndex = findIndex(comparable);
    if (findIndex >= 0) {
      return removeArrayEntry(findIndex);
    }
    if (this.overflowEntries.isEmpty()) {
      return null;
    }
    return this.overflowEntries.remove(comparable);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Set entrySet() {
    if (this.entrySetView == null) {
      this.entrySetView = new EntrySetView(this, (byte) 1);
    }
    return this.entrySetView;
  }

  public final void checkMutable() {
    if (this.immutable) {
      AudioDescriptors.reportImmutable();
    }
  }

  // Binary search; returns -(insertion point + 1) when the key is absent
  public final int findIndex(Comparable comparable) {
    // The last entry is checked first, so keys added in ascending order need no binary search. For
    // keys [1, 3, 5], the key 6 returns -4 (insert at 3) from this check. The key 4 goes on to the
    // search, where i ends at 2, and returns -3.
    int size = this.entryList.size() - 1;
    if (size >= 0) {
      int compareTo = comparable.compareTo(((MapEntry) this.entryList.get(size)).key);
      if (compareTo > 0) {
        return -(size + 2);
      }
      if (compareTo == 0) {
        return size;
      }
    }
    int i = 0;
    while (i <= size) {
      int i2 = (i + size) / 2;
      int compareTo2 = comparable.compareTo(((MapEntry) this.entryList.get(i2)).key);
      if (compareTo2 < 0) {
        size = i2 - 1;
      } else if (compareTo2 <= 0) {
        return i2;
      } else {
        i = i2 + 1;
      }
    }
    return -(i + 1);
  }

  public final Object putEntry(Comparable k, Object v) {
    checkMutable();
    int findIndex = findIndex(k);
    if (findIndex >= 0) {
      return ((MapEntry) this.entryList.get(findIndex)).setValue(v);
    }
    checkMutable();
    // The first insert replaces an empty placeholder that is not an ArrayList with an ArrayList
    // sized for the 16-entry limit.
    if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
      this.entryList = new ArrayList(16);
    }
    int i = -(findIndex + 1);
    // A key whose sorted position is past the 16th slot goes straight into the overflow, and the
    // overflow's put returns any earlier value.
    if (i >= 16) {
      return getOverflowMap().put(k, v);
    }
    // A full list first moves its largest entry into the overflow, which keeps the list at 16
    // entries and its keys below those in the overflow.
    if (this.entryList.size() == 16) {
      MapEntry remove = (MapEntry) this.entryList.remove(15);
      getOverflowMap().put(remove.key, remove.value);
    }
    this.entryList.add(i, new MapEntry(this, k, v));
    return null;
  }

  public final Map.Entry getEntryAt(int i) {
    return (Map.Entry) this.entryList.get(i);
  }

  public final SortedMap getOverflowMap() {
    checkMutable();
    // The TreeMap and its descending view are created together, so descendingOverflow views the
    // same map.
    if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
      TreeMap treeMap = new TreeMap();
      this.overflowEntries = treeMap;
      this.descendingOverflow = treeMap.descendingMap();
    }
    return (SortedMap) this.overflowEntries;
  }

  public final Set getOverflowEntrySet() {
    return this.overflowEntries.isEmpty() ? Collections.emptySet() : this.overflowEntries.entrySet();
  }

  public final Object removeArrayEntry(int i) {
    checkMutable();
    Object value = ((MapEntry) this.entryList.remove(i)).value;
    if (!this.overflowEntries.isEmpty()) {
      // The TreeMap iterator returns the smallest overflow key first. That entry is appended to
      // the end of the list, which fills the freed slot and keeps the order.
      Iterator it = getOverflowMap().entrySet().iterator();
      Map.Entry entry = (Map.Entry) it.next();
      this.entryList.add(new MapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
      it.remove();
    }
    return value;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof SmallSortedMap)) {
        return super.equals(obj);
      }
      SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
      int size = size();
      if (size != smallSortedMap.size()) {
        return false;
      }
      int size2 = this.entryList.size();
      // When the list sizes differ, entries cannot be compared position by position, so the
      // general entry-set comparison is used.
      if (size2 != smallSortedMap.entryList.size()) {
        return entrySet().equals(smallSortedMap.entrySet());
      }
      for (int i = 0; i < size2; i++) {
        if (!getEntryAt(i).equals(smallSortedMap.getEntryAt(i))) {
          return false;
        }
      }
      if (size2 != size) {
        return this.overflowEntries.equals(smallSortedMap.overflowEntries);
      }
      return true;
    }
    return true;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final int hashCode() {
    int size = this.entryList.size();
    int i = 0;
    for (int i2 = 0; i2 < size; i2++) {
      i += this.entryList.get(i2).hashCode();
    }
    // Adds up the entry hash codes as Map.hashCode does. The overflow map's hashCode is the same
    // sum for its own entries, so how entries are split between list and overflow does not change
    // the result.
    return this.overflowEntries.size() > 0 ? this.overflowEntries.hashCode() + i : i;
  }
}
