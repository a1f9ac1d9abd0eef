/*
 * Handles one of two button clicks, chosen by the constructor. Type 0 reads a PIN and a phone
 * number, checks the input and connectivity, disables the button and sends a pin_activation
 * request with the user's email, routing the reply to a DefaultEntry. Type 1 reads up to nine
 * subject and grade rows from a settings dialog and, given at least five distinct subjects,
 * applies them to the recommendation screen and closes the dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qualera.db.UserTable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Click listener that either submits a PIN activation request or confirms a subject
 * selection, depending on the constructor used.
 */
public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Field meaning depends on type: for 0, holder is the button, input the PIN field and
     * dialogOrField the phone field; for 1, holder is the SelectionClickListener, input the
     * SettingsDialog and dialogOrField the AlertDialog.
     */
    public final byte type; public final Object holder; public final Object input; public final KeyEvent.Callback dialogOrField;
    @Override
    public final void onClick(View view_) { switch (type) {
        case 0: Button button = (Button) holder;
            // Both inputs are uppercased and trimmed, so " ab12 " becomes "AB12" before
            // validation.
            String pin = ((EditText)input).getText().toString().toUpperCase().trim();
            String phone = ((EditText) dialogOrField).getText().toString().toUpperCase().trim();
            DbRecord dbRecord = new DbRecord(pin, phone);
            if (!dbRecord.isValidPinInput()) {
                // Invalid input shows whatever message the check leaves in dbRecord.tertiary and
                // returns before the button is changed.
                Snackbar.make(view_, (String) dbRecord.tertiary, 0).show();
                return;
            } else if (!AppUtils.isOnline()) {
                // Offline, a warning dialog is shown for this PIN and no request is sent.
                DbRecord.showInternetWarningDialog(view_.getContext(), pin);
                return;
            }

            // resourceFetchEvent holds this listener, the view and the PIN, and is the target for
            // the request's outcome.
            DefaultEntry resourceFetchEvent = new DefaultEntry(this, view_, pin, (byte) 22);
            // The button shows a processing label and is disabled while the request is pending, so
            // further taps do nothing.
            button.setText("PROCESSING...");
            button.setEnabled(false);
            view_.getContext();
            if (!dbRecord.isValidPinInput()) {

            } else if (!AppUtils.isOnline()) {
                dbRecord.tertiary = "It seems your device is not connected to the internet. We need to check if your PIN is valid. You can either connect to the internet and try again or send your request via SMS. If you choose to send your request via SMS, you will most likely get a reply containing your activation key within a minute.";
                resourceFetchEvent.showError("It seems your device is not connected to the internet. We need to check if your PIN is valid. You can either connect to the internet " +
                        "and try again or send your request via SMS. If you choose to send your request via SMS, you will most likely get a reply containing your activation key within a minute.");
            } else {

                // The callback wraps resourceFetchEvent, so the server reply for this request
                // reaches it.
                DispatchHolder callback = new DispatchHolder(resourceFetchEvent, (byte) 26);

                BillingRequest billingRequest = new BillingRequest((byte) 7);
                // Parameters are taken from the values stored in dbRecord, which were built from
                // the trimmed, uppercased field text.
                String pin1 = (String) dbRecord.primary;
                String phone1 = (String) dbRecord.secondary;

                HashMap parameters = new HashMap<>();
                parameters.put("pin", pin1);
                parameters.put("phone", phone1);
                parameters.put("email", UserTable.getInstance().email);

                billingRequest.send("pin_activation", parameters, callback);
                dbRecord.tertiary = "";
            }

        return;
        default:
            // mapList keeps display strings such as "Maths: A" in form order; subjectMap keeps the
            // same pairs keyed by subject.
            ArrayList mapList = new ArrayList();
            HashMap choiceMap = ((SettingsDialog)input).getValues();
            AbstractMap subjectMap = new LinkedHashMap();

            // Nine rows are read, keys subjectbox0..subjectbox8 with gradebox0..gradebox8; blank
            // subjects and repeats are skipped, so the first grade chosen for a subject wins.
            // Example: rows Maths/A then Maths/B keep only "Maths: A".
            for(int i = 0; i < 9; ++i) {
                String subject = (String)choiceMap.get("subjectbox" + i);
                if (!ListShuffler.isEmpty(subject) && !subjectMap.containsKey(subject)) {
                    String grade = (String)choiceMap.get("gradebox" + i);
                    mapList.add(subject + ": " + grade);
                    subjectMap.put(subject, grade);
                }
            }
           SelectionClickListener parent = (SelectionClickListener) holder;
            RecommendChoicesFragment grandParent = parent.screen;

            // Only distinct subjects count, so at least five are needed; with four the Snackbar
            // appears and the dialog stays open.
            if (mapList.size() < 5) {
                Snackbar.make(grandParent.itemContainer, "Select at least 5 subjects.", Snackbar.LENGTH_SHORT).show();
            } else {
                // The LinkedHashMap keeps the form order for the stored selection.
                grandParent.selection.layers = subjectMap;
                grandParent.populateItems(parent.container, mapList);
                ((AlertDialog) dialogOrField).dismiss();
            }

    } }
    public ButtonClickListener2(EditText pinField_, EditText phoneField_, Button parentView_) { type = 0; input = pinField_; dialogOrField =phoneField_; holder = parentView_; }
    public ButtonClickListener2(SelectionClickListener this0_, SettingsDialog initialDialog_, AlertDialog settingsDialog_) { type = 1; holder = this0_; input = initialDialog_; dialogOrField = settingsDialog_;
    }
}
