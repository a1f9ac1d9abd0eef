/*
 * Starts the activity's search when the keyboard reports a search, done or go action, or when the
 * enter key goes down in the search field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gallatec.qualera.QuestionSearchActivity;

/**
 * The search box's keyboard action: search, done, go or the enter key runs the search.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte kind;
    public final QuestionSearchActivity activity;

    public EditorActionHandler(QuestionSearchActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for plain keyboard actions; only the key-down counts, so the key-up of
        // the same enter press does not search again.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO || enter) {
            activity.runSearch();
            // Returning true consumes the action; false at the end leaves it to the default
            // handling.
            return true;
        }
        return false;
    }
}
