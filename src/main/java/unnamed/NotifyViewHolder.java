package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.zenvotro.nicev.RoundButton;

/** A notification row: icon, title, time, unread mark, body and up to two action buttons, which run their actions. */
public final class NotifyViewHolder extends RecyclerViewHolder {
    public final ClassListAdapter owner;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView timeView;
    public final View readMark;
    public final TextView bodyView;
    public final RoundButton firstButton;
    public final RoundButton secondButton;

    public NotifyViewHolder(ClassListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.iconView = view.findViewById(R.id.icon_view);
        this.titleView = view.findViewById(R.id.title_view);
        this.timeView = view.findViewById(R.id.time_view);
        this.readMark = view.findViewById(R.id.read_mark);
        this.bodyView = view.findViewById(R.id.body_view);
        this.firstButton = view.findViewById(R.id.first_button);
        this.secondButton = view.findViewById(R.id.second_button);
        // The buttons carry the row's first and second actions.
        firstButton.setOnClickListener(v -> owner.onActionClicked(view, view, v.getContext(), getAdapterPosition(), 0));
        secondButton.setOnClickListener(v -> owner.onActionClicked(view, view, v.getContext(), getAdapterPosition(), 1));
    }
}
