/*
 * One object implements several callback interfaces, and the interface method the caller invokes
 * decides how the shared payload is cast and used. For some callbacks the kind byte picks between
 * further branches. Both fields are set once in the constructor. Depending on the callback, the
 * payload is a list builder, a protobuf field spec, a data store pair, an uploader, a fragment, a
 * future, an intent, a pending request, an insets dispatcher or an activity.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.common.collect.ImmutableList;
import com.gallatec.qualera.StartActivity;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

public final class ActionTask implements BillingListener, Consumer2, ScheduleHandler, GuardedWork, CompletionListener, OnApplyWindowInsetsListener, ResultCallback {
    // Selects which of the bundled callbacks this instance performs.
    public final byte kind;
    /**
     * Each callback casts this to the type it expects, so a payload that does not fit the invoked
     * callback throws ClassCastException.
     */
    public final Object payload;

    public ActionTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The kind is ignored here, and each item is appended to the payload's ImmutableList.Builder.
     */
    @Override
    public void accept(Object item) {
        ((ImmutableList.Builder) this.payload).add((CollectedItem) item);
    }

    @Override
    public void schedule(long value, ProtobufWriter target) {
        byte kind = this.kind;
        FieldSpec field = (FieldSpec) this.payload;
        // Kind 1 writes through writeValue, and every other kind writes through writeEncodedValue;
        // both are keyed by the field's number.
        switch (kind) {
            case 1:
                AppUtils.writeValue(value, target, field.number);
                break;
            default:
                AppUtils.writeEncodedValue(value, target, field.number);
                break;
        }
    }

    @Override
    public Object execute() {
        byte kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            default:
                // The store runs a Callbacks task of kind 9 in a transaction and returns job
                // descriptors, and each one is scheduled on the secondary.
                DataSeries dataSeries = (DataSeries) payload;
                for (JobDescriptor target : (Iterable<JobDescriptor>) ((DataStore) dataSeries.primary).inTransaction(new Callbacks((byte) 9))) {
                    ((DefaultEntry) dataSeries.secondary).scheduleJob(target, 1, false);
                }
                return null;
            case 5:
                DataStore eventStore = ((Uploader) payload).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                // Both statements share one transaction, so if either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls both back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock's current time is concatenated into the SQL as a numeric literal.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
        }
    }

    @Override
    public void onResponse(ActivationResponse activationResponse) {
        ChallengeRoundFragment challengeRoundFragment = (ChallengeRoundFragment) this.payload;
        // The progress indicator is hidden before branching so that it stops on success and on
        // failure alike.
        challengeRoundFragment.showProgress(false);
        if (activationResponse.success) {
            challengeRoundFragment.startChallenge();
        } else {
            // On failure the response message is cast to String and shown with the title "Compete
            // Now".
            AppUtils.showMessage(challengeRoundFragment.requireHostContext(), (String) activationResponse.message, "Compete Now");
        }
    }

    @Override
    public void onResult(PendingTask logRecord) {
        byte kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            // Kinds 7 and 8 finish an intent or complete a pending request with null; any other
            // kind cancels the future, and false means a running task is not interrupted.
            default:
                ((ScheduledFuture) payload).cancel(false);
                break;
            case 7:
                FileUtils.completeIntent((Intent) payload);
                break;
            case 8:
                ((PendingRequest) payload).completion.setResult(null);
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        InsetsDispatcher dispatcher = (InsetsDispatcher) this.payload;
        ArrayList listeners = dispatcher.listeners;
        WindowInsetsCompat impl = insetsCompat;
        // The per-side maximum of the two inset type masks is taken, for example (0,24,0,0) and
        // (0,0,0,48) give (0,24,0,48).
        Insets insets = Insets.max(impl.getInsets(519), impl.getInsets(64));
        Insets ignoringInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Work happens only when the visible or the visibility-ignoring insets differ from the
        // stored pair; the new pair is stored first, then listener groups are walked from last to
        // first.
        if (!insets.equals(dispatcher.lastInsets) || !ignoringInsets.equals(dispatcher.lastIgnoringInsets)) {
            dispatcher.lastInsets = insets;
            dispatcher.lastIgnoringInsets = ignoringInsets;
            for (int size = listeners.size() - 1; size >= 0; size--) {
                ArrayList callbacks = ((InsetsListenerGroup) listeners.get(size)).callbacks;
                int last = callbacks.size() - 1;
                if (last >= 0) {
                    throw ListErrors.elementError(last, callbacks);
                }
            }
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insetsCompat;
    }

    @Override
    public void onChanged(Object value) {
        ((StartActivity) this.payload).setNotificationBadge((Integer) value);
    }
}
