package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.zenvotro.nicev.DrawInputView;

/**
 * Dialog buttons of the note's drawing layer; kind 1 is Insert: the strokes drawn in the layer
 * are rendered, in the layer's own pen and fill colours and cropped to their bounds, and the
 * image goes to the callback. Nothing is inserted when nothing was drawn.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object callback;

    public DialogButtonListener(Object target, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                CountdownTimer layer = (CountdownTimer) target;
                DrawInputView view = (DrawInputView) layer.drawInputView;
                if (!view.hasStroke()) {
                    return;
                }
                Bitmap image = view.renderPreview(view.getPenColor(), view.getPenWidth(), view.getPenWidth(), view.getFillColor());
                ((ResultCallback2) callback).onResult(image);
            }
        }
    }
}
