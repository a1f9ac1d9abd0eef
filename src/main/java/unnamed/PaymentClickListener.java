package unnamed;

import android.view.View;

import com.gallatec.qualera.ProActActivity;

/**
 * The clicks of the payment options tab. Kind 0, the Google Play button, shows progress and reads
 * the store's purchases through the activity's ActionStarter: an existing purchase of the product
 * is used, otherwise a new one is requested. Kinds 1 (pay online) and 2 (bank deposit) are the
 * help links: they open the support contacts.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public PaymentClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PaymentOptionsFragment fragment = (PaymentOptionsFragment) target;
        ProActActivity activity = fragment.activity;
        switch (kind) {
            case 0: {
                ActionStarter starter = activity.activationManager;
                starter.setLoadingState(true, false);
                BillingExecutor client = (BillingExecutor) starter.billingClient;
                client.execute(new BillingExecutor(client, new PurchaseCallback(starter, (byte) 1), (byte) 12, false));
                return;
            }
            default:
                AppUtils.showContactDialog(activity, true);
        }
    }
}
