package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared multi-role record. Built from a kind and a flag it is a plain slot record (first to
 * fourth, items, last, data; e.g. the result theme and summary of GraphContext). Built from an
 * interpreter and a parent it is a script scope holding variables. Built from billing values it
 * carries a product query (executor, transaction id, activity, listener). Built from a download or
 * an image upload it receives the backend's reply. Built from a name it groups the validators of a
 * form value. getInstance is the messaging service's shared holder (queued intents and the
 * resolved service name).
 */
public final class DataSeries implements BillingListener {
    public static final byte KIND_SCOPE = 30;
    public static final byte KIND_PRODUCT_QUERY = 31;
    public static final byte KIND_DOWNLOAD = 32;
    public static final byte KIND_MEDIA_UPLOAD = 33;
    public static final byte KIND_VALIDATION = 34;
    public static final byte KIND_SERVICE_HOLDER = 35;

    private static DataSeries instance;

    public final byte kind;
    public final boolean flag;

    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object items;
    public Object last;
    public Object data;

    /** Emoji metadata: the root of the code-point trie that DefaultEntry's matcher walks. */
    public Object target;

    /** Script scope: the interpreter, the enclosing scope and this scope's variables. */
    public Object context;
    public DataSeries parent;
    public final HashMap variables = new HashMap();

    /** Product query: the billing executor, transaction id, activity and listener. */
    public Object executor;
    public Object transactionId;
    public Object activity;
    public Object listener;

    /** Audio routing: the handler to post on and the sink holder. */
    public Object handler;
    public Object sinkHolder;
    public Object channel;

    /** Messaging holder: intents waiting for the service and the resolved service name. */
    public Object queue;
    public String serviceName;
    public Boolean wakeLockPermission;

    /** Form value: its name and validators. */
    public String name;
    public Object validators;

    public DataSeries(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** A script scope run by the interpreter, inside parent (null for the global scope). */
    /** The event transport's work initializer: its executor, event store, scheduler and guard. */
    public DataSeries(Object first, Object second, Object third, Object fourth, byte kind) {
        this(kind, false);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DataSeries(Object interpreter, DataSeries parent) {
        this(KIND_SCOPE, false);
        this.context = interpreter;
        this.primary = interpreter;
        this.parent = parent;
    }

    public DataSeries(Object executor, String transactionId, Object activity, Object listener) {
        this(KIND_PRODUCT_QUERY, false);
        this.executor = executor;
        this.transactionId = transactionId;
        this.activity = activity;
        this.listener = listener;
    }

    public DataSeries(Context context, DownloadRequest request, String key, ProgressNotification notification) {
        this(KIND_DOWNLOAD, false);
        this.primary = context;
        this.secondary = request;
        this.tertiary = key;
        this.fourth = notification;
    }

    public DataSeries(DialogClickListener owner, AlertDialog dialog, Bitmap image, String message) {
        this(KIND_MEDIA_UPLOAD, false);
        this.primary = owner;
        this.secondary = dialog;
        this.tertiary = image;
        this.fourth = message;
    }

    public DataSeries(String name) {
        this(KIND_VALIDATION, false);
        this.name = name;
        this.validators = new ArrayList();
    }

    public static synchronized DataSeries getInstance() {
        if (instance == null) {
            DataSeries holder = new DataSeries(KIND_SERVICE_HOLDER, false);
            holder.queue = new ArrayDeque();
            instance = holder;
        }
        return instance;
    }

    /** Whether the app holds WAKE_LOCK; asked once, then cached. */
    public boolean hasWakeLockPermission(Context context) {
        if (wakeLockPermission == null) {
            wakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        return wakeLockPermission;
    }

    /** The record this one provides. */
    public Object get() {
        return this;
    }

    /** A scope inside this one, run by the same interpreter. */
    public DataSeries createChild() {
        return new DataSeries(context, this);
    }

    /** Binds the name in this scope, hiding any outer binding. */
    public void define(String variable, Object value) {
        variables.put(variable, value);
    }

    /** The value bound to the name here or in an enclosing scope, or null. */
    public Object lookup(String variable) {
        for (DataSeries scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(variable)) {
                return scope.variables.get(variable);
            }
        }
        return null;
    }

    /** Sets the nearest existing binding of the name; a new name is defined in this scope. */
    public void assign(String variable, Object value) {
        for (DataSeries scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(variable)) {
                scope.variables.put(variable, value);
                return;
            }
        }
        variables.put(variable, value);
    }

    /** Checks the text with every validator; the first failure's message, or null when all pass. */
    public String validate(String value) {
        for (Object element : (ArrayList) validators) {
            FieldValidator validator = (FieldValidator) element;
            validator.label = name;
            if (!validator.validate(value)) {
                return validator.errorMessage;
            }
        }
        return null;
    }

    @Override
    public void onResponse(ActivationResponse response) {
        switch (kind) {
            case KIND_DOWNLOAD:
                onDownloadReply(response);
                return;
            case KIND_MEDIA_UPLOAD:
                onUploadReply(response);
                return;
            default:
        }
    }

    /** The reply maps each requested file to its address; the files are fetched in the background. */
    private void onDownloadReply(ActivationResponse response) {
        Context context = (Context) primary;
        DownloadRequest request = (DownloadRequest) secondary;
        String key = (String) tertiary;
        ProgressNotification notification = (ProgressNotification) fourth;
        Object addresses = response.success && response.data instanceof Map ? ((Map) response.data).get("data") : null;
        if (!(addresses instanceof Map)) {
            DownloadQueue.cancelDownload(context, new AnalysisResult(String.valueOf(response.message), false), request.callback, key);
            return;
        }
        Map files = (Map) addresses;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AnalysisResult result;
            try {
                int done = 0;
                for (Iterator it = files.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String fileName = (String) entry.getKey();
                    Object label = request.labels.get(fileName);
                    NotificationBuilder builder = notification.builder;
                    builder.contentText = NotificationBuilder.limitText((done + 1) + "/" + files.size() + " " + (label != null ? label : fileName));
                    notification.manager.notify(notification.id, builder.build());
                    fetch(new URL((String) entry.getValue()), new File(request.basePath, fileName));
                    done++;
                }
                result = new AnalysisResult(request.title + " downloaded successfully.", true);
            } catch (IOException e) {
                result = new AnalysisResult("The download of " + request.title + " failed. Please try again.", false);
            }
            AnalysisResult finished = result;
            mainHandler.post(() -> DownloadQueue.cancelDownload(context, finished, request.callback, key));
        }).start();
    }

    private static void fetch(URL address, File target) throws IOException {
        File folder = target.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        File partial = new File(target.getPath() + ".part");
        try (InputStream in = address.openStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Could not save " + target);
        }
    }

    /**
     * The uploaded image's reply: the image, cached as image/<name>.png under the name the server
     * gave it, and the user's message go into the chat as its image[<name>] reference and text, so
     * they are shown, stored and sent for the tutor's answer as typed messages are.
     */
    private void onUploadReply(ActivationResponse response) {
        DialogClickListener owner = (DialogClickListener) primary;
        AlertDialog dialog = (AlertDialog) secondary;
        String message = (String) fourth;
        AppContext chat = (AppContext) owner.target;
        dialog.dismiss();
        if (!response.success) {
            AppUtils.showDialog(chat.context, String.valueOf(response.message), "Upload File", "", null, "Close");
            return;
        }
        Object reply = response.data instanceof Map ? ((Map) response.data).get("data") : null;
        String url = reply instanceof Map ? String.valueOf(((Map) reply).get("url")) : "";
        String name = url.substring(url.lastIndexOf('/') + 1);
        File directory = FileUtils.fileFor("image");
        if (!directory.exists()) directory.mkdir();
        FileUtils.writeStream(ImageRequests.toPngStream((Bitmap) tertiary), "image/" + name + ".png");
        chat.addUserMessages(new ArrayList(Arrays.asList("image[" + name + "]", message)));
    }
}
