/*
 * Immutable list of track group items that can report whether any group of a given type has a
 * selected track. EMPTY is the shared instance with no items.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;

public final class TrackGroupList {
	public static final TrackGroupList EMPTY;
	public final ImmutableList items;
	static {
		EMPTY = new TrackGroupList(ImmutableList.of());
		MediaUtil.toRadixString(0);
	}
	public TrackGroupList(ImmutableList items) {
		// The stored list is immutable, so the items cannot change after construction.
		this.items = ImmutableList.copyOf(items);
	}
	public final boolean hasSelectedTrack(int i) {
		int i2 = 0;
		while (true) {
			ImmutableList immutableList = this.items;
			if (i2 >= immutableList.size()) {
				return false;
			}
			TrackGroupItem trackGroupInfo = (TrackGroupItem) immutableList.get(i2);
			// A group matches only when its type equals i and at least one of its selected flags
			// is true. An empty list returns false.
			if (Booleans.contains(trackGroupInfo.selected, true) && trackGroupInfo.group.type == i) {
				break;
			}
			i2++;
		}
		return true;
	}
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses an exact class check, not instanceof. Two lists are equal when their items are
		// equal element by element in order.
		if (obj != null && TrackGroupList.class == obj.getClass()) {
			TrackGroupList trackGroupList = (TrackGroupList) obj;
			return this.items.equals(trackGroupList.items);
		}
		return false;
	}
	@Override
	public final int hashCode() {
		return this.items.hashCode();
	}
}
