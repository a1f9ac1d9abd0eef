/*
 * Reads the QuizPresenter behind the holder's helper and moves the attempt to the clicked subject
 * and index before any redraw, so the presenter draws from the new position.
 */
package unnamed;

import android.view.View;

/** Opens the question of a quick-view marker: its subject tab and position, then closes the sheet. */
public final class QuickViewItemClickListener implements View.OnClickListener {
    public final QuickViewHolder holder;
    public final QuestionMarkerView marker;
    public final String subject;
    public final int index;

    public QuickViewItemClickListener(QuickViewHolder holder, QuestionMarkerView marker, String subject, int index) {
        this.holder = holder;
        this.marker = marker;
        this.subject = subject;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        QuizPresenter presenter = (QuizPresenter) holder.helper.owner;
        AttemptResult attempt = presenter.host.getAttempt();
        // Compared before the assignment below, because afterwards the subjects would always
        // match.
        boolean tabChanged = !subject.equals(attempt.currentSubject);
        attempt.currentSubject = subject;
        attempt.currentSet().setCurrentIndex(index);
        // A new subject needs its tab selected and the quick view refreshed. The same subject only
        // shows the question at the new index.
        if (tabChanged) {
            presenter.subjectTab.setCurrentTabIndex(subject);
            presenter.refreshQuickView();
        } else {
            presenter.showCurrentQuestion();
        }
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
    }
}
