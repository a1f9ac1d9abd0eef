/*
 * Holds twelve untyped fields whose contents depend on the constructor used. The no-argument
 * constructor fills them with corner treatments, sizes and edges for buildShapeModel, while the
 * ProActActivity constructor stores billing parts: a main-thread Handler, product ids, listeners
 * and executors. The dialog methods dismiss any visible dialog and post the new one 250 ms
 * later on that handler. Every method casts fields to the types its matching constructor stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.qualera.ProActActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActionStarter implements Startable {

    public Object activity;
    public Object billingClientHolder;
    public Object pendingPurchase;
    public Object purchaseListener;
    public Object consumeListener;
    public Object dialog;
    public Object billingClient;
    public Object loaderListener;
    public Object extras;
    public Object productIds;
    public Object ackListener;
    public Object handler;
    public Object connection;

    public ActionStarter() {
        // Each of the four corners gets a CornerTreatment of kind 8, each of the four sizes gets a
        // zero AbsoluteCornerSize, and each of the four edges gets a RandomSource of kind 0.
        this.billingClient = new CornerTreatment((byte)8);
        this.activity = new CornerTreatment((byte)8);
        this.dialog = new CornerTreatment((byte)8);
        this.purchaseListener = new CornerTreatment((byte)8);
        this.ackListener = new AbsoluteCornerSize(0.0F);
        this.handler = new AbsoluteCornerSize(0.0F);
        this.loaderListener = new AbsoluteCornerSize(0.0F);
        this.consumeListener = new AbsoluteCornerSize(0.0F);
        this.billingClientHolder = new RandomSource((byte)0);
        this.pendingPurchase = new RandomSource((byte)0);
        this.productIds = new RandomSource((byte)0);
        this.extras = new RandomSource((byte)0);
    }

    /**
     * Leaves every field null.
     */
    public ActionStarter(int billing2Version) {
    }

    public ActionStarter(ProActActivity activity) {
        super();
        this.dialog = null;
        this.pendingPurchase = null;
        this.extras = new LinkedTreeMap<String, String>();
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
        this.billingClient = new BillingExecutor(activity);
        this.productIds = new ArrayList();
        String label = AppConfig.productName;
        ((List)this.productIds).add(AppConfig.productName.toLowerCase() + AppConfig.productVersion);
        this.purchaseListener = new ApiCallback(this);
        this.ackListener = new PurchaseCallback(this, (byte)0);
        this.loaderListener = new TypedDelegate(this, (byte)11);
        this.consumeListener = new ApiCallback(this);
        this.billingClientHolder = new BillingExecutor(this, activity, (byte)14, false);
    }

    /**
     * Shows the loading state after a 250 ms delay and keeps the purchase for the response
     * listener. It posts only the first product id, with consumed set to false.
     */
    public void acknowledgePurchase(final com.android.billingclient.api.Purchase _purchase) {
        BillingRequest billingRequest = new BillingRequest((byte)7);
        this.setLoadingState(false, true);
        this.pendingPurchase = _purchase;
        HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("purchase_product_id", _purchase.getProducts().get(0));
        hashMap2.put("transaction_id", _purchase.getPurchaseToken());
        hashMap2.put("store", "google");
        hashMap2.put("consumed", false);
        billingRequest.send("acknowledge_inapp_purchase", hashMap2, (ApiCallback)this.consumeListener);
    }

    /** Stops the billing connection from reporting to this screen. */
    public void disconnect() {
        BillingConnection billing = (BillingConnection) connection;
        if (billing != null) {
            billing.setupCallback = null;
        }
    }

    public void dismissDialog() {
        Object dialog = this.dialog;
        if (dialog != null) {
            ((android.app.Dialog) dialog).dismiss();
            this.dialog = null;
        }
    }

    /** Closes the message shown by a RunnableHolder before its action runs. */
    @Override
    public void start() {
        dismissDialog();
    }

    public void scheduleDialogShow() {
        Object dialog = this.dialog;
        if (dialog != null) {
            // A visible dialog is dismissed first, so only one dialog is shown at a time.
            if (((android.app.Dialog) dialog).isShowing() == true) {
                this.dismissDialog();
            }
        }
        TypedRunnable typedRunnable = new TypedRunnable(this, (byte) 5);
        ((Handler) this.handler).postDelayed(typedRunnable, 250L);
    }

    public void showDialog(final String _title, final String _message) {
        Object dialog = this.dialog;
        if (dialog != null) {
            if (((android.app.Dialog) dialog).isShowing() == true) {
                this.dismissDialog();
            }
        }
        DelayedDialogTask delayedDialogTask = new DelayedDialogTask(this, _message, _title, (byte) 0);
        ((Handler) this.handler).postDelayed(delayedDialogTask, 250L);
    }

    public void showDialogWithAction(final String s, final String s2, final Runnable runnable) {
        Object dialog = this.dialog;
        if (dialog != null) {
            if (((android.app.Dialog) dialog).isShowing() == true) {
                this.dismissDialog();
            }
        }
        RunnableHolder runnableHolder = new RunnableHolder(this, s, s2, runnable, (byte) 0);
        ((Handler) this.handler).postDelayed(runnableHolder, 250L);
    }

    /**
     * Dismisses any current dialog and posts a DialogRunnable with flag b. The delay is 250 ms
     * when b2 is true and 1 ms otherwise.
     */
    public void setLoadingState(final boolean b, final boolean b2) {
        android.app.Dialog dialog = (android.app.Dialog) this.dialog;
        if (dialog != null) {
            this.dismissDialog();
        }
        ActionStarter currentActionStarter =  this;
        DialogRunnable dialogRunnable = new DialogRunnable((byte) 1, currentActionStarter, b);
        long time = 1L;
        if (b2 != false) {
            time = 250L;
        }
        ((Handler) this.handler).postDelayed(dialogRunnable, time);
    }

    /**
     * Maps the four corner, four size and four edge fields onto a new model in clockwise order
     * starting from the top left.
     */
    public ShapeAppearanceModel buildShapeModel() {
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
        shapeAppearanceModel.topLeftCorner = (Equality) this.billingClient;
        shapeAppearanceModel.topRightCorner = (Equality) this.activity;
        shapeAppearanceModel.bottomRightCorner = (Equality) this.dialog;
        shapeAppearanceModel.bottomLeftCorner = (Equality) this.purchaseListener;
        shapeAppearanceModel.topLeftCornerSize = (CornerRadiusProvider) this.ackListener;
        shapeAppearanceModel.topRightCornerSize = (CornerRadiusProvider) this.handler;
        shapeAppearanceModel.bottomRightCornerSize = (CornerRadiusProvider) this.loaderListener;
        shapeAppearanceModel.bottomLeftCornerSize = (CornerRadiusProvider) this.consumeListener;
        shapeAppearanceModel.topLeftEdge = (RandomSource) this.billingClientHolder;
        shapeAppearanceModel.topRightEdge = (RandomSource) this.pendingPurchase;
        shapeAppearanceModel.bottomRightEdge = (RandomSource) this.productIds;
        shapeAppearanceModel.bottomLeftEdge = (RandomSource) this.extras;
        return shapeAppearanceModel;
    }

    /**
     * Replaces all four corner sizes; only models built afterwards pick up the new size.
     */
    public void setAllCornerSizes(float _size) {
        this.ackListener = new AbsoluteCornerSize(_size);
        this.handler = new AbsoluteCornerSize(_size);
        this.loaderListener = new AbsoluteCornerSize(_size);
        this.consumeListener = new AbsoluteCornerSize(_size);
    }
}
