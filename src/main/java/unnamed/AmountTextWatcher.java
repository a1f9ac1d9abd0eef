package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotro.nicev.WrappedInputBox;

/**
 * Checks the token quantity as it is typed: a whole number above zero that fits the int Buy reads
 * (QuantityClickListener) clears the error, anything else marks the box in error and says why in
 * the message view.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final EditText input;
    public final WrappedInputBox box;
    public final TextView errorView;

    public AmountTextWatcher(EditText input, WrappedInputBox box, TextView errorView) {
        this.input = input;
        this.box = box;
        this.errorView = errorView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString().replace(",", "").trim();
        long quantity = -1;
        if (text.matches("^[0-9]{1,12}$")) {
            quantity = Long.parseLong(text);
        }
        if (quantity <= 0 || quantity > Integer.MAX_VALUE) {
            box.setInputError(true);
            errorView.setText("Provide a valid token quantity");
        } else {
            box.setInputError(false);
            errorView.setText(String.format("%,d tokens", quantity));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
