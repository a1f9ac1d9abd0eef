package unnamed;

import android.view.View;

import com.zenvotro.nicev.WrappedInputBox;

/**
 * Ties an input's focus to the WrappedInputBox around it: the box takes the focus state and
 * redraws its outline in the focus or normal color. Kind 0 is attached to an input placed in the
 * box from outside, kind 1 to the box's own input.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    public final WrappedInputBox box;
    public final byte kind;

    public InputFocusListener(WrappedInputBox box, byte kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        box.focused = hasFocus;
        box.invalidate();
    }
}
