/*
 * Base for list adapters: a RecyclerView adapter whose subclasses supply the item count and create
 * and bind view holders. By default every id is -1, every item
 * has view type 0 and recycling does nothing.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadCallback extends RecyclerView.Adapter<RecyclerViewHolder> {
    public boolean containerCallback = false;

    public long getItemId(int position) {
        return -1L;
    }
    public int getItemViewType(int position){
        return 0;
    }
    public abstract int getItemCount();
    
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup ev, int type);
    public abstract void onBindViewHolder(RecyclerViewHolder vh, int i);
    public void onViewRecycled(RecyclerViewHolder holder) {}
}
