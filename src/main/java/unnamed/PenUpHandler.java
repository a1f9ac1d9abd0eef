package unnamed;

import com.zenvotro.nicev.DrawInputView;

/** The note's pen-up: the row just written is read again. */
public final class PenUpHandler implements PenUpListener {
    public final DrawController controller;

    public PenUpHandler(DrawController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(DrawInputView view) {
        controller.recognize(view);
    }
}
