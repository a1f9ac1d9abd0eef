/*
 * When performed on any view, this passes its stored state to the SideSheetBehavior's setState method and
 * always reports the command as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateListener implements ViewCommand {
    public final byte state;
    public final SideSheetBehavior behavior;

    public SideSheetStateListener(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        // The int is narrowed to a byte, so values outside -128..127 wrap.
        this.state = (byte)state;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
