package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualera.db.UserTable;

/**
 * The profile's registration number box: the number is kept in capitals without spaces and
 * stored on the user record as it is typed.
 */
public final class InputFormatter implements TextWatcher {
    public final byte kind;
    public final EditText box;

    public InputFormatter(EditText box, byte kind) {
        this.kind = kind;
        this.box = box;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String formatted = text.replaceAll("\\s+", "").toUpperCase();
        if (!formatted.equals(text)) {
            // Setting the text calls this watcher again, which then finds nothing to change.
            box.setText(formatted);
            box.setSelection(formatted.length());
            return;
        }
        UserTable.getInstance().regno = formatted;
    }
}
