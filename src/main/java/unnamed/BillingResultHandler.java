/*
 * Handles the activity result of a billing dialog launched from ProxyBillingActivityV2, then
 * closes that activity. It reads a billing response code from the returned intent and forwards
 * that code, with the intent's extras, to a ResultReceiver carried on the activity's launching
 * intent. It logs a warning when the dialog did not end cleanly, then finishes. Mode 0 serves the
 * external offer dialog and any other mode the alternative-billing-only dialog; the branches
 * differ only in the extra key and the log text.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class BillingResultHandler implements ResultListener {
	
    public final byte mode;
    public final ProxyBillingActivityV2 activity;
    
    public BillingResultHandler(final ProxyBillingActivityV2 activity, final byte mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onActivityResult(final Object o) {
		
		final ProxyBillingActivityV2 activity = this.activity;
		
		ActivityResult ar = (ActivityResult) o;
		
		switch (mode) {
		case 0: {
	        final Intent data = ar.getData();
	        int responseCode = BillingLog.resultFromIntent(data, "ProxyBillingActivityV2").responseCode;
	        // getParcelableExtra yields null when the launching intent has no receiver under this
	        // key, and then nothing is forwarded.
	        ResultReceiver oExternalOfferDialogResult = activity.getIntent().getParcelableExtra("external_payment_dialog_result_receiver");
	        
	        if (oExternalOfferDialogResult != null) {
				Bundle extras;
				if(data != null) {
					extras = data.getExtras();
				}
				else {
					extras = null;
				}
				
	            oExternalOfferDialogResult.send(responseCode, extras);
	        }
	        
	        final int resultCode = ar.getResultCode();
			
	        // Warns unless the activity result was RESULT_OK (-1) and the billing response code is
	        // 0; for example resultCode 0 with responseCode 0 still logs.
	        if (resultCode != -1 || responseCode != 0) {
	            BillingLog.logWarn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and " + "billing's responseCode: " + responseCode);
	        }
	        
	        // Finish runs after any forwarding on both branches, so the proxy activity closes
	        // whatever the outcome.
	        activity.finish();
	        return;
		}
		default: {
	        final Intent data = ar.getData();
	        int responseCode = BillingLog.resultFromIntent(data, "ProxyBillingActivityV2").responseCode;
	        ResultReceiver programInfoReceiver = activity.getIntent().getParcelableExtra("alternative_billing_only_dialog_result_receiver");
	        
	        if (programInfoReceiver != null) {
				Bundle extras;
				if(data != null) {
					extras = data.getExtras();
				}
				else {
					extras = null;
				}
				
	            programInfoReceiver.send(responseCode, extras);
	        }
	        
	        final int resultCode = ar.getResultCode();
			
	        if (resultCode != -1 || responseCode != 0) {
	            BillingLog.logWarn("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and " + "billing's responseCode: " + responseCode);
	        }
	        
	        activity.finish();
	        return;
		}
		}
    }
}
