/*
 * Handles the confirm click of a quantity dialog. A flagged input shows an error toast; otherwise
 * the quantity and the user's auth key are sent as a buy_token request.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvotro.nicev.WrappedInputBox;

import java.util.HashMap;

public final class QuantityClickListener implements DialogInterface.OnClickListener {
    public final ActionSaver buyContext;
    public final WrappedInputBox quantityInput;
    public final EditText quantityField;

    public QuantityClickListener(ActionSaver buyContext, WrappedInputBox quantityInput, EditText quantityField) {
        this.buyContext = buyContext;
        this.quantityInput = quantityInput;
        this.quantityField = quantityField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionSaver buyContext = this.buyContext;
        BaseActivity2 activity = (BaseActivity2) buyContext.transforms;
        // With an error flagged, account views are refreshed and no request is sent.
        if (this.quantityInput.inputError) {
            buyContext.updateAccountViews();
            Toast.makeText(activity, "Invalid quantity", Toast.LENGTH_LONG).show();
            return;
        }
        int qty = CollectionUtils.parseQuantity(quantityField.getText());
        BillingRequest request = new BillingRequest((byte) 7);
        // The created dialog goes to the callback together with the saver.
        AlertDialog handle = AppUtils.createDialog(activity);
        String authKey = ((UserProfile) buyContext.tempPoint).auth;
        ActionCallback callback = new ActionCallback(buyContext, handle, (byte) 0);
        HashMap payload = new HashMap<>();
        // The payload keys are quantity and auth_key; auth_key comes from the UserProfile held in
        // tempPoint.
        payload.put("quantity", qty);
        payload.put("auth_key", authKey);
        request.send("buy_token", payload, callback);
    }
}
