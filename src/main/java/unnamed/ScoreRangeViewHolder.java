package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

/**
 * An institution row of the school adviser: position, institution, course, exam type and rank;
 * a tap offers its requirement (ClickListener2 kind 6).
 */
public final class ScoreRangeViewHolder extends RecyclerViewHolder {
    public final ClassListAdapter adapter;
    public final TextView indexView;
    public final TextView sourceView;
    public final TextView subjectView;
    public final TextView examTypeView;
    public final TextView rankView;

    public ScoreRangeViewHolder(ClassListAdapter owner, View view) {
        super(view);
        this.adapter = owner;
        this.indexView = view.findViewById(R.id.index_view);
        this.sourceView = view.findViewById(R.id.source_view);
        this.subjectView = view.findViewById(R.id.subject_view);
        this.examTypeView = view.findViewById(R.id.exam_type_view);
        this.rankView = view.findViewById(R.id.rank_view);
        view.setOnClickListener(new ClickListener2(this, (byte) 6));
    }
}
