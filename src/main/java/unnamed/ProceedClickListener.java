/*
 * Holds what one notification's form needs to be sent. On a click it reads the dialog's entered
 * values, copies each into the form field with the same name, and then passes the updated form to
 * the adapter to be sent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;

/**
 * The Proceed button of a notification's form: copies what was entered into the form's fields,
 * by field name, and sends the form through the adapter.
 */
public final class ProceedClickListener implements DialogInterface.OnClickListener {
    public final ClassListAdapter adapter;
    public final SettingsDialog dialog;
    public final SearchRepository form;
    public final Context context;
    public final NotifyAction notifyAction;
    public final View snackParent;

    public ProceedClickListener(ClassListAdapter adapter, SettingsDialog dialog, SearchRepository form, Context context, NotifyAction notifyAction, View snackParent) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.form = form;
        this.context = context;
        this.notifyAction = notifyAction;
        this.snackParent = snackParent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The values are keyed by field name, the same key used to match them to form fields
        // below.
        HashMap<String, String> values = dialog.getValues();
        for (FieldConfig field : form.fields) {
            // Fields with a null name, or with no entered value, keep the value they already had.
            if (field.name != null && values.containsKey(field.name)) {
                field.value = values.get(field.name);
            }
        }
        // Runs only after every field has been updated, so the adapter sees the entered values.
        adapter.showInputDialog(context, notifyAction, form);
    }
}
