package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.gallatec.examsprep.bece.R;

/**
 * ViewHolder for quiz items in a RecyclerView
 */
public final class QuizViewHolder extends RecyclerViewHolder {

    public final ListAdapter adapter;

    public final View itemView;

    public final NiceRoundLabel timeBox;
    
    public final NiceRoundLabel statusBox;
    
    public final NiceRoundLabel titleBox;
    
    public final TextView subjectBox;
    
    public final TextView topicBox;

    /**
     * Starts at 0 and must be updated on each bind, because the holder is reused for different
     * rows.
     */
    public int position;
    
    /**
     * Constructor for QuizViewHolder
     *
     * @param adapter The adapter that owns this holder
     * @param itemView The view for each quiz item
     */
    public QuizViewHolder(ListAdapter adapter, ViewGroup itemView) {
        super(itemView);
        this.position = 0;
        this.adapter = adapter;
        this.itemView = itemView;
        this.timeBox = itemView.findViewById(R.id.time_box);
        this.statusBox = itemView.findViewById(R.id.status_box);
        this.titleBox = itemView.findViewById(R.id.title_box);
        this.subjectBox = itemView.findViewById(R.id.subject_box);
        this.topicBox = itemView.findViewById(R.id.topic_box);
        // The click listener gets this holder, so a click can use the current position rather than
        // the one at creation.
        itemView.setOnClickListener(new ActionClickListener(this, itemView, (byte) 0));
    }
}
