/*
 * Routes the three RecyclerView.Adapter callbacks to abstract methods: getItemCount to itemCount,
 * onCreateViewHolder to createHolder and onBindViewHolder to bindHolder, passing arguments and
 * results through unchanged. The callbacks are final, so subclasses supply only those three.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose rows are made by createHolder and filled by bindHolder. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public abstract int itemCount();

    public abstract void bindHolder(RecyclerViewHolder holder, int position);

    public abstract RecyclerViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
