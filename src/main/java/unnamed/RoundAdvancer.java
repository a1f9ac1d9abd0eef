/*
 * Holds one challenge round row. It finds the title, date, status button and action text, and
 * makes the whole row clickable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.zenvotro.nicev.RoundButton;

/** A challenge round of the round list; tapping it opens the round (ClickDispatchListener 0x0A). */
public final class RoundAdvancer extends RecyclerViewHolder {
    public final ClassListAdapter owner;
    public final TextView roundTitle;
    public final TextView dateText;
    public final RoundButton statusButton;
    public final TextView actionText;

    public RoundAdvancer(ClassListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.roundTitle = view.findViewById(R.id.round_title);
        this.dateText = view.findViewById(R.id.date_text);
        this.statusButton = view.findViewById(R.id.status_button);
        this.actionText = view.findViewById(R.id.action_text);
        // The holder passes itself, so the shared listener can reach this row's adapter and views.
        // The listener is set only once per holder, and a recycled row keeps it.
        view.setOnClickListener(new ClickDispatchListener(this, (byte) 0x0A));
    }
}
