package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSizeDelegate extends BaseTextHelper {
    public final AppCompatTextView textView;

    /**
     * Forwards min and max text size to the text view, whose auto-size bounds the helper sets.
     */
    public TextSizeDelegate(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

    @Override
    public final void setMinTextSize(int i) {
        super.setMinTextSize(i);
    }

    @Override
    public final void setMaxTextSize(int i) {
        super.setMaxTextSize(i);
    }
}
