package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvotro.nicev.WrappedInputBox;

/**
 * Marks a profile box in error while its text is invalid: kind 0 a name of at least two
 * characters, kind 1 an email address, kind 2 an optional phone number (a leading plus and 6 to
 * 16 digits).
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
        switch (kind) {
            case 0:
                valid = text.length() > 1;
                break;
            case 1:
                valid = text.matches("^([\\w\\.]{2,})(@)(\\w+)(\\.\\w+)$");
                break;
            default:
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
