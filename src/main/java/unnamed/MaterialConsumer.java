/*
 * Holds the arguments of one load-started notification. accept passes them to a LoadEventListener:
 * the item's first value, its second value cast to PeriodId, the load event info, the load data
 * and the position.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MaterialConsumer implements Consumer2 {
	public final Settings2 item;
	public final LoadEventInfo itemInfo;
	public final MediaLoadData listener;
	public final int position;

	public MaterialConsumer(Settings2 item, LoadEventInfo itemInfo, MediaLoadData listener, int position) {
		this.item = item;
		this.itemInfo = itemInfo;
		this.listener = listener;
		this.position = position;
	}

	@Override // unnamed.Consumer2
	public final void accept(Object listener) {
		LoadEventListener loadEventListener = (LoadEventListener) listener;
		Settings2 item = this.item;
		loadEventListener.onLoadStarted(item.first, (PeriodId) item.second, this.itemInfo, this.listener, this.position);
	}
}
