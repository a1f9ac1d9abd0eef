/*
 * Row holder for a list of exams: it caches the icon and three text views from the row layout and
 * fills them from an AttemptSummary in bind. A tap anywhere on the parent view goes to a
 * ClickHandler built with this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import com.gallatec.examsprep.bece.R;

public final class ClassViewHolder extends RecyclerViewHolder {

  public final ImageView icon;
  public final TextView name;
  public final TextView questionCount; // No. Qs
  public final TextView taken;
  public final ClassListAdapter adapter;

  public ClassViewHolder(ClassListAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    this.icon = (ImageView) view.findViewById(R.id.iconView);
    this.questionCount = (TextView) view.findViewById(R.id.noQuestionview);
    this.name = (TextView) view.findViewById(R.id.nameView);
    this.taken = (TextView) view.findViewById(R.id.takenView);
    // The listener is set once per holder, not on every bind.
    view.findViewById(R.id.parentView).setOnClickListener(new ClickHandler(this, (byte) 10));
  }

  /** Shows an exam: its name and type, question count and how often it was taken. */
  public final void bind(AttemptSummary summary) {
    icon.setImageDrawable(name.getContext().getResources().getDrawable(R.drawable.ic_school, null));
    // Uses default-locale grouping, e.g. 1200 becomes "1,200 Questions" in an English locale.
    questionCount.setText(NumberFormat.getInstance(Locale.getDefault()).format(summary.source.questionCount) + " Questions");
    // Shown as "title - category".
    name.setText(summary.title + " - " + summary.category);
    taken.setText(summary.timesTakenText);
  }
}
