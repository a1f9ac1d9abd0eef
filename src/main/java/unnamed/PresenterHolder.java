package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

/** A topic group of the lecture material list: its path, title and the rows of its topics. */
public final class PresenterHolder extends RecyclerViewHolder {
    public final PresenterAdapter presenter;
    public final PresenterAdapter owner;
    public final TextView descView;
    public final TextView titleView;
    public final LinearLayout topicsLayout;

    public PresenterHolder(PresenterAdapter presenter, View view) {
        super(view);
        this.presenter = presenter;
        this.owner = presenter;
        this.descView = view.findViewById(R.id.desc_view);
        this.titleView = view.findViewById(R.id.title_view);
        this.topicsLayout = view.findViewById(R.id.topics_layout);
    }
}
