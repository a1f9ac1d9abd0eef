/*
 * Request bodies merge the fixed product identity with the caller's parameters and are serialized
 * on the calling thread. The POST runs on a shared pool, and the parsed reply is posted back
 * through a main-looper handler. The sync request adds the stored profile, messaging token and
 * scores, and advances the saved sync mark only when the reply reports success. Every failure,
 * from a missing server address to an unreadable reply, becomes a failure response rather than an
 * exception.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gallatec.qualera.AppController;
import com.google.gson.Gson;
import com.qualera.db.AppDB;
import com.qualera.db.ScoreDao_Impl;
import com.qualera.db.UserTable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Kind 7 is the client of the app's backend: every request is a JSON POST to
 * AppConfig.apiServer + endpoint carrying the product and user identity, and the JSON reply
 * becomes an ActivationResponse handed to the listener on the main thread. Other kinds are plain
 * holders: kind 11 a lock, kind 13 a context key, kind 6 the provider of the event store's limits,
 * and a value provider for what it was built with.
 */
public final class BillingRequest implements ValueProvider, ContextKey {
    /**
     * A cached pool starts threads as requests arrive and reuses idle ones, so several requests
     * can be in flight at once with no order between their replies.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Thirty seconds, applied separately to connecting and to reading the reply.
     */
    private static final int TIMEOUT_MS = 30000;

    public final byte kind;
    public final Object target;

    public BillingRequest(byte kind) {
        this.kind = kind;
        this.target = null;
    }

    public BillingRequest(Context context) {
        this.kind = 7;
        this.target = context;
    }

    public BillingRequest(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Kind 6 ignores target; every other kind gives back what it was built with, which is null
        // for the one-argument constructor.
        if (kind == 6) {
            return StoreConfig.DEFAULT;
        }
        return target;
    }

    /**
     * Sends the stored profile, product identity, messaging token and the scores changed since the
     * last sync; the reply may carry a username.
     */
    public void send(BillingListener callback) {
        UserTable user = UserTable.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // Without a stored user the profile fields are left out, but the request is still sent.
        if (user != null) {
            params.put("name", user.name);
            params.put("email", user.email);
            params.put("phone", user.phone);
            params.put("country", user.country);
            params.put("state", user.state);
            params.put("username", user.username);
        }
        params.put("notify_token", PreferenceStore.getInstance().getString("_ntoken_"));
        // The time is taken before sending and saved only on success, so a failed sync keeps the
        // old mark and the same scores are sent again next time.
        long now = System.currentTimeMillis() / 1000L;
        // With no mark saved yet the query starts from 0.
        params.put("scores", ((ScoreDao_Impl) AppDB.getDatabase().getScoreDao()).getScores(PreferenceStore.getInstance().prefs.getLong("__last_sync_date__", 0L)));
        send("sync_user", params, response -> {
            if (response.success) {
                PreferenceStore.getInstance().put("__last_sync_date__", now);
            }
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * The reply reaches the callback on the main thread whatever thread calls this.
     */
    public void send(String endpoint, Map<String, ?> params, BillingListener callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("product_name", AppConfig.productName);
        body.put("product_version", AppConfig.productVersion);
        body.put("product_key", AppConfig.productKey);
        body.put("author_id", AppConfig.authorId);
        body.put("revision", AppConfig.revision);
        // Caller parameters are added after the identity fields, so a caller key with the same
        // name replaces that identity value.
        if (params != null) {
            body.putAll(params);
        }
        final String json = new Gson().toJson(body);
        final String address = AppConfig.apiServer + endpoint;
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            ActivationResponse response = post(address, json);
            // With a null callback the request is still sent and the reply is dropped.
            if (callback != null) {
                handler.post(() -> callback.onResponse(response));
            }
        });
    }

    private static ActivationResponse post(String address, String json) {
        // A missing or empty server address fails at once without opening a connection.
        if (AppConfig.apiServer == null || AppConfig.apiServer.length() == 0) {
            return ActivationResponse.failure("No access to the internet.");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream finishes the body before the status code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Replies with status 400 or above are read from the error stream, so an error body in
            // JSON still becomes a response. The error stream is null when there is no body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return ActivationResponse.failure("The server could not be reached (" + code + ").");
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // Gson reads the reply into a generic map, where JSON numbers become Doubles. An empty
            // body parses to null and gives the invalid-response failure.
            Map reply = new Gson().fromJson(buffer.toString("UTF-8"), HashMap.class);
            if (reply == null) {
                return ActivationResponse.failure("Oops!. We obtained an invalid response from our server. Please try again.");
            }
            return new ActivationResponse(reply);
        } catch (Exception e) {
            return ActivationResponse.failure("No access to the internet.");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
