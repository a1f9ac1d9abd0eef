package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's connection to the Play billing service. The service can't be reached here, so every
 * call answers that billing is unavailable (response code 3): no product is offered, nothing is
 * consumed and nothing is ever paid.
 */
public final class BillingConnection {
    public static final int BILLING_UNAVAILABLE = 3;
    public static final String UNAVAILABLE = "Billing service unavailable on device.";

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public SetupCallback setupCallback;

    /** The main-thread handler the connection reports on. */
    public Handler defaultHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Connecting to the service fails; the setup callback, when there is one, is told why. */
    public void connect(Object params, Handler handler) {
        SetupCallback callback = setupCallback;
        if (callback != null) {
            handler.post(() -> callback.onSetupFailed(new SetupReply(BILLING_UNAVAILABLE, UNAVAILABLE)));
        }
    }

    /** The product query fails, so no product can be bought. */
    public void queryProductDetails(DataRequest request, DispatchHolder listener) {
        defaultHandler().post(() -> listener.launchBillingFlow(new BillingResponse(BILLING_UNAVAILABLE, UNAVAILABLE), null));
    }

    /** Reading the purchases fails, so no purchase is ever found. */
    public void queryPurchases(TypedDelegate listener) {
        defaultHandler().post(() -> listener.onPurchasesResult(new BillingResponse(BILLING_UNAVAILABLE, UNAVAILABLE), null));
    }

    /** The purchase screen can't be shown, so no purchase flow ever starts. */
    public BillingResponse launchFlow(Activity activity, LegendStyle flowParams) {
        return new BillingResponse(BILLING_UNAVAILABLE, UNAVAILABLE);
    }

    /** Consuming fails, so no purchase is ever used up or counted. */
    public void consume(ProductParams params, BillingCallback callback) {
        defaultHandler().post(() -> callback.onConsumeResponse(new BillingResponse(BILLING_UNAVAILABLE, UNAVAILABLE), params.value));
    }
}
