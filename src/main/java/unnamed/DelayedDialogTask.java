/*
 * Each constructor fixes a kind and three payload slots, and run switches on kind to cast them
 * back. The string constructor carries message then title for kind 0, and title then message for
 * kind 2. The form constructor fills kind 1 with the progress dialog, the action and the context,
 * and the flag constructor keeps its boolean in third. Any kind other than 0, 1 and 2 falls to the
 * default branch and returns without doing anything.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message shown after a short delay, by kind: 0 an alert (message, title) on an ActionStarter's
 * activity, kept as its dialog; 2 a bottom sheet (title, message) on an ActionSaver's activity,
 * kept as its sheet; 1 the end of a notification form request: the progress dialog closes and the
 * action's error, or else the information the server sent back, is shown. Kind 19 is a
 * measurement-service update that carries its record and range to the service.
 */
public final class DelayedDialogTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public DelayedDialogTask(Object owner, String first, String second, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public DelayedDialogTask(ClassListAdapter adapter, android.app.Dialog dialog, NotifyAction action, Context context) {
        this.kind = 1;
        this.owner = adapter;
        this.first = dialog;
        this.second = action;
        this.third = context;
    }

    public DelayedDialogTask(Object owner, Object first, Object second, byte kind, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActionStarter starter = (ActionStarter) owner;
                // For kind 0 the first slot is the message and the second the title; the OK button
                // has no listener, so it only closes the dialog.
                android.app.Dialog dialog = new AlertDialog.Builder((Context) starter.activity)
                        .setTitle((String) second)
                        .setMessage((String) first)
                        .setPositiveButton("OK", null)
                        .show();
                starter.dialog = dialog;
                return;
            }
            // The progress dialog is closed first, whatever the action brought back.
            case 1: {
                ((android.app.Dialog) first).dismiss();
                NotifyAction action = (NotifyAction) second;
                Context context = (Context) third;
                // A non-empty error wins; the server's info is shown only when there is no error
                // and the info is not blank, and the list is refreshed in every case.
                if (action.error != null && action.error.length() > 0) {
                    AppUtils.showSimpleAlert(context, action.error, action.label);
                } else if (!ListShuffler.isBlank(action.info)) {
                    // A missing info type is shown as plain text.
                    ClassListAdapter.showDialogContent(context, action.info, action.infoType == null ? "text" : action.infoType);
                }
                ((ClassListAdapter) owner).notifyDataSetChanged();
                return;
            }
            case 2: {
                ActionSaver saver = (ActionSaver) owner;
                // The sheet is built on the Context held in the saver's transforms field.
                Context context = (Context) saver.transforms;
                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                // 16 dp in pixels: at a density of 2.0 this gives 32 px of padding on each side.
                int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
                content.setPadding(padding, padding, padding, padding);
                TextView title = new TextView(context);
                title.setText((String) first);
                title.setTextSize(18);
                title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
                TextView message = new TextView(context);
                message.setText((String) second);
                content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TouchCancelDialog sheet = new TouchCancelDialog(context);
                sheet.setContentView(content);
                sheet.show();
                // The shown sheet is kept in the saver's inverseTransforms field, where the alert
                // of kind 0 goes to the starter's dialog instead.
                saver.inverseTransforms = sheet;
                return;
            }
            default:
                return;
        }
    }
}
