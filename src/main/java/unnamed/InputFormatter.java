package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualera.db.UserTable;

/**
 * Text boxes of the user record, stored as they are typed: kind 0 the profile's registration
 * number, kept in capitals without spaces; kind 1 the school name.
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
        if (kind == 1) {
            UserTable.getInstance().school = text.trim();
            return;
        }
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
