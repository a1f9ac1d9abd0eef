/*
 * DbRecord is one class that plays many unrelated roles. The final kind byte, set by each
 * constructor, picks the role, and the three untyped slots primary, secondary and tertiary hold
 * that role's objects. Each interface method and helper casts the slots to the types its own role
 * stores, so it only works on an instance built by the matching constructor; on any other it fails
 * with a ClassCastException. Roles seen here include building and validating a user profile form
 * and PIN input, loading a pending topic operation queue, subscribing to a messaging topic over
 * HTTP, handling upload responses, feeding timestamped samples to a sample output, and throttling
 * telemetry events. Methods that serve several roles switch on kind and fall back to a default
 * branch.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.SimpleArrayMap;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.io.BaseEncoding;
import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.StudyPlanActivity;
import com.qualera.db.UserTable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Implementing every listener and callback interface lets one object be handed to any of these
 * call sites. The slot layout decides which of the methods can actually run on a given instance.
 */
public final class DbRecord implements PayloadReader, FutureCallback, ValueProvider, RefreshListener,
        ProgressListener, TaskResultListener, ListCallback, UploadCallback, ClientCall {
    
    public static DbRecord defaultInstance;
    
    public static DbRecord alternateInstance;
    
    /**
     * Set exactly once by each constructor. clone, onUploadResponse, get and toString switch on
     * it; values used here include 1, 5, 8, 10, 11, 12, 13, 17, 18 and 21, and the generic
     * constructors accept any value.
     */
    public final byte kind;
    
    /**
     * Role-specific slot: the root view group for kind 12, the PIN for kind 1, the preferences for
     * kind 5, the track format for the sample-writing role, and so on.
     */
    public Object primary;
    
    /**
     * Role-specific slot: for example the Context for kind 12, the phone number for kind 1, the
     * topic deque for kind 5, the timestamp tracker after initializeSession.
     */
    public Object secondary;
    
    /**
     * Role-specific slot: for example the state box for kind 12, the validation message for kind
     * 1, the executor for kind 5, the throttle timestamp for kind 18.
     */
    public Object tertiary;
    
    /**
     * Builds the profile form as kind 12, keeping the root in primary and its Context in secondary
     * so addSchoolNameField and addSubjectComboField can append more rows later. The rows are
     * added in this order: name, email, phone, country, state. Each row is prefilled from
     * UserTable only when the stored value passes the same check that row applies.
     */
    public DbRecord(ViewGroup root) {
        kind = 12;
        primary = root;
        Context ctx = root.getContext();
        secondary = ctx;
        WrappedInputBox nameBox = (WrappedInputBox) LayoutInflater.from
                (ctx).inflate(R.layout.user_input_textbox, root, false);
        nameBox.setText("Name");
        nameBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        root.addView(nameBox);
        EditText nameText = (EditText)
                nameBox.findViewById(R.id.text_edit_box);
        attachFocusHighlight(nameBox, nameText);
        nameText.addTextChangedListener(new InputTextWatcher
                (nameText, nameBox, (byte) 0));
        // A stored name is shown only if it has at least two characters; a single character or
        // null leaves the box empty.
        String validName = UserTable.getInstance().name;
        if ((validName != null) && (validName.length() > 1)) {
            nameText.setText(UserTable.getInstance().name);
        }
        WrappedInputBox emailBox = (WrappedInputBox) LayoutInflater.from
                (ctx).inflate(R.layout.user_input_textbox, root, false);
        emailBox.setText("Email Address");
        emailBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        root.addView(emailBox);
        EditText emailText = (EditText)
                emailBox.findViewById(R.id.text_edit_box);
        emailText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        attachFocusHighlight(emailBox, emailText);
        ((ImageView) emailBox.findViewById(R.id.icon_box)).setImageDrawable
                (ctx.getDrawable(R.drawable.ic_email));
        emailText.addTextChangedListener(new InputTextWatcher
                (emailText, emailBox, (byte) 1));
        String validEmail = UserTable.getInstance().email;
        if ((validEmail != null) && (validEmail.matches
                ("^([\\w\\.]{2,})(@)([\\w-]+)((\\.[\\w-]+)+)$"))) {
            emailText.setText(UserTable.getInstance().email);
        }
        WrappedInputBox phoneBox = (WrappedInputBox) LayoutInflater.from
                (ctx).inflate(R.layout.user_input_textbox, root, false);
        phoneBox.setText("Phone Number (Optional)");
        phoneBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        root.addView(phoneBox);
        EditText phoneText = (EditText)
                phoneBox.findViewById(R.id.text_edit_box);
        phoneText.setInputType(InputType.TYPE_CLASS_PHONE);
        attachFocusHighlight(phoneBox, phoneText);
        ((ImageView) phoneBox.findViewById(R.id.icon_box)).setImageDrawable
                (ctx.getDrawable(R.drawable.ic_phone));
        phoneText.addTextChangedListener(new InputTextWatcher(phoneText,
                phoneBox, (byte) 2));
        String validPhone = UserTable.getInstance().phone;
        // Optional leading plus followed by 6 to 16 digits only. "+2348012345678" (13 digits)
        // passes; "080-123" fails on the dash.
        if ((validPhone != null) && (validPhone.matches("^\\+?[0-9]{6,16}$"))) {
            phoneText.setText(UserTable.getInstance().phone);
        }
        WrappedInputBox countryBox = (WrappedInputBox) LayoutInflater.from
                (ctx).inflate(R.layout.user_input_spinner, root, false);
        countryBox.setText("Country");
        countryBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        root.addView(countryBox);
        Spinner countrySpin = (Spinner)
                countryBox.findViewById(R.id.spinner_edit_box);
        attachFocusHighlight(countryBox, countrySpin);
        ArrayAdapter<String> adapter = AppUtils.createSpinnerAdapter(ctx,
                new ArrayList<>(AppConfig.countryList), true);
        // Read before the listener is set: a selection event stores its item as the country.
        String validCountry = UserTable.getInstance().country;
        // A blank entry is put at index 0, and the next line selects it, so the spinner starts
        // with no country chosen until a stored one overrides it.
        adapter.insert("", 0);
        countrySpin.setOnItemSelectedListener(new CountrySelectListener
                (this, countrySpin, (byte) 1));
        countrySpin.setAdapter(adapter);
        countrySpin.setSelection(adapter.getPosition(""));
        ((ImageView) countryBox.findViewById(R.id.icon_box)).setImageDrawable
                (ctx.getDrawable(R.drawable.ic_web));
        // A stored country replaces the blank selection. The lookup goes through the adapter, so
        // the stored text must equal an entry exactly.
        if ((validCountry != null) && (validCountry.length() > 0)) {
            countrySpin.setSelection(adapter.getPosition
                    (validCountry));
        }
        WrappedInputBox stateBox = (WrappedInputBox) LayoutInflater.from
                (ctx).inflate(R.layout.user_input_spinner, root, false);
        stateBox.setText("State");
        stateBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        root.addView(stateBox);
        Spinner stateSpin = (Spinner)
                stateBox.findViewById(R.id.spinner_edit_box);
        attachFocusHighlight(stateBox, stateSpin);
        // The leading comma makes split produce an empty first element, giving a blank first
        // option. For example ",A,B" becomes ["", "A", "B"]; split also drops trailing empty
        // strings.
        adapter = AppUtils.createSpinnerAdapter(ctx, Arrays.asList(("," 
                + ctx.getString(R.string.nigeria_states)).split(",")), true);
        stateSpin.setOnItemSelectedListener(new ItemSelectListener
                (stateSpin, (byte) 11));
        stateSpin.setAdapter(adapter);
        ((ImageView) stateBox.findViewById(R.id.icon_box)).setImageDrawable
                (ctx.getDrawable(R.drawable.ic_location));
        // The state box is kept in tertiary so it can be reached after construction.
        tertiary = stateBox;
        String validState = UserTable.getInstance().state;
        if ((validState != null) && (validState.length() > 0)) {
            stateSpin.setSelection(adapter.getPosition
                    (UserTable.getInstance().state));
        }
    }
    
    /**
     * Android keeps one focus listener per view, so this replaces any focus listener already on
     * actualTextBox. The new listener ties the inner input's focus to its wrapper box.
     */
    public static void attachFocusHighlight(WrappedInputBox textBox, 
            View actualTextBox) {
        actualTextBox.setOnFocusChangeListener(new InputFocusListener
                (textBox, (byte) 0));
    }
    
    public static void showInternetWarningDialog(Context ctx, String pin) {
        // Builds a kind-1 record whose PIN is uppercased and stripped of spaces and whose phone is
        // empty. The Send SMS button hands it to ClickActionListener with code 5.
        DbRecord actionListener = new DbRecord(pin, "");
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Hmm...");
        builder.setNegativeButton("Close", null);
        builder.setPositiveButton("Send SMS", new ClickActionListener(ctx, 
                actionListener, (byte) 5, false));
        builder.setMessage("It seems your device is not connected to the "
                + "internet. We need to check if your PIN is valid. You "
                + "can either connect to the internet and try again or "
                + "send your request via SMS. If you choose to send your "
                + "request via SMS, you will most likely get a reply "
                + "containing your activation key within a minute.");
        builder.show();
    }
    
    /**
     * Blocks for at most 30 seconds on the task. Every failure comes out as an IOException, except
     * a RuntimeException cause, which is rethrown unchanged.
     */
    public static Object awaitWithTimeout(PendingTask task) throws IOException {
        try {
            return AndroidUtils.awaitTaskResultWithTimeout(task, 
                    30L, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The ExecutionException itself is only a wrapper, so its cause is inspected.
            // IOException and RuntimeException causes pass through as they are, and any other
            // cause, including an Error or a checked exception, is wrapped in a new IOException.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IOException(e);
        } catch (InterruptedException | TimeoutException e) {
            // Interruption and timeout share one message, so callers cannot tell them apart from a
            // service outage.
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
        }
    }
    
    /**
     * Creates a kind-5 record and fills its deque from the comma-separated "topic_operation_queue"
     * preference. Parsing only happens when the stored string contains a comma. For example "a,b,"
     * splits with limit -1 into ["a","b",""]; the empty piece is dropped, leaving the deque [a,
     * b].
     */
    public static DbRecord loadTopicQueue(
            SharedPreferences shardPrefs, ScheduledThreadPoolExecutor ex) {
        DbRecord insertionQueue = 
                new DbRecord(shardPrefs, ex);
        // The deque's own monitor is held while it is cleared and refilled, so no code that locks
        // the same deque sees a half-loaded queue.
        synchronized ((ArrayDeque<String>) insertionQueue.secondary) {
            ((ArrayDeque<String>) insertionQueue.secondary).clear();
            String allTopicsStr = ((SharedPreferences)
                    insertionQueue.primary).getString("topic_operation_queue", "");
            if (!TextUtils.isEmpty(allTopicsStr) && allTopicsStr.contains(",")) {
                // A limit of -1 keeps trailing empty strings, which the loop below then skips.
                String[] topics = allTopicsStr.split(",", -1);
                if (topics.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue." +
                            " Please check the queue contents and item separator provided");
                }
                for (String topic : topics) {
                    if (!TextUtils.isEmpty(topic)) {
                        ((ArrayDeque<String>)
                                insertionQueue.secondary).add(topic);
                    }
                }
            }
        }
        return insertionQueue;
    }
    
    /**
     * Writes one payload as a single sample. Requires initializeSession to have run first, since
     * that call stores the tracker in secondary and the SampleOutput in tertiary.
     */
    @Override
    public final void updatePlaybackState(ParsableBytes riffData) {
        Preconditions.checkNotNull(((TimestampAdjuster)
                secondary));
        String brandName = BundleKeys.DEFAULT_KEY;
        TimestampAdjuster mediaTweak = ((TimestampAdjuster) 
                secondary);
        long contentLength;
        // -9223372036854775807L marks an unset timestamp
        synchronized (mediaTweak) {
            // The sample time is the last raw timestamp plus the tracker's offset, or the
            // tracker's first-sample timestamp if no raw timestamp is set. For example 1000 plus
            // an offset of 500 gives 1500. contentLength holds this time, not a length.
            long earlierPts = mediaTweak.lastRawTimestamp;
            contentLength = (earlierPts != -9223372036854775807L) ? 
                    (earlierPts + mediaTweak.offset) : mediaTweak.firstSampleTimestamp();
        }
        mediaTweak = ((TimestampAdjuster) secondary);
        // playbackRate holds the tracker's offset, read again under a separate lock. It therefore
        // reflects the offset at this moment, not necessarily the one added above.
        long playbackRate;
        synchronized (mediaTweak) {
            playbackRate =
                    mediaTweak.offset;
        }
        // If either value is unset the payload is dropped entirely: no format update and no
        // sample.
        if ((contentLength != -9223372036854775807L) && (playbackRate 
                != -9223372036854775807L)) {
            // When the offset changed, a rebuilt format carrying the new subsampleOffsetUs is sent
            // to the output before the data, so the sample that follows is read against the
            // current offset.
            if (playbackRate != ((Format) primary).subsampleOffsetUs) {
                MediaFormat2 paddedFmt = ((Format) primary).toBuilder();
                paddedFmt.subsampleOffsetUs = playbackRate;
                primary = new Format(paddedFmt);
                ((EventLogger) tertiary).format((Format) primary);
            }
            // bitsPerSec is the count of unread payload bytes. All of them become one sample with
            // flag value 1 and offset 0.
            int bitsPerSec = riffData.bytesLeft();
            ((EventLogger) tertiary).sampleData(bitsPerSec, riffData);
            ((EventLogger) tertiary).sampleMetadata(contentLength, 1, 
                    bitsPerSec, 0, null);
        }
    }
    
    /**
     * Sends one remote request through the client's service. The parcel must be written in the
     * order the receiving side reads it: the string from secondary first, then the stub's binder,
     * then transaction code 28.
     */
    @Override
    public final void accept(Object client, Object completion) {
        ServiceProxy bookSvc = (ServiceProxy) ((ServiceClient) client).getService();
        // The stub wraps the result sink in primary and the flag builder in tertiary, so the reply
        // reaches them rather than this object.
        ResultStub stub = new ResultStub
                ((ResultSink) primary, (FlagBuilder) tertiary);
        String colName = (String) secondary;
        Parcel p = bookSvc.obtainRequest();
        p.writeString(colName);
        ParcelUtils.writeBinder(p, stub);
        bookSvc.transact(p, 28);
    }
    
    /**
     * Sets the "fill" property on primary and its children to tertiary's current fillValue.
     * updateStyles must follow, or the changed property does not affect the drawn styles.
     */
    @Override
    public final void refreshFillView() {
        SvgNode svgNode = (PathNode) primary;
        svgNode.setPropertyRecursive
                (false, "fill", ((SplashAnimator) tertiary).color);
        svgNode.updateStyles();
    }
    
    /**
     * Stores the tracker that updatePlaybackState reads and the SampleOutput it writes to. Both
     * must be set before the first payload arrives.
     */
    @Override
    public final void initializeSession(TimestampAdjuster tracker, ExtractorOutput output,
            IdGenerator idCounter) {
        secondary = tracker;
        idCounter.generateNewId();
        idCounter.checkInitialized();
        // The id is generated and validated before it is used; the output returns the track for
        // that id with type 5, and the initial format from primary is sent to it immediately.
        EventLogger sampleOutput = output.track(idCounter.trackId, 5);
        tertiary = sampleOutput;
        sampleOutput.format((Format) primary);
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (kind) {
            // For kind 13 the copy gets fresh clones of the primary NamedStamp and of every
            // NamedStamp in the tertiary list. The original and the copy therefore share no
            // NamedStamp objects.
            case 13 :
                NamedStamp facemf = (NamedStamp) primary;
                facemf = facemf.clone();
                // The DbRecord(NamedStamp) constructor also fills the copy's secondary with a clone of the
                // cloned primary and gives it an empty list, which the loop then fills.
                DbRecord bk = new DbRecord(facemf);
                ArrayList f = (ArrayList) tertiary;
                int i = f.size();
                int j = 0;
                while (j < i) {
                    Object k = f.get(j);
                    j += 1;
                    facemf = (NamedStamp) k;
                    facemf = facemf.clone();
                    ((ArrayList) bk.tertiary).add(facemf);
                }
                return bk;
            default :
                return super.clone();
        }
    }

    /**
     * Shows a leading share of the path segments in primary, taken from the full list in
     * secondary.
     */
    @Override
    public final void onProgress(int progress, int max) {
        PathNode ft = (PathNode) primary;
        List libImgs = (List) secondary;
        // Negative progress leaves the current segments untouched.
        if (progress < 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision. The count is then kept between 1
        // and size - 1. With 10 items: progress 5 of 10 shows 5, progress 0 still shows 1, and
        // progress 10 of 10 shows only 9.
        progress = Math.min(libImgs.size() - 1, Math.max(libImgs.size() * progress / max, 1));
        ft.segments.clear();
        ft.segments.addAll(libImgs.subList(0, progress));
        ft.updateStyles();
    }

    @Override
    public final void onUploadResponse(String source, int status, Throwable error, byte[] body, Map headers) {
        switch (kind) {
            // Kind 20 turns the HTTP result into an UploadStatus, records it in storage, then
            // publishes it to any thread waiting on the AtomicReference.
            case 20 : {
                Throwable thr = error;
                CollectionHolder cHolder = (CollectionHolder) primary;
                cHolder.verifyThread();
                UploadRow dc = (UploadRow) tertiary;
                UploadStatus zv = null;
                boolean succeeded = false;
                // Here 200, 204 and 304 all count as success, but only when no exception came with
                // the response.
                if (status == 200 || status == 204 || status == 304) {
                    if (thr == null) {
                        AppLogger logger = cHolder.controller.log;
                        DataCollectionController.ensureInitialized(logger);
                        logger.verbose.logFor(dc.rowId, "[sgtm] Upload succeeded for row_id");
                        zv = UploadStatus.SUCCESS;
                        succeeded = true;
                    }
                }
                if (!succeeded) {
                    AppLogger logger = cHolder.controller.log;
                    DataCollectionController.ensureInitialized(logger);
                    logger.error.logForWith(dc.rowId, "[sgtm] Upload failed for row_id. response, exception",
                            status, thr);
                    // On failure the status is compared against a comma list of codes read from a
                    // config flag. If the flag held "429,503", then 503 gives BACKOFF and 500
                    // gives FAILURE.
                    String retryCodes = (String) ConfigFlags.backoffStatusCodes.get(null);
                    String[] rcs = retryCodes.split(",");
                    List rcList = Arrays.asList(rcs);
                    if (rcList.contains(String.valueOf(status))) {
                        zv = UploadStatus.BACKOFF;
                    } else {
                        zv = UploadStatus.FAILURE;
                    }
                }
                AtomicReference resVar = (AtomicReference) secondary;
                ServiceBridge ssDb = cHolder.controller.serviceBridge();
                long rowId = dc.rowId;
                byte dbv = zv.code;
                ParcelableRange param = new ParcelableRange
                        (rowId, dc.rowData, dbv);
                ssDb.verifyThread();
                ssDb.verifyInitialized();
                AppMetadata critSection = ssDb.buildMetadata(true);
                DelayedDialogTask task = new DelayedDialogTask
                        (ssDb, critSection, param, (byte) 19, false);
                // The status update runs as a task queued on the service bridge; only after it is
                // enqueued is the result published below.
                ssDb.enqueue(task);
                AppLogger logger = cHolder.controller.log;
                DataCollectionController.ensureInitialized(logger);
                logger.verbose.log("[sgtm] " 
                        + "Updated status for row_id", rowId, zv);
                // set and notifyAll happen under the reference's own monitor, so a thread calling
                // wait on that same object wakes and sees the new status.
                synchronized (resVar) {
                    resVar.set(zv);
                    resVar.notifyAll();
                }
                return;
            }
            // Kind 22 passes everything on to handleUploadResult with true, using the app id from
            // primary and the list from secondary.
            case 22 :
                ((MeasurementEngine) tertiary).handleUploadResult(true, status, error, body, (String) primary,
                        (ArrayList) secondary, headers);
                return;
            // The default branch handles a batch upload for the app id in primary. It must run on
            // the engine's worker thread, which the next check verifies.
            default : {
                long batchId = ((UploadBatch) secondary).id;
                MeasurementEngine rt = (MeasurementEngine) tertiary;
                String str1 = (String) primary;
                rt.worker().verifyThread();
                rt.checkInitialized();
                try {
                    // A null body becomes an empty array so that building the log string below
                    // needs no extra check.
                    if (body == null) {
                        body = new byte[0];
                    }
                    // Only 200 or 204 with no exception deletes the batch. Unlike kind 20, 304 is
                    // treated as a failure here.
                    if (status == 200 || status == 204) {
                        if (error == null) {
                            BatchStore aDb1 = rt.batchStore;
                            MeasurementEngine.ensureInitialized(aDb1);
                            aDb1.deleteBatch(batchId);
                            rt.logs().verbose.log("Successfully uploaded batch from upload queue. appId, status",
                                    str1, status);
                            NetworkMonitor cFin = rt.networkMonitor;
                            MeasurementEngine.ensureInitialized(cFin);
                            // While connected and more uploads are pending for the same app, the
                            // next one starts at once; otherwise a later upload is scheduled.
                            if (cFin.isConnected()) {
                                BatchStore aDb2 = rt.batchStore;
                                MeasurementEngine.ensureInitialized(aDb2);
                                if (aDb2.hasPendingUploads(str1)) {
                                    rt.uploadNext(str1);
                                    return;
                                }
                            }
                            rt.scheduleUpload();
                            return;
                        }
                    }
                    // With no exception, the log shows at most the first 32 characters of the
                    // response body: a 100-character body is cut to 32, a 10-character one is
                    // shown whole.
                    String str2 = new String(body, StandardCharsets.UTF_8);
                    str2 = str2.substring(0,
                            Math.min(32, str2.length()));
                    rt.logs().warning.logForWith(str1, "Network upload failed. Will retry later. appId, status, error",
                            status, error == null ? str2 : error);
                    BatchStore aDb1 = rt.batchStore;
                    MeasurementEngine.ensureInitialized(aDb1);
                    // The batch is kept for a retry rather than deleted, and another upload is
                    // scheduled.
                    aDb1.markForRetry(batchId);
                    rt.scheduleUpload();
                } finally {
                    // Runs on every exit, including the early returns above, so the uploading flag
                    // is always cleared and the queue can move on.
                    rt.uploading = false;
                    rt.processQueue();
                }
                return;
            }
        }
    }
    
    /**
     * Looks up the key in the map held in primary; returns null when the key is absent.
     */
    public SvgNode findByKey(String key) {
        HashMap imgMap = (HashMap) primary;
        return (SvgNode) imgMap.get(key);
    }
    
    /**
     * Checks a kind-1 record. Returns true only when the PIN has the configured length, uses only
     * allowed characters, and the phone matches the phone pattern. On any failure it puts a
     * user-facing message in tertiary.
     */
    public boolean isValidPinInput() {
        String str1 = ((String) primary).toUpperCase();
        // Builds a negated character class from the allowed-characters resource, uppercased to
        // match the PIN. A find on it succeeds as soon as one disallowed character is present. The
        // resource text goes into the class verbatim, so regex class syntax in it keeps its
        // meaning.
        String str2 = "[^"
                + AppController.a().getString(R.string.pchar).toUpperCase() + "]+";
        boolean pinHasWrongLength;
        Integer pinLength = AppController.a().getResources()
                .getInteger(R.integer.pin_size);
        // The Integer from the resource is unboxed for the comparison. Any length other than
        // pin_size counts as invalid.
        if (str1.length() != pinLength) {
            pinHasWrongLength = true;
        } else {
            pinHasWrongLength = false;
        }
        if (!pinHasWrongLength) {
            // Check for valid chars
            if (!Pattern.compile(str2).matcher(str1).find()) {
                String number = (String) secondary;
                // The phone check comes after the PIN checks, so a bad PIN is always reported
                // first, even when the phone is also bad.
                if (!number.matches("^\\+?[0-9]{6,16}$")) {
                    tertiary = "You provided an invalid mobile number. "
                            + "Please correct it.";
                    return false;
                }
                return true;
            }
        }
        tertiary = "You provided an invalid PIN. Please check and retry.";
        return false;
    }
    
    @Override
    public final Object get() {
        switch (kind) {
            // Kind 4 builds a new DefaultEntry on every call from the three providers' current
            // values; nothing is cached.
            case 4 : {
                Context context = (Context) ((ValueProvider) primary).get();
                DataStore dS = (DataStore) ((ValueProvider) secondary).get();
                return new DefaultEntry(context, dS,
                        (StoreConfig) 
                        ((BillingRequest) tertiary).get(), (byte) 18);
            }
            // Every other kind builds a new ServiceBundle on each call: two fresh objects plus the
            // values of the three providers in the slots.
            default : {
                FieldSet2 sF = new FieldSet2((byte) 16);
                BillingRequest iB = new BillingRequest((byte) 14);
                Registry jM = (Registry)
                        ((RegistryProvider) primary).get();
                ConfigSettings hJ = (ConfigSettings) ((ConfigProvider) secondary).get();
                DataSeries dS = (DataSeries)
                        ((DataSeries) tertiary).get();
                return new ServiceBundle(sF, iB, jM, hJ, dS);
            }
        }
    }
    
    /**
     * Does nothing useful unless the product is activated. When not activated, an alert is shown
     * only if silent is false; with silent true the call does nothing at all.
     */
    public void uploadUserData(Context ctx, boolean silent) {
        if (AppConfig.activated) {
            // The loading dialog is a shared static, created only when none exists yet, so
            // repeated non-silent calls reuse the same one.
            if (!silent && AppUtils.loadingDialog == null) {
                AppUtils.loadingDialog = AppUtils.createLoadingDialog(ctx);
            }
            // The upload runs through TaskRunner; UserDataUploader gets the same silent flag and
            // Context to handle the outcome.
            TaskRunner.execute(new UploadRunnable(this, (byte) 1),
                    new UserDataUploader(this, silent, ctx));
        } else if (!silent) {
            AppUtils.showSimpleAlert(ctx, "You have not "
                            + "activated this product. The core features have "
                            + "been disabled.",
                    "Upload User Data");
        }
    }
    
    /**
     * Appends a school row to a kind-12 form, using the root in primary and the Context in
     * secondary. It must only be called on an instance built by the ViewGroup constructor.
     */
    public void addSchoolNameField() {
        Context ctx = (Context) secondary;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        ViewGroup container = (ViewGroup) primary;
        WrappedInputBox schoolNameBox = (WrappedInputBox)
                inflater.inflate(R.layout.user_input_textbox,
                        container, false);
        container.addView(schoolNameBox);
        schoolNameBox.setText("Your School Name (Optional)");
        schoolNameBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        EditText schoolEdit = (EditText)
                schoolNameBox.findViewById(R.id.text_edit_box);
        attachFocusHighlight(schoolNameBox, schoolEdit);
        schoolEdit.addTextChangedListener(new InputFormatter
                (schoolEdit, (byte) 1));
        String validSchoolName = UserTable.getInstance().school;
        // A stored school name is prefilled only when it has at least two characters.
        if ((validSchoolName != null) && (validSchoolName.length() >= 2)) {
            schoolEdit.setText(UserTable.getInstance().school);
        }
    }
    
    /**
     * Appends a read-only subject row to a kind-12 form, showing the stored combination.
     */
    public void addSubjectComboField() {
        Context ctx = (Context) secondary;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        ViewGroup contentView = (ViewGroup) primary;
        WrappedInputBox inputBox = (WrappedInputBox) inflater.inflate
                (R.layout.user_input_select_subject, contentView, false);
        inputBox.setText("Subject Combination (Optional)");
        inputBox.setFocusColor(ctx.getColor(R.color.colorPrimary));
        contentView.addView(inputBox);
        TextView subjectComboText = (TextView)
                inputBox.findViewById(R.id.subjects_box);
        subjectComboText.setText(UserTable.getInstance().subjectCombo);
        View editButton = inputBox.findViewById(R.id.edit_button);
        ((RoundButton) editButton).setFillColor(ctx.getColor(R.color.almostBlackColor));
        // The edit button gets this record and the text view so the chosen combination can be
        // shown in that view.
        editButton.setOnClickListener(new ActionClickListener
                (this, subjectComboText, (byte) 7));
        inputBox.setAddFeedback(false);
    }
    
    @Override
    public final void onResult(PendingTask task) {
        TaskScheduler paramPairHandler = (TaskScheduler) primary;
        String queueName = (String) secondary;
        ScheduledFuture cleaner = (ScheduledFuture)
                tertiary;
        // The queue name is removed from the shared scheduled map under the map's own lock, so it
        // is not removed while another thread holding that lock is using it.
        SimpleArrayMap cacheMap = paramPairHandler.scheduled;
        synchronized (cacheMap) {
            cacheMap.remove(queueName);
        }
        // cancel(false) stops the cleanup if it has not started yet but never interrupts it once
        // it is running.
        cleaner.cancel(false);
    }

    @Override
    public final void onFailure(Throwable error) {
        View v = (View) primary;
        // GONE: the view in primary is hidden and takes no layout space.
        v.setVisibility(View.GONE);
    }

    /**
     * Replaces the placeholder view in primary with the delivered route button, inside the parent
     * held in secondary.
     */
    @Override
    public final void onSuccess(Object result) {
        View routeButton = (View) result;
        ViewGroup parent = (ViewGroup) secondary;
        View placeholder = (View) primary;
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Without layout params the placeholder is left in place and only an error is logged, so
        // no button is shown.
        if (layoutParams != null) {
            routeButton.setId(R.id.exo_media_route_button_placeholder);
            routeButton.setLayoutParams(layoutParams);
            // The button is inserted at the placeholder's old index with the placeholder's layout
            // params, so it takes the same position and size. 0 makes it visible.
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(routeButton, index);
            routeButton.setVisibility(View.VISIBLE);
            ((ClickListener) tertiary).controller.attachRouteButton(routeButton, true);
            return;
        }
        Errors.logError("The media route button placeholder missing layout params.");
    }
    
    /**
     * Builds the Create Study Plan dialog. The activity is in primary, the callback in secondary
     * and the helper in tertiary, and all three go to the listener behind the Create button.
     */
    @Override
    public void showCreateStudyPlanForm(List subjects) {
        AppContextHelper hlp = (AppContextHelper) tertiary;
        StudyPlanActivity ma = (StudyPlanActivity) primary;
        ChoiceCallback cb = (ChoiceCallback) secondary;
        SettingsDialog suDlg = AppUtils.createPopupWindow(ma);
        DateTime startDate = DateTime.now();
        int resId = ma.getResources()
                .getDimensionPixelSize(R.dimen.wrapped_view_height);
        TextView startDateInput = (TextView) suDlg.content.addInputBox("Start Date", 1.0F,
                resId, startDate.toString("MMMM d, yyyy"), true, "")
                .getInputBox();
        // The date is stored as milliseconds in the view's tag, separate from the formatted text,
        // so the value can be read back without parsing the display string.
        startDateInput.setTag(ClassroomHelper.millisOf(startDate));
        startDateInput.setClickable(true);
        ChoiceCallback startDateReceiver = new ChoiceCallback
                (startDateInput, (byte) 18);
        startDateInput.setOnClickListener(new ClickListener2
                (startDateReceiver, (byte) 10));
        // The end date defaults to 60 days after the start date.
        DateTime endDate = startDate.plusDays(60);
        TextView endDateInput = (TextView) suDlg.content.addInputBox("End Date", 1.0F,
                resId, endDate.toString("MMMM d, yyyy"), true, "")
                .getInputBox();
        endDateInput.setTag(ClassroomHelper.millisOf(endDate));
        endDateInput.setClickable(true);
        ChoiceCallback endDateReceiver = new ChoiceCallback(endDateInput,
                (byte) 18);
        endDateInput.setOnClickListener(new ClickListener2
                (endDateReceiver, (byte) 10));
        ArrayList workdays = new ArrayList();
        suDlg.addHeader("Select Study Days", "");
        String[] abbrevs = new String[]{"MONDAY", "TUESDAY", 
                "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
        // The seven checkboxes are added in the same order as abbrevs and all start checked. The
        // listener pairs workdays.get(i) with abbrevs[i], so the two must keep the same order.
        for (int day = 0; day < 7; day++) {
            workdays.add(suDlg.addCheckBox(abbrevs[day], "", true));
        }
        suDlg.addHeader("Days/Holidays To Exclude ", "");
        View addBtn = AppUtils.createRoundButton(ma,
                "Add", R.drawable.ic_plus, R.color.colorGreen);
        View clearBtn = AppUtils.createRoundButton(ma,
                "Clear", R.drawable.ic_clear, R.color.colorOrange);
        DialogBuilder form = suDlg.content;
        form.addChild(addBtn, 0.4F, false, form.paramsFor(addBtn));
        form = suDlg.content;
        form.addChild(clearBtn, 0.4F, false, form.paramsFor(clearBtn));
        FlexboxLayout idContainer = new FlexboxLayout(ma);
        idContainer.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        idContainer.setFlexDirection(0);
        idContainer.setFlexWrap(1);
        idContainer.setJustifyContent(0);
        idContainer.setAlignItems(2);
        idContainer.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        form = suDlg.content;
        form.addChild(idContainer, 1.0F, true, form.paramsFor(idContainer));
        // The same holidays list goes to the Add action, which fills it, and to the Create
        // listener, which reads it. Both must share this one instance.
        ArrayList holidays = new ArrayList<>();
        clearBtn.setOnClickListener(new ClickListener2
                (idContainer, (byte) 9));
        DeferredAction action = new DeferredAction(holidays, 
                ma, idContainer, (byte) 3);
        addBtn.setOnClickListener(new ClickListener2(action, (byte) 10));
        suDlg.setTitle("Create Study Plan");
        suDlg.setNegativeButton("Cancel", null);
        
        suDlg.setPositiveButton("Create", new TimetableGeneratorListener(hlp,
                startDateInput, endDateInput, workdays, abbrevs, subjects,
                holidays, ma, cb));
        // With cancelable false, the dialog closes only through its buttons.
        suDlg.setCancelable(false);
        suDlg.show();
    }
    
    /**
     * Subscribes a Firebase installation to a topic with one POST request. secondary must hold the
     * AppInstance. A null token or id, or a missing project id, is passed to Errors.raise instead
     * of sending anything.
     */
    public void subscribeToTopic(String senderId, String fisToken, String fisId, String topicName) 
            throws IOException {
        AppInstance app = (AppInstance) secondary;
        if (fisToken != null && fisId != null) {
            app.checkNotDeleted();
            AppOptions config =
                    app.options;
            String projId = config.projectId;
            app.checkNotDeleted();
            String apiKey = config.apiKey;
            if (projId != null) {
                // The URL combines the project id, the installation id and senderId:topicName into
                // a topic-subscription path.
                URL url = new URL(StringFormatter.finishBuilder
                        (StringFormatter.startBuilder("https://fcmregistrations.google"
                        + "apis.com/v1/projects/", projId, "/registrations/", 
                                fisId, "/topicSubscriptions/"), senderId, ":", 
                                topicName));
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", 
                            StringFormatter.startBuilder("Topic ", topicName, " for: ", 
                            senderId, " with url: ").append(url).toString());
                }
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("x-goog-api-key", apiKey);
                conn.setRequestProperty("x-goog-firebase-installations-auth", fisToken);
                // doOutput is false, so the POST carries no request body; the API key and the
                // installation token travel only as headers.
                conn.setDoOutput(false);
                int httpResponse;
                String responseMsg;
                // Any IOException while reading the status becomes "SERVICE_NOT_AVAILABLE". The
                // finally block runs either way.
                try {
                    httpResponse = conn.getResponseCode();
                    responseMsg = conn.getResponseMessage();
                } catch (IOException e) {
                    throw new IOException("SERVICE_NOT_AVAILABLE", e);
                } finally {
                    // HttpURLConnection.getInputStream throws for error statuses, so each stream
                    // is closed in its own try, and the connection is always disconnected
                    // afterwards.
                    try {
                        InputStream isIs = conn.getInputStream();
                        if (isIs != null) {
                            isIs.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        InputStream esIs = conn.getErrorStream();
                        if (esIs != null) {
                            esIs.close();
                        }
                    } catch (IOException ignored) {
                    }
                    conn.disconnect();
                }
                // Any 2xx status counts as success and returns quietly.
                if (httpResponse >= 200 && httpResponse < 300) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging",
                                StringFormatter.concat("Topic ", topicName, " for: ", 
                                senderId, " succeeded."));
                    }
                    return;
                }
                // Outcomes other than 2xx: 403 or 404 pass the server's message to Errors.raise,
                // other codes below 500 (for example 429) throw an IOException naming the status,
                // and 500 or above (for example 503) pass "INTERNAL_SERVER_ERROR" to Errors.raise.
                if (httpResponse != 404 && httpResponse != 403) {
                    if (httpResponse < 500) {
                        throw new IOException("Topic " + topicName + " failed with status: " + httpResponse);
                    }
                    Errors.raise("INTERNAL_SERVER_ERROR");
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging",
                            "Topic " + topicName + " failed: " + responseMsg);
                }
                Errors.raise(StringUtils2.concatFour
                        ("Topic ", topicName, " failed: ", responseMsg));
                return;
            }
            Errors.raise("Project ID or API Key is missing");
            return;
        }
        Errors.raise("FIS auth token or FIS ID is empty");
    }
    
    /**
     * Joins the directory and the key from the two suppliers into dir/key.pb. Under kind 21 both
     * suppliers are memoized, so each value is computed once and then reused.
     */
    public File getCacheFile() {
        String cacheDir = (String) ((Supplier) secondary).get();
        String cacheKey = (String) ((Supplier) tertiary).get();
        // The capacity exactly fits the parts plus "/" and ".pb". For "/data/c" and "k1": 7 + 1 +
        // 2 + 3 = 13, the length of "/data/c/k1.pb".
        String cacheFileName = StringUtils2.appendFour
                (new StringBuilder(String.valueOf(cacheDir).length() + 1
                + String.valueOf(cacheKey).length() + 3), 
                cacheDir, "/", cacheKey, ".pb");
        return new File(cacheFileName);
    }

    /**
     * Sends at most one event per window. The method is synchronized so concurrent callers check
     * the window one at a time.
     */
    public synchronized void sendThrottledEvent(int eliminatedCounter,
                                                int collectionCounter, long collectionDurationSec, long campaignProgress) {
        long now = SystemClock.elapsedRealtime();
        AtomicLong throttlingWindow = ((AtomicLong) tertiary);
        // -1 means no send has been recorded yet. 1800000 ms is 30 minutes on the elapsedRealtime
        // clock, which also counts time spent asleep. With the last send at 1,000,000, a call at
        // 2,700,000 is dropped and one at 2,900,000 goes ahead.
        if (throttlingWindow.get() != -1L && now - throttlingWindow.get()
                <= 1800000L)
            return;
        // The event has id 36301 and carries the eliminated count, the duration, the progress and
        // the collection count.
        PendingTask task = ((TelemetryClient)
                secondary).logEvents(new EventBatch
                (Arrays.asList(new EventParams[]{new EventParams(36301,
                eliminatedCounter, 0, collectionDurationSec, campaignProgress, null,
                        null, 0, 
                        collectionCounter)}),
                0));
        // The window timestamp is not changed here; now is passed to ThrottleCallback, which runs
        // when the task completes.
        ThrottleCallback tsCallback = new ThrottleCallback(this, now);
        task.addCompleteListener(ExecutorHolder.executor, tsCallback);
    }
    
    @Override
    public String toString() {
        switch (kind) {
            case 17 : {
                AppContextHelper hlp = (AppContextHelper) secondary;
                StringBuilder sb = new StringBuilder(32).append((String) primary);
                sb.append('{');
                String sep = "";
                // Starts after the head node stored by the kind-17 constructor, which holds no
                // value. The separator is empty for the first value and ", " afterwards.
                hlp = (AppContextHelper) hlp.next;
                for (; hlp != null; hlp = (AppContextHelper) hlp.next, sep = ", ") {
                    Object outcome = hlp.value;
                    sb.append(sep);
                    // Arrays are printed by element. An int[] {1, 2} inside a one-element wrapper
                    // prints as "[[1, 2]]", and stripping one character from each end leaves "[1,
                    // 2]". A null value prints as "null".
                    if (outcome != null && outcome.getClass().isArray()) {
                        String unpadded = Arrays.deepToString(new Object[] { outcome });
                        // Skip the brackets of the one-element wrapper array
                        sb.append(unpadded, 1, unpadded.length() - 1);
                    } else {
                        sb.append(outcome);
                    }
                }
                return sb.append('}').toString();
            }
            default :
                return super.toString();
        }
    }
    
    /**
     * Fills the slots in argument order; the flag is accepted but not stored.
     */
    public DbRecord(Object first, Object second, Object third, byte type, boolean flag) {
        kind = type;
        primary = first;
        secondary = second;
        tertiary = third;
    }
    
    public DbRecord(byte type) {
        kind = type;
        switch (type) {
            // Kind 11 loads two JSON lists from preferences: subjects into tertiary and guardian
            // data into primary. secondary is left as an empty map.
            case 11 : {
                primary = new ArrayList<>();
                secondary = new HashMap<>();
                tertiary = new ArrayList<>();
                SharedPreferences pref = PreferenceStore.getInstance().prefs;
                String cSubject = pref.getString("_classroom_subjects_", "");
                Gson gson = new Gson();
                if (!ListShuffler.isBlank(cSubject)) {
                    try {
                        // Parsing against the raw ArrayList class gives Gson's default element
                        // types, such as maps for objects and Double for numbers. Bad JSON falls
                        // back to an empty list, and a blank string keeps the empty default.
                        tertiary = gson.fromJson(cSubject, new ArrayList<>().getClass());
                    } catch (Exception ex) {
                        tertiary = new ArrayList<>();
                    }
                }
                String str = pref.getString("__guardian_data__", "");
                if (!ListShuffler.isBlank(str)) {
                    try {
                        primary = gson.fromJson(str, ((List) primary).getClass());
                    } catch (Exception exp) {
                        primary = new ArrayList<>();
                    }
                }
                return;
            }
            // Kind 13 starts with two blank NamedStamps and an empty list, the shape clone
            // expects.
            case 13 :
                primary = new NamedStamp("", 0L, null);
                secondary = new NamedStamp("", 0L, null);
                tertiary = new ArrayList<>();
                return;
            // Any other kind leaves all three slots null.
            default :
                return;
        }
    }
    
    public DbRecord(Context ctx, DataCollectionController dc) {
        kind = 18;
        // -1 marks that no throttled event has been sent yet, so the first sendThrottledEvent call
        // always goes ahead.
        tertiary = new AtomicLong(-1L);
        TelemetryOptions mStat = new TelemetryOptions("measurement:api");
        TelemetryClient mApi = new TelemetryClient(ctx, TelemetryClient.API, 
                mStat, ClientSettings.DEFAULT);
        secondary = mApi;
        primary = dc;
    }
    
    public DbRecord(DirectoryResolver resolver, String key) {
        kind = 21;
        primary = BaseEncoding.base64Url();
        // Both suppliers are memoized, so the directory and the key are resolved only on first use
        // by getCacheFile and are then reused.
        secondary = Suppliers.memoize(new ValueSupplier(this, resolver, 
                (byte) 1));
        tertiary = Suppliers.memoize(new ValueSupplier(this, 
                key, (byte) 0));
    }
    
    /**
     * The primary value and the clone in secondary start out equal but are separate objects.
     */
    public DbRecord(NamedStamp value) {
        kind = 13;
        primary = value;
        secondary = value.clone();
        tertiary = new ArrayList<>();
    }

    public DbRecord(String pin, String phone) {
        kind = 1;
        primary = "";
        secondary = "";
        tertiary = "";
        // The PIN is normalized up front, so " ab 12 " becomes "AB12" before isValidPinInput
        // checks its length and characters. tertiary stays "" until that check writes a message.
        primary = pin.toUpperCase().replace(" ", "");
        secondary = phone;
    }
    
    /**
     * Note the argument order: third, first, second. It differs from the five-argument
     * constructor.
     */
    public DbRecord(Object third, Object first, Object second, byte type) {
        kind = type;
        tertiary = third;
        primary = first;
        secondary = second;
    }
    
    public DbRecord(String value, byte type) {
        kind = type;
        switch (type) {
            case 17 :
                // One node is both the head (secondary) and the current tail (tertiary); toString
                // walks from the head's next node.
                tertiary = new AppContextHelper((byte) 21, false);
                secondary = tertiary;
                primary = value;
                return;
            default :
                // Every other kind builds the initial track format that initializeSession sends
                // and updatePlaybackState may rebuild. Its tag is the normalized MPEG transport
                // stream type and its description is the normalized value.
                MediaFormat2 fb = new MediaFormat2();
                fb.tag = MimeTypeUtil.normalize("video/mp2t");
                fb.description = MimeTypeUtil.normalize(value);
                primary = new Format(fb);
                return;
        }
    }
    
    /**
     * The deque starts empty; loadTopicQueue fills it from preferences.
     */
    public DbRecord(SharedPreferences shardPrefs, ScheduledThreadPoolExecutor ex) {
        kind = 5;
        secondary = new ArrayDeque<String>();
        primary = shardPrefs;
        tertiary = ex;
    }
    
    /**
     * Kind 10 starts with a fresh LocationState in tertiary, alongside the Context and
     * LocationManager.
     */
    public DbRecord(Context context, LocationManager locationManager) {
        kind = 10;
        tertiary = new LocationState();
        primary = context;
        secondary = locationManager;
    }
    
    /**
     * subscribeToTopic reads the AppInstance from secondary, so this constructor puts app there,
     * not in primary.
     */
    public DbRecord(AppInstance app, FirebaseMessaging messaging, IdSource idSource) {
        kind = 8;
        primary = idSource;
        secondary = app;
        tertiary = messaging;
    }
}
