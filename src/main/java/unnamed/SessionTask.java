/*
 * Runs one of three background jobs chosen by kind over a shared TaskRequest. Kind 1 registers a
 * listener and starts a single pending session load, kind 0 simply calls execute on the request,
 * and any other kind sends a legend to a remote API. The sending path reads configuration, an API
 * client supplier and an executor from the request's AppComponents, and attaches a FailureHandler
 * for ApiCallException. The registering path works on the SessionManager's flags, listener list
 * and pendingFuture. Double-checked locking ensures concurrent runs add the listener and start the
 * load at most once.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SessionTask
implements Runnable {

    /**
     * Selects the branch in run: 1 registers, 0 executes the request, and any other value sends.
     */
    public final byte kind;
    public final TaskRequest request;

    public SessionTask(TaskRequest request, byte kind) {
        super();
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            if (this.kind != 0) {
                TaskRequest upload_request = this.request;
                LegendStyle legendStyle = upload_request.buildLegendStyle();
                String legend = (String)legendStyle.legend;
                AppComponents components = upload_request.components;
                ConfigProvider configProvider = components.configProvider;
                Supplier api_client = components.apiClient;
                Config2 config = configProvider.getConfig();
                boolean use_secret = config.useSecret;
                ListenableFuture call;
                // In extended mode a request is still sent without a legend as long as a secret
                // will be attached; the job is dropped only when both are missing.
                if (config.extendedMode) {
                    if (Strings.isNullOrEmpty(legend) && !use_secret) {
                        Futures.immediateVoidFuture();
                        return;
                    }
                    // The request always carries the payload's mode and value, copied into a fresh
                    // PayloadMessage; legend and secret are added only when present or enabled.
                    MessageBuilder request = Request.newBuilder();
                    Payload payload = (Payload)legendStyle.payload;
                    byte redaction_mode = payload.mode;
                    MessageBuilder payloadBuilder = PayloadMessage.newBuilder();
                    payloadBuilder.ensureMutable();
                    ((PayloadMessage)payloadBuilder.message).setMode(redaction_mode);
                    int value = payload.value;
                    payloadBuilder.ensureMutable();
                    ((PayloadMessage)payloadBuilder.message).setValue(value);
                    PayloadMessage payloadMessage = (PayloadMessage)payloadBuilder.build();
                    request.ensureMutable();
                    ((Request)request.message).setPayload(payloadMessage);
                    if (!Strings.isNullOrEmpty(legend)) {
                        request.ensureMutable();
                        ((Request)request.message).setLegend(legend);
                    }
                    if (use_secret) {
                        String app_secret = upload_request.appSecret;
                        request.ensureMutable();
                        ((Request)request.message).setSecret(app_secret);
                    }
                    ApiClient apiClient = (ApiClient)api_client.get();
                    Request requestMessage = (Request)request.build();
                    RemoteClient remoteClient = apiClient.client;
                    Preconditions.checkNotNull(requestMessage);
                    CallBuilder callBuilder = CallBuilder.builder();
                    callBuilder.action = new ObjectAction(requestMessage, (byte)22);
                    callBuilder.features = new Feature[]{FeatureSet.FEATURE};
                    callBuilder.autoResolve = false;
                    // The call is not auto-resolved, and its result is chained on the direct
                    // executor into a ClientContinuation that holds the same client and request
                    // message.
                    call = ApiClient.wrap(remoteClient.runCall(0, callBuilder.build())
                            .continueWithTask(MoreExecutors.directExecutor(), new ClientContinuation(remoteClient, requestMessage, (byte)26)));
                } else {
                    // Without extended mode only the legend can be sent, so a null or empty legend
                    // ends the job.
                    if (Strings.isNullOrEmpty(legend)) {
                        Futures.immediateVoidFuture();
                        return;
                    }
                    ApiClient apiClient = (ApiClient)api_client.get();
                    Preconditions.checkNotNull(legend);
                    call = ApiClient.wrap(apiClient.client.sendValue(legend));
                }
                // Both send paths share this handler: an ApiCallException from the call goes to a
                // FailureHandler for the same request, run on the components executor, while other
                // failures pass through untouched.
                Futures.catchingAsync(call, StatusException.class, new FailureHandler(upload_request, (byte)0), components.getExecutor());
            } else {
                this.request.execute();
            }
            return;
        }
        TaskRequest register_request = this.request;
        boolean show_errors = register_request.showErrors;
        NoOpListener register_cb = NoOpListener.INSTANCE;
        SessionManager sessionManager = register_request.components.sessionManager;

        Session current_session = (Session)sessionManager.sessionSupplier.get();
        // With no stored session, registration goes ahead only when showErrors is set; a null
        // session is later replaced by DefaultSession.INSTANCE.
        if (current_session == null && !show_errors) {
            Futures.immediateVoidFuture();
            return;
        }

        Preconditions.checkArgument(true);
        // Register the listener only once; bit 6 of the flags marks it as added.
        if ((sessionManager.flags & 1 << 6) == 0) {
            CopyOnWriteArrayList copyOnWriteArrayList = sessionManager.listeners;
            synchronized (copyOnWriteArrayList) {

                // Checked again under the list's lock so two racing runs cannot both add the
                // listener; for example flags 0 becomes 64 after the first run, and the second run
                // then skips.
                if ((sessionManager.flags & 1 << 6) == 0) {
                    copyOnWriteArrayList.add(register_cb);

                    sessionManager.flags |= 1 << 6;
                }
            }
        }
        // Only one load may be in flight: pendingFuture is tested outside and again inside the
        // manager lock, and stays set once assigned here.
        if (sessionManager.pendingFuture == null) {
            synchronized (sessionManager.lock) {
                if (sessionManager.pendingFuture == null) {
                    ListenableFuture register_future;
                    current_session = current_session == null ? DefaultSession.INSTANCE : current_session;
                    Context context = sessionManager.context;
                    // On a locked device the load waits for an unlock: an empty callable is queued
                    // until then, and its completion triggers FutureChainFunction on the manager's
                    // executor.
                    if (!AndroidUtils.isDeviceUnlocked(context)) {
                        Executor executor = (Executor)sessionManager.executorSupplier.get();
                        register_future = AndroidUtils.submitWhenUnlocked(context, Executors.callable(NoOpListener.INSTANCE, null), executor);
                        register_future = Futures.transformAsync(register_future, new FutureChainFunction(sessionManager, current_session), (Executor)sessionManager.executorSupplier.get());
                        sessionManager.pendingFuture = register_future;
                    } else {
                        // With the device unlocked, the SessionLoader is submitted straight to the
                        // API client.
                        register_future = Preconditions.checkNotNull(((ApiClient)sessionManager.apiClientSupplier.get()).submit(new SessionLoader(sessionManager, current_session)));
                        sessionManager.pendingFuture = register_future;
                    }
                    // The callback is attached to whichever future was stored, and runs on the
                    // manager's executor once that future completes.
                    register_future.addListener(new ListenerCallback(register_future, (byte)1), (Executor)sessionManager.executorSupplier.get());
                }
            }
        }
        return;
    }
}
