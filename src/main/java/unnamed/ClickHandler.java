/*
 * Routes a click to one screen's action, chosen by the kind byte given at construction, and casts
 * target to the type that kind expects, so a target of another type throws ClassCastException. The
 * row kinds read the holder's adapter position when the click happens, not when the handler was
 * made. The bookmark preview runs its lookup through TaskRunner and only then shows any non-empty
 * HTML in a dialog. The eraser flag lives in the handler, so each drawing pad's button needs its
 * own handler.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.SelectExamActivity;
import com.qualera.db.BookmarkTable;
import com.zenvotro.nicev.DrawInputView;
import com.zenvotro.nicev.RoundButton;

/**
 * Row and button clicks, by kind: 0 previews a bookmark row; 1 opens the topic list of the lecture
 * material screen; 3 switches a drawing pad between pen and eraser; 6 picks an item of a player
 * settings list; 10 selects the exam of an exam row.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;
    /**
     * Starts false and is flipped by each kind 3 click, so the first click turns eraser mode on.
     */
    public boolean eraser;

    public ClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ExamItemViewHolder row = (ExamItemViewHolder) target;
                int position = row.getPosition();
                // A negative position, or one at or past the end of the list, no longer matches an
                // item, so the click is dropped rather than indexing out of range.
                if (position < 0 || position >= row.owner.items.size()) {
                    return;
                }
                BookmarkTable bookmark = (BookmarkTable) row.owner.items.get(position);
                // DeferredComputation kind 0 produces the preview for this bookmark, and the
                // callback gets the result; null or empty text shows no dialog.
                TaskRunner.execute(new DeferredComputation(bookmark, (byte) 0), html -> {
                    if (html != null && html.toString().length() > 0) {
                        AppUtils.showHtmlDialog(view.getContext(), html.toString());
                    }
                });
                return;
            }
            case 1:
                ((LectureMaterialFragment) target).showTopicDialog();
                return;
            case 3: {
                CountdownTimer controller = (CountdownTimer) target;
                // The flag is flipped first, so the pad mode and the button below both follow the
                // new state.
                eraser = !eraser;
                ((DrawInputView) controller.drawInputView).setEraserMode(eraser);
                RoundButton button = (RoundButton) controller.drawButton;
                // While erasing, the button shows the pen icon with no label as the way back;
                // otherwise it shows the eraser icon and the Eraser label.
                if (eraser) {
                    button.setText("");
                    button.setIcon(ImageEncoder.loadTintedBitmap(view.getContext(), R.drawable.ic_draw, Color.WHITE));
                } else {
                    button.setText("Eraser");
                    button.setIcon(ImageEncoder.loadTintedBitmap(view.getContext(), R.drawable.ic_eraser, Color.WHITE));
                }
                return;
            }
            case 6: {
                ItemViewHolder holder = (ItemViewHolder) target;
                // Only the position is passed on; the listener decides what it means, and no
                // bounds check is made here.
                holder.listener.onItemClicked(holder.getPosition());
                return;
            }
            case 10: {
                ClassViewHolder holder = (ClassViewHolder) target;
                int position = holder.getPosition();
                // A negative position means the holder is not bound to a row, so nothing is
                // selected.
                if (position < 0) {
                    return;
                }
                // The adapter's source must be the SelectExamActivity that receives the chosen
                // AttemptSummary.
                ClassListAdapter adapter = holder.adapter;
                ((SelectExamActivity) adapter.source).setSelectedExam((AttemptSummary) adapter.items.get(position));
                return;
            }
            // Any other kind, such as 2, 4, 5 or 7 to 9, does nothing.
            default:
        }
    }
}
