/*
 * A single class whose byte kind picks among several roles that share the target and built fields.
 * Billing kinds react to Play Billing purchase updates for an ActionStarter (kind 0) or an
 * ActionSaver (any other kind). Each either forwards a matching purchase to a BillingExecutor or
 * shows a retry or no-payment message. Kind 6 relays toolbar menu events to a GestureController.
 * Other instances collect flags in a SparseBooleanArray through add and build, or forward events
 * to an EventTransport through logEvent. The meaning of built differs by role: a bypass of the
 * pending check, a finished builder, a re-entry guard, or a failed setup.
 */
package unnamed;

import android.util.SparseBooleanArray;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseTask implements UpdateListener, MenuCallback, MenuPresenter.Callback {
    // Selects which role this instance plays.
    public final byte kind;
    public Object target;
    public boolean built;

    /**
     * Kind 4 starts already built, with a one-element list holding null; every other kind starts
     * with an empty SparseBooleanArray for add and build.
     */
    public PurchaseTask(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                built = true;
                target = Collections.singletonList(null);
                return;
            default:
                target = new SparseBooleanArray();
                return;
        }
    }

    public PurchaseTask(ArrayList target) {
        this.kind = 4;
        this.built = false;
        this.target = target;
    }

    public PurchaseTask(byte kind, boolean built) {
        this.kind = kind;
    }

    public PurchaseTask(byte kind, Object target, boolean built) {
        this.kind = kind;
        this.target = target;
        this.built = built;
    }

    public PurchaseTask(GestureController target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public void onPurchasesUpdated(List list) {
        byte kind = this.kind;
        com.android.billingclient.api.Purchase purchase = null;
        switch (kind) {
            case 0:
                {
                    ActionStarter actionStarter = (ActionStarter) target;
                    Iterator iterator = list.iterator();

                    // Takes the first purchase whose products include the first id in productIds.
                    // An empty id list makes get(0) throw IndexOutOfBoundsException, and an empty
                    // update list leaves purchase null.
                    while(iterator.hasNext()) {
                        com.android.billingclient.api.Purchase record = (com.android.billingclient.api.Purchase) iterator.next();
                        if (record.getProducts().contains(((ArrayList) actionStarter.productIds).get(0))) {
                            purchase = record;
                            break;
                        }
                    }

                    // Stored even when null, so an earlier pending purchase is cleared when none
                    // matches.
                    actionStarter.pendingPurchase = purchase;
                    if (purchase != null) {
                        JSONObject json = jsonOf(purchase);
                        String payload = json.optString("developerPayload");
                        // optString gives an empty string for a missing key, and acknowledged
                        // defaults to true here, so a missing payload alone is enough to trigger
                        // the retry dialog.
                        boolean acknowledged = json.optBoolean("acknowledged", true);
                        // Unless built is set, a purchase counts as pending when it is
                        // unacknowledged or its payload has 5 characters or fewer; a payload of
                        // abc, for example, shows the retry dialog.
                        if (!built && (!acknowledged || payload == null || payload.length() <= 5)) {
                            actionStarter.showDialogWithAction("Processing Purchase", "It appears payment acknowledgement is still pending. Please retry.", new TypedRunnable(this, (byte) 7));
                        } else {
                            BillingExecutor executor = (BillingExecutor) actionStarter.billingClient;
                            BillingListener callback = (BillingListener) actionStarter.purchaseListener;
                            executor.getClass();
                            // The purchase and the target's listener go to the executor wrapped in
                            // a DefaultEntry of kind 5.
                            executor.execute(new DefaultEntry(executor, purchase, callback, (byte) 5));
                        }
                    } else {
                        actionStarter.showDialog("Processing Purchase", "No payment has been made");
                    }

                    return;
                }
            default:
                {
                    // Same flow as kind 0: the id comes from tempPath, the match is stored in
                    // pathA, and edges and tempPoint serve as executor and listener.
                    ActionSaver actionSaver = (ActionSaver) target;
                    Iterator iterator = list.iterator();

                    while(iterator.hasNext()) {
                        com.android.billingclient.api.Purchase record = (com.android.billingclient.api.Purchase) iterator.next();
                        if (record.getProducts().contains(((ArrayList) actionSaver.tempPath).get(0))) {
                            purchase = record;
                            break;
                        }
                    }

                    actionSaver.pathA = purchase;
                    if (purchase != null) {
                        JSONObject json = jsonOf(purchase);
                        String payload = json.optString("developerPayload");
                        boolean acknowledged = json.optBoolean("acknowledged", true);
                        if (!built && (!acknowledged || payload == null || payload.length() <= 5)) {
                            // The retry action here uses TypedRunnable kind 21, and ActionSaver
                            // takes the message before the title.
                            actionSaver.showMessageWithAction("It appears payment acknowledgement is still pending. Please retry.", "Processing Purchase", new TypedRunnable(this, (byte) 21));
                        } else {
                            BillingExecutor executor = (BillingExecutor) actionSaver.edges;
                            BillingListener callback = (BillingListener) actionSaver.tempPoint;
                            executor.getClass();
                            executor.execute(new DefaultEntry(executor, purchase, callback, (byte) 5));
                        }
                    } else {
                        actionSaver.showMessageDelayed("No payment has been made", "Processing Purchase");
                    }

                    return;
                }
        }
    }

    @Override
    public void onFailure(String msg) {
        switch (kind) {
            case 0:
                {
                    ActionStarter starter = (ActionStarter) target;
                    starter.showDialog("Processing Purchase", msg);
                    return;
                }
            default:
                {
                    ActionSaver saver = (ActionSaver) target;
                    saver.showMessageDelayed(msg, "Processing Purchase");
                    return;
                }
        }
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
                return;
            default:
        }
    }

    @Override
    public void onStop() {
        switch (this.kind) {
            case 0:
                return;
            default:
        }
    }

    @Override
    public void onMenuModeChange(Renderer menu, boolean closeAll) {
        GestureController host = (GestureController) target;
        // built acts as a re-entry guard. While the toolbar dismisses its popups and the window
        // callback is told of the close, a nested call into this method returns at once; the flag
        // is reset afterwards.
        if (this.built) {
            return;
        }
        this.built = true;
        host.toolbar.dismissPopupMenus();
        host.windowCallback.onPanelClosed(108, menu);

        this.built = false;
    }

    @Override
    public boolean onOpenSubMenu(Renderer callback) {
        GestureController host = (GestureController) this.target;
        // Both submenu overloads report the open to the window callback under panel id 108, the
        // same id the close paths use, and claim the event by returning true.
        host.windowCallback.onMenuOpened(108, callback);

        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        GestureController host = (GestureController) target;
        if (this.built) {
            return;
        }
        this.built = true;
        host.toolbar.dismissPopupMenus();
        host.windowCallback.onPanelClosed(108, menu);
        this.built = false;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        GestureController host = (GestureController) this.target;
        host.windowCallback.onMenuOpened(108, subMenu);
        return true;
    }

    /** The purchase's own JSON record; an unreadable record counts as empty. */
    private static JSONObject jsonOf(com.android.billingclient.api.Purchase purchase) {
        // A malformed record therefore reads as acknowledged with an empty payload, which the
        // pending check treats as pending unless built is set.
        try {
            return new JSONObject(purchase.getOriginalJson());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    private void noOp() {
    }

    private void ignore() {
    }

    private void skip() {
    }

    private void idle() {
    }

    public void add(int i) {
        // Preconditions.checkState throws IllegalStateException once build has run, so a builder
        // yields one BooleanFlags and takes no flags after that.
        Preconditions.checkState(!built);
        ((SparseBooleanArray) target).append(i, true);
    }

    public BooleanFlags build() {
        Preconditions.checkState(!built);
        built = true;
        return new BooleanFlags((SparseBooleanArray) target);
    }

    public void logEvent(BillingEvent event) {
        // Here built means setup failed, so events are dropped with a warning.
        if (built) {
            BillingLog.warn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }

        // Any Throwable from creating or sending the event, including a wrong target type, is
        // logged and swallowed and never reaches the caller.
        try {
            EventTransport transport = (EventTransport) target;
            LoggedEvent request = new LoggedEvent(event, null);
            transport.send(request);
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger", "logging failed.");
        }
    }
}
