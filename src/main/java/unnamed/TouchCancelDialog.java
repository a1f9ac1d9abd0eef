/*
 * Wraps a material bottom sheet dialog, keeping the sheet's behavior and its container view in
 * fields, and mirrors the cancelable flag for the listeners that read it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * The app's bottom sheet dialog. The fields hold the state its touch-outside and window-inset
 * listeners (ClickDispatchListener kind 6, DispatchHolder) work on.
 */
public class TouchCancelDialog extends BottomSheetDialog {
    public boolean touchCancelEnabled = true;
    public boolean styleResolved;
    public boolean closeOnTouchOutside = true;
    public BottomSheetWindowCallback windowCallback;
    public final ArrayList<SheetCallback> sheetCallbacks = new ArrayList<>();
    public final BottomSheetBehavior behavior;
    public View container;

    public TouchCancelDialog(Context context) {
        super(context);
        // The behavior is fetched once here and kept for the dialog's lifetime.
        this.behavior = getBehavior();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Looked up only after super has placed the view, so container stays null until
        // setContentView has run.
        container = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        touchCancelEnabled = cancelable;
    }
}
