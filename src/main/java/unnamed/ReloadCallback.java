/*
 * Reprocesses a TextView's text once processing is ready. onInitialized checks that the view and
 * the filter still exist and are linked, runs EventQueue's process over the whole text and writes
 * back any changed result with its selection; onFailed does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Waits for emoji processing to finish loading, then processes the text already in the view, as
 * long as the view still uses the filter that registered it.
 */
public final class ReloadCallback {
    /**
     * Weak references, so a pending callback does not keep the view or the filter alive; if either
     * has been collected, onInitialized returns early.
     */
    public final WeakReference<TextView> viewRef;
    public final WeakReference<g70> filterRef;

    public ReloadCallback(TextView textView, g70 filter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filter);
    }

    public final void onInitialized() {
        TextView textView = viewRef.get();
        g70 filter = filterRef.get();
        if (textView == null || filter == null || !usesFilter(textView, filter) || !textView.isAttachedToWindow()) {
            return;
        }
        CharSequence original = textView.getText();
        CharSequence result = EventQueue.getInstance().process(original, 0, original.length());
        // Getting the same object back means nothing was replaced, so the view is left alone.
        if (original == result) {
            return;
        }
        // The selection is read from result before setText and applied again after it. Bounds of
        // -1, meaning no selection span, skip the restore.
        int selectionStart = Selection.getSelectionStart(result);
        int selectionEnd = Selection.getSelectionEnd(result);
        textView.setText(result);
        if (result instanceof Spannable && selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection((Spannable) result, selectionStart, selectionEnd);
        }
    }

    public final void onFailed(Throwable error) {
    }

    public static boolean usesFilter(TextView textView, InputFilter filter) {
        InputFilter[] filters = textView.getFilters();
        if (filters == null) {
            return false;
        }
        for (InputFilter each : filters) {
            // Compared by identity, so an equal but different filter does not count.
            if (each == filter) {
                return true;
            }
        }
        return false;
    }
}
