package unnamed;

import android.view.View;

/** A link row of the home screen's list; a tap opens its link or page (ClickDispatchListener 0x03). */
public class ListCursor extends RecyclerViewHolder {
    public final ClassListAdapter adapter;

    public ListCursor(ClassListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x03));
    }
}
