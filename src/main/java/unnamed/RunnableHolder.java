/*
 * When run, builds a non-cancellable message with a single OK button, shows it, and stores it on
 * its owner so the OK handler can close it. kind picks the owner type and the window: 0 is an
 * AlertDialog kept in ActionStarter.dialog, and any other kind is a hand-built TouchCancelDialog
 * kept in ActionSaver.inverseTransforms.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with an OK button that runs an action, shown after a short delay. Kind 0 is an alert
 * on an ActionStarter (title, message); kind 2 a bottom sheet on an ActionSaver (message,
 * title). OK closes the message through the starter and then runs the action
 * (ClickDispatchListener kinds 5 and 0x13).
 */
public final class RunnableHolder implements Runnable {
    public final byte kind;
    public final Object starter;
    public final String first;
    public final String second;
    public final Runnable runnable;

    public RunnableHolder(Object starter, String first, String second, Runnable runnable, byte kind) {
        this.kind = kind;
        this.starter = starter;
        this.first = first;
        this.second = second;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ActionStarter owner = (ActionStarter) starter;
            // The owner's activity field is cast to Context, so it must be set before this runs.
            AlertDialog dialog = new AlertDialog.Builder((Context) owner.activity)
                    .setTitle(first)
                    .setMessage(second)
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
            owner.dialog = dialog;
            // getButton only works after show(). Replacing the button's listener stops a tap from
            // closing the dialog on its own, which leaves closing to ClickDispatchListener kind 5.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatchListener(this, (byte) 0x05));
            return;
        }
        ActionSaver owner = (ActionSaver) starter;
        // For this kind, the transforms field holds the Context the sheet is built in.
        Context context = (Context) owner.transforms;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 this gives 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // This kind uses second as the title and first as the message, the reverse of kind 0.
        title.setText(second);
        title.setTextSize(18);
        title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
        TextView message = new TextView(context);
        message.setText(first);
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new ClickDispatchListener(this, (byte) 0x13));
        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(title, wide);
        content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TouchCancelDialog sheet = new TouchCancelDialog(context);
        sheet.setContentView(content);
        // The back button does not close the sheet; the OK handler does.
        sheet.setCancelable(false);
        sheet.show();
        // Stored after show so the OK handler can dismiss this sheet.
        owner.inverseTransforms = sheet;
    }
}
