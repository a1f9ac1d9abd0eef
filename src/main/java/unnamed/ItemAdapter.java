/*
 * Fills a RecyclerView from the items list: each row is inflated from one list-item layout, shows
 * an ItemModel's name and description, and opens its link with an ACTION_VIEW intent when tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of ItemModel tiles (kind 1: the virtual labs sheet): each shows its name and description,
 * and a tap opens its page when it has one.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final byte kind;
    public List items = new ArrayList();

    public ItemAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_exam_list_items, parent, false);
        return new RecyclerViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // items is a raw List, so each element must be an ItemModel or this cast throws.
        final ItemModel item = (ItemModel) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(item.name);
        TextView detail = holder.itemView.findViewById(R.id.noQuestionview);
        // findViewById gives null when the layout has no such view, and then only the name is
        // shown.
        if (detail != null) {
            detail.setText(item.description);
        }
        // Rows are recycled, so the listener is replaced on every bind to capture the item now at
        // this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty link makes the tap do nothing.
                if (item.link != null && !item.link.isEmpty()) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
                }
            }
        });
    }
}
