/*
 * Runs in two stages chosen by the action byte. Action 0 submits a ListQuery built from the
 * bookmark's id to TaskRunner, with an InputListener holding a new task for the same host and
 * bookmark set to action 1. Any other action shows a dialog on the host's menu-button context
 * saying the bookmark's question was removed.
 */
package unnamed;

import com.qualera.db.BookmarkTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookmarkRemoveTask implements Runnable {
    public final byte action;
    public final ExamItemViewHolder host;
    public final BookmarkTable bookmark;

    public BookmarkRemoveTask(ExamItemViewHolder host, BookmarkTable bookmark, byte action) {
        this.action = action;
        this.host = host;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:{
                List ids = new ArrayList<>(1);
                Object id = bookmark.id;
                List idList = Collections.singletonList(id);
                ListQuery _this = new ListQuery(idList, (byte) 0);
                // The follow-up carries the same bookmark, so the dialog names the question whose
                // id was queried.
                Runnable runnable = new BookmarkRemoveTask(host, bookmark, (byte)1);
                TaskRunner.execute(_this, new InputListener(runnable, (byte) 8));
                break;
            } default:{
                ListShuffler.showDialog(host.menuButton.getContext(), bookmark.questionID + " has been successfully removed from your bookmark list.", "Bookmark Removed");
                break;
            }
        }
    }
}
