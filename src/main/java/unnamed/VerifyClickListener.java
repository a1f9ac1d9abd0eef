/*
 * Dialog button handler whose mode byte picks one of two flows for the text in a wrapped input
 * box. Mode 0 checks an email address. On a mismatch it shows a toast and calls
 * onEmailVerifyClicked. Otherwise it stores the address in the user table and profile, saves the
 * table and sends a verify_token_account billing request. Any other mode compares the entered code
 * with the profile's pending code. On a match it marks the email verified, clears the pending
 * code, persists the profile and posts a notification.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvotro.nicev.WrappedInputBox;
import com.qualera.db.UserTable;

import java.util.HashMap;

public final class VerifyClickListener implements DialogInterface.OnClickListener {
    public final ActionSaver host;
    public final WrappedInputBox inputBox;
    public final byte mode;

    public VerifyClickListener(ActionSaver host, WrappedInputBox inputBox, byte mode) {
        this.mode = mode;
        this.host = host;
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ActionSaver previousBilling = host;
                String email = ((EditText) inputBox.getInputBox()).getText().toString().trim();
                if (!email.matches("^([\\w\\.]{2,})(@)(\\w+)(\\.\\w+)$")) {
                    Toast.makeText((BaseActivity2) previousBilling.transforms, "Invalid email address", 1).show();
                    previousBilling.onEmailVerifyClicked();
                } else {
                    UserTable.getInstance().email = email;
                    UserProfile account = (UserProfile) previousBilling.tempPoint;
                    account.email = email;
                    UserTable.saveTable(UserTable.getInstance());

                    BillingRequest billingRequest = new BillingRequest((byte) 7);
                    CallbackAdapter callback = new CallbackAdapter(this, (byte) 23);
                    HashMap extras = new HashMap();
                    billingRequest.send("verify_token_account", extras, callback);
                }
                return;
            default:
                ActionSaver host = this.host;
                UserProfile state = (UserProfile) host.tempPoint;
                String token = ((EditText) inputBox.getInputBox()).getText().toString().trim();
                // An empty or whitespace-only code is ignored with no feedback.
                if (token.length() != 0) {
                    if (!token.equals(state.pendingVerification)) {
                        host.showProgress(true);
                        Toast.makeText((BaseActivity2) host.transforms, "The verification code is not valid.", 1).show();
                    } else {
                        state.verifiedEmail = state.email;
                        state.pendingVerification = "";
                        state.persist();
                        FileUtils.addNotification("Account Verification", "Your account has been successfully verified.", "OTHER", new HashMap<>(), false);
                        host.updateAccountViews();
                        ActionSaver previousBilling2 = host;
                        previousBilling2.showProgress(true);
                    }
                }
        }
    }
}
