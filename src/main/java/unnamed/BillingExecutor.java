package unnamed;

import android.content.Context;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * One class serving several roles picked by kind. Kind 0 is the store connection of a purchase
 * screen: primary holds the BillingConnection, secondary the listener of a launched purchase flow.
 * Kind 11 builds the parameters of one product (primary the details, secondary the offer token).
 * Kind 12 reads the purchases of the connection in target and tells its update listener. Kind 13
 * tells the handler in secondary that the connection could not be set up. Kind 21 completes a
 * task source on its executor. Kinds 14, 20 and 22 only hold what they were built with.
 */
public final class BillingExecutor implements ActionHandler, SetupCallback {
    public final byte kind;
    public final Object target;
    public Object primary;
    public Object secondary;
    public Object updateListener;
    public Object cardBackground;
    public Object cardView;
    public Object playerState;
    public Object format;

    public BillingExecutor(Context context) {
        this.kind = 0;
        this.target = context;
        this.primary = new BillingConnection();
    }

    public BillingExecutor(Context context, byte kind) {
        this.kind = kind;
        this.target = context;
    }

    public BillingExecutor(byte kind, boolean flag) {
        this.kind = kind;
        this.target = null;
    }

    public BillingExecutor(Object target, Object second, byte kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        if (kind == 12) {
            this.updateListener = second;
        } else {
            this.secondary = second;
        }
    }

    public BillingExecutor(EditText text) {
        this.kind = 20;
        this.target = text;
    }

    public BillingExecutor(TaskCompletionSource completionSource, Executor executor) {
        this.kind = 21;
        this.target = completionSource;
        this.secondary = executor;
    }

    /**
     * Runs the handler's query once the store is connected; a failed connection is reported to
     * the handler instead.
     */
    public void execute(ActionHandler handler) {
        BillingConnection connection = (BillingConnection) this.primary;
        connection.setupCallback = new BillingExecutor(this, handler, (byte) 13, false);
        connection.connect(null, connection.defaultHandler());
    }

    @Override
    public void queryProducts() {
        switch (kind) {
            case 12: {
                BillingConnection connection = (BillingConnection) ((BillingExecutor) this.target).primary;
                connection.queryPurchases(new TypedDelegate(this, (byte) 12));
                return;
            }
            default:
                ((ActionHandler) this.secondary).queryProducts();
        }
    }

    /** The connection could not be made: the listener hears why. */
    @Override
    public void onConnectionFailed() {
        UpdateListener listener = (UpdateListener) this.updateListener;
        if (listener != null) {
            listener.onFailure("Failed to connect to google play billing");
        }
    }

    @Override
    public void onReset() {
        this.secondary = null;
    }

    /** Kind 13: the connection could not be set up, so the waiting handler is told. */
    @Override
    public void onSetupFailed(SetupReply reply) {
        ((ActionHandler) this.secondary).onConnectionFailed();
    }

    /** Completes the task source with the result on the executor it was given. */
    public void onResult(TaskResult result) {
        final TaskCompletionSource source = (TaskCompletionSource) this.target;
        ((Executor) this.secondary).execute(() -> {
            if (result.isSuccess()) {
                source.trySetResult(result);
            } else {
                source.trySetException(new IllegalStateException("Request failed with code " + result.code));
            }
        });
    }

    public void onDestroyActionMode(WindowActionMode mode) {
        mode.getMenu().close();
    }

    public boolean onPrepareActionMode(WindowActionMode mode, Renderer menu) {
        return menu.hasVisibleItems();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        ((CardView) this.cardView).setContentPadding(left, top, right, bottom);
    }

    public Connection openConnection(String name) {
        return ((ConnectionFactory) this.target).openConnection(name);
    }
}
