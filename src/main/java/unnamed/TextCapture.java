/*
 * TextWatcher that mirrors typed text into a static field; the before and after callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextCapture implements TextWatcher {

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // charSequence is the whole text after the change, so Equality.text always holds the
        // field's latest full content.
        Equality.text = charSequence.toString();
    }

}
