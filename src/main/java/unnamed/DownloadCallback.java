/*
 * Base for list adapters: subclasses supply the item count and create and bind view holders, and
 * notifyDataSetChanged forwards to the shared observable. By default every id is -1, every item
 * has view type 0 and recycling does nothing.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class DownloadCallback{
    public final ChangeObservable observable = new ChangeObservable();
    public boolean containerCallback = false;

    
    final public void notifyDataSetChanged(){
        observable.notifyChanged();
    }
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
