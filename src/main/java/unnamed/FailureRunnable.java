/*
 * Deferred task that passes a stored byte value to a target, with the mode deciding how. Mode 0
 * reports the value as a font retrieval failure to a TypefaceLoadCallback. Any other mode treats
 * the target as a SideSheetBehavior and passes its current view, the value and false to z.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class FailureRunnable implements Runnable {
    public final Object target;
    public final byte value;
    public final byte mode;

    public FailureRunnable(Object target, int value, byte mode) {
        this.mode = mode;
        this.target = target;
        // The int is narrowed to a byte, so only its low eight bits are kept; for example, 300
        // becomes 44.
        this.value = (byte) value;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        byte value = this.value;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((TypefaceLoadCallback) target).onFontRetrievalFailed(value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // setState settles the sheet when its view exists and does nothing otherwise.
                sideSheetBehavior.setState(value);
                return;
        }
    }
}
