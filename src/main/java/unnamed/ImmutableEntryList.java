/*
 * Read-only list view of a CompactImmutableMap's entries, built on each get from the map's flat
 * key/value array without copying that array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends BaseImmutableList {

	public final CompactImmutableMap source;

	public ImmutableEntryList(CompactImmutableMap map) {
		this.source = map;
	}

	@Override
	public Object get(int index) {
		CompactImmutableMap imap = source;
		ComparatorUtils.checkElementIndex(index, imap.entryCount);
		// Keys and values are stored alternately in one array.
		Object[] neo = imap.keysAndValues;
		// Entry i reads its key from slot 2i and its value from slot 2i + 1, so index 2 reads
		// slots 4 and 5; a null in either slot throws NullPointerException.
		Object key = neo[index + index];
		Objects.requireNonNull(key);
		Object value = neo[index + index + 1];
		Objects.requireNonNull(value);
		return new AbstractMap.SimpleImmutableEntry(key,value);
	}

	@Override
	public int size() {
		return this.source.entryCount;
	}

	@Override
	public boolean isPartialView() {
		return true;
	}

}
