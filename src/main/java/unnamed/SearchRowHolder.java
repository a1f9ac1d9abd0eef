/*
 * Finds the views of one search-result row once, when the holder is made, and keeps them in fields
 * for the adapter to fill. The click listener on the parent view gets this holder, and the
 * holder's position() gives the row's place in the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

/** A row of the question search: the question, its type and its subject; a tap opens it. */
public final class SearchRowHolder extends RecyclerViewHolder {
    public final SearchResultAdapter state;
    public final ImageView icon;
    public final TextView name;
    public final TextView type;
    public final TextView subject;

    public SearchRowHolder(SearchResultAdapter state, View view) {
        super(view);
        this.state = state;
        this.icon = (ImageView) view.findViewById(R.id.iconView);
        this.name = (TextView) view.findViewById(R.id.nameView);
        this.type = (TextView) view.findViewById(R.id.noQuestionview);
        this.subject = (TextView) view.findViewById(R.id.takenView);
        // Each holder sets the same icon once, at construction.
        icon.setImageResource(R.drawable.ic_school);
        view.findViewById(R.id.parentView).setOnClickListener(new ClickListener2(this, (byte) 1));
    }

    /**
     * This is read when the row is tapped, so it gives the row's adapter position at that moment.
     */
    public final int position() {
        return getAdapterPosition();
    }
}
