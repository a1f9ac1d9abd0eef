/*
 * Holds the views of one exam row and the adapter that owns it, so that a row click can be handled
 * with access to both. The constructor looks up the number label, the subject, season and date
 * texts and the menu button by id in the row view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.gallatec.examsprep.bece.R;

public final class ExamItemViewHolder extends RecyclerViewHolder
{
    public final NiceRoundLabel numberLabel;
    public final ImageView menuButton;
    public final ExamItemAdapter owner;
    public final TextView subjectText;
    public final TextView seasonText;
    public final TextView dateText;

    public ExamItemViewHolder(ExamItemAdapter ragemenu, View view)
    {
        super(view);
        this.owner = ragemenu;
        numberLabel = (NiceRoundLabel) view.findViewById(R.id.number_txt);
        subjectText = (TextView) view.findViewById(R.id.subject_box);
        seasonText = (TextView) view.findViewById(R.id.season_no_box);
        dateText = (TextView) view.findViewById(R.id.date_box);
        menuButton = (ImageView) view.findViewById(R.id.menu_button);
        // A click anywhere on the row goes to a ClickHandler built with this holder and kind 0.
        view.setOnClickListener(new ClickHandler(this, (byte) 0));
    }
}
