/*
 * Filters input by the load state of the EventQueue singleton. Edit-mode views and states other
 * than 0, 1 and 3 get the text unchanged. State 1 runs the text through the queue. States 0 and 3
 * keep the text but register a ReloadCallback for this view with the queue.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class g70 implements InputFilter {
    public ReloadCallback filterDelegate;
    public final TextView textView;

    public g70(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EventQueue.getInstance().loadState();
        if (loadState != 0 && loadState != 1 && loadState != 3) {
            return charSequence;
        }
        if (loadState == 1) {
            // Skips processing when the view's own current text replaces an empty destination,
            // such as setText on an empty field; other input has only its start..end slice
            // processed.
            if (!(dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == textView.getText()) && charSequence != null) {
                if (start != 0 || end != charSequence.length()) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return EventQueue.getInstance().process(charSequence, 0, charSequence.length());
            }
            return charSequence;
        }
        EventQueue eventQueue = EventQueue.getInstance();
        // The callback is created once and reused for every later registration.
        if (this.filterDelegate == null) {
            this.filterDelegate = new ReloadCallback(textView, this);
        }
        eventQueue.register(this.filterDelegate);
        return charSequence;
    }
}
