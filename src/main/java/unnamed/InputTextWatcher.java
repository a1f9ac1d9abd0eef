package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualera.db.UserTable;
import com.zenvotro.nicev.WrappedInputBox;

/**
 * Keeps a profile box's text as the user's name (kind 0), email (kind 1) or phone (kind 2), as the
 * country and state spinners keep theirs, and marks the box in error while its text is invalid: a
 * name of at least two characters, an email address, an optional phone number (a leading plus and
 * 6 to 16 digits).
 */
public final class InputTextWatcher implements TextWatcher {
    public final EditText editText;
    public final WrappedInputBox box;
    public final byte kind;

    public InputTextWatcher(EditText editText, WrappedInputBox box, byte kind) {
        this.editText = editText;
        this.box = box;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        boolean valid;
        UserTable user = UserTable.getInstance();
        switch (kind) {
            case 0:
                user.name = text;
                valid = text.length() > 1;
                break;
            case 1:
                user.email = text;
                valid = text.matches("^([\\w\\.]{2,})(@)([\\w-]+)((\\.[\\w-]+)+)$");
                break;
            default:
                user.phone = text;
                valid = text.isEmpty() || text.matches("^\\+?[0-9]{6,16}$");
                break;
        }
        box.setInputError(!valid);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
