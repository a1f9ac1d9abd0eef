/*
 * Holds one row of the result history. It finds the row's seven text boxes once, when the holder
 * is made, and keeps them together with the adapter that created it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

/** A row of the result history: number, score, date, subjects, time, mode and exam type. */
public final class ResultViewHolder extends RecyclerViewHolder {
    public final ListAdapter owner;
    public final TextView numberBox;
    public final TextView scoreBox;
    public final TextView dateBox;
    public final TextView subjectsBox;
    public final TextView timeBox;
    public final TextView modeBox;
    public final TextView examTypeBox;

    public ResultViewHolder(ListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        // findViewById returns null for an id the inflated row lacks, so the row layout must
        // contain all seven ids.
        this.numberBox = view.findViewById(R.id.number_box);
        this.scoreBox = view.findViewById(R.id.score_box);
        this.dateBox = view.findViewById(R.id.date_box);
        this.subjectsBox = view.findViewById(R.id.subjects_box);
        this.timeBox = view.findViewById(R.id.time_box);
        this.modeBox = view.findViewById(R.id.mode_box);
        this.examTypeBox = view.findViewById(R.id.exam_type_box);
    }
}
