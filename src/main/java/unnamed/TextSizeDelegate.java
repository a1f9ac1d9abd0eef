package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSizeDelegate extends BaseTextHelper {
    public final AppCompatTextView textView;

    /**
     * Forwards min and max text size to the text view through synthetic accessors, which skip the
     * view's own overrides.
     */
    public TextSizeDelegate(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

    @Override
    public final void setMinTextSize(int i) {
        AppCompatTextView.access$1101(this.textView, i);
    }

    @Override
    public final void setMaxTextSize(int i) {
        AppCompatTextView.access$1001(this.textView, i);
    }
}
