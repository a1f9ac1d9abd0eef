/*
 * Holds state for many unrelated roles in one class: a kind byte records which role an instance
 * plays, and the three untyped slots primary, secondary and tertiary carry that role's data. Each
 * constructor sets kind and fills the slots with specific types. Each method casts the slots back
 * to the types its role expects, so a method called on an entry built for another role fails with
 * ClassCastException. Roles include a startup component registry, a license request poster, an
 * upload job scheduler, an emoji matcher over a code-point tree, a push notification presenter,
 * exam and map loaders, equation-side checks and billing callbacks. Methods that serve several
 * roles, such as toString, queryProducts and showError, pick their branch by switching on kind.
 */
package unnamed;

import androidx.startup.Initializer;
import androidx.appcompat.app.AlertDialog;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LogPrinter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.IconCompat;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.net.MediaType;
import com.google.common.primitives.Bytes;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.NotifyTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

/**
 * Implements several callback interfaces at once; which methods are meaningful depends on kind,
 * for example getContext2 and setTitleRes need the Toolbar that the kind 2 constructor puts in
 * primary.
 */
public final class DefaultEntry implements MenuItemView,
        ActionHandler, BillingListener, EventHandler  {

    /**
     * Process-wide entry created only by getInstance; volatile so the double-checked read outside
     * the lock sees a fully constructed object.
     */
    public static volatile DefaultEntry instance;
    /**
     * Monitor that guards the single construction of instance.
     */
    public static final Object lock = new Object();

    /**
     * Role tag set by every constructor and read by the switch statements; values used here
     * include 0, 1, 2, 10 to 16, 21, 25, 26 and 27, and 4, 19 and 22 through the generic
     * constructors.
     */
    public byte kind;
    /**
     * First role slot; its type depends on kind, e.g. a result map for kind 0, an executor for
     * kind 1, a Toolbar for kind 2, the left-hand Expression for kind 27.
     */
    public Object primary;
    /**
     * Second role slot, e.g. the application Context for kind 0, the push parameters for kind 12
     * or the operator string for kind 27.
     */
    public Object secondary;
    /**
     * Third role slot, e.g. the discovered-class set for kind 0, the request supplier for kind 16
     * or the right-hand Expression for kind 27.
     */
    public Object tertiary;
    /** As an upload request of the event transport: its URL, batched body and API key. */
    public Object url;
    public Object body;
    public Object apiKey;

    /**
     * Shared policy instances; the two differ only in their first argument, 2 versus 3.
     */
    public static final BackoffPolicy shortBackoff = new BackoffPolicy(2, -9223372036854775807L);
    public static final BackoffPolicy longBackoff = new BackoffPolicy(3, -9223372036854775807L);

    public DefaultEntry(final String subjectName, byte kind) {

        switch (kind) {
            // The default label comes first in source but Java still matches case 25 first; every
            // other byte lands here and is stored as kind 1 whatever was passed, and the return
            // stops execution from running into the case 25 code below.
            default: this.kind = 1;
                // Create a single-thread executor
                ExecutorService rs = Executors.newSingleThreadExecutor(
                        new NamedThreadFactory("ExoPlayer:Loader:".concat(subjectName), (byte) 1));
                Checks res = new Checks((byte) 0);
                // The executor in primary is wrapped together with the Checks object rather than
                // exposed directly.
                this.primary = new DelegatingExecutor(rs, res);
                return;
            // Builds the subject index; the slots start as empty collections so that a failed
            // decrypt or parse leaves an empty index instead of nulls.
            case 25: this.kind = 25;


                Gson gson2 = new Gson();

                primary = new ArrayList<Map<String, String>>();
                tertiary = new LinkedHashMap<String, String>();
                secondary = new ArrayList<String>();

                try {


                    // The asset bytes are read through the application context and decrypted with
                    // the same value passed as both key arguments.
                    String mapsIndexString = AndroidUtils.decryptDes(
                            FileUtils.readAsset(AppController.getInstance().getApplicationContext(), subjectName),
                            "ASSET_KEY_PLACEHOLDER", "ASSET_KEY_PLACEHOLDER");

                    // Parsing into a raw ArrayList class makes Gson produce LinkedTreeMap elements
                    // for the JSON objects, which is why the loop below casts each element to
                    // LinkedTreeMap.
                    primary = gson2.fromJson(mapsIndexString, ((ArrayList<LinkedTreeMap<String, String>>) primary).getClass());

                    // One pass per index entry; a duplicate name overwrites its path in tertiary
                    // but is added to secondary a second time.
                    for (int i = 0; i < ((ArrayList<LinkedTreeMap<String, String>>) primary).size(); i++) {

                        String subjectNameTmp = ((ArrayList<LinkedTreeMap<String, String>>) primary).get(i).get("name");
                        String fileNameTmp = ((ArrayList<LinkedTreeMap<String, String>>) primary).get(i).get("map");

                        // Relative asset paths are stored under the "map" folder, e.g. entry map
                        // "a.json" becomes the path built from "map" and "a.json".
                        fileNameTmp = ListShuffler.joinPath("map", fileNameTmp);

                        ((LinkedHashMap<String, String>) tertiary).put(subjectNameTmp, fileNameTmp);

                        ((ArrayList<String>) secondary).add(subjectNameTmp);

                    }

                } catch (Exception e) {

                }



        }

    }


    /**
     * Creates the kind 0 entry on the first call only; later calls return it and ignore their
     * context argument.
     */
    public static DefaultEntry getInstance(Context context) {
        // Double-checked synchronization to avoid locking every time.
        if (instance == null) {
            // Only the first caller to reach this point constructs; a second thread blocked here
            // sees instance set on the inner check.
            synchronized (lock) {
                if (instance == null) {
                    instance = new DefaultEntry(context);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes GlyphSpans around a collapsed caret: leftCount units before and rightCount units
     * after the caret form a range, counted in chars or, with countSurrogatePairs, in code points.
     * If any GlyphSpan overlaps that range, the range is widened to cover every such span and
     * deleted as one batch edit on av, returning true. Nothing is deleted and false is returned
     * when no span is touched, when the selection is not a caret, or when a count would split a
     * surrogate pair.
     */
    public static boolean deleteSpanAroundSelection(android.view.inputmethod.InputConnection av, Editable text,
                                                    int leftCount, int rightCount, boolean countSurrogatePairs) {
        // Negative counts or a null text are rejected before any index work.
        if (text == null || leftCount < 0 || rightCount < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);

        // Only a caret qualifies; a real selection (start != end) or a missing selection (-1)
        // returns false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        int end;
        // Code-point mode walks char by char so a surrogate pair counts as one unit and a lone
        // surrogate aborts the operation.
        if (countSurrogatePairs) {
            // move backwards by leftCount code points; -1 marks an unpaired surrogate
            int remaining = Math.max(leftCount, 0);
            int len = text.length();
            // Every exit that breaks out of this block early is a success; falling through to the
            // end of the block marks failure.
            backward: {
                // A caret outside the text or a negative count goes straight to the failure
                // assignment.
                if (selectionStart >= 0 && len >= selectionStart && remaining >= 0) {
                    invalidStart: while (true) {
                        // Set after a low surrogate, meaning the previous char must be its high
                        // surrogate.
                        boolean waitingForHigh = false;
                        while (true) {
                            // All requested code points consumed; selectionStart is the new range
                            // start.
                            if (remaining == 0) {
                                break backward;
                            }
                            // Running past index 0 is allowed and clamps to 0 (fewer code points
                            // than asked), unless a low surrogate was still waiting for its high
                            // half.
                            if (--selectionStart < 0) {
                                if (waitingForHigh) {
                                    break invalidStart;
                                }
                                selectionStart = 0;
                                break backward;
                            }
                            char c = text.charAt(selectionStart);
                            // Completes a pair: e.g. text "a", high, low, "b" with caret 3 and
                            // leftCount 1 reads the low at 2, then the high at 1, counts one code
                            // point and ends with selectionStart 1.
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(c)) {
                                    break invalidStart;
                                }
                                remaining--;
                                break;
                            }
                            // An ordinary char counts as one code point.
                            if (!Character.isSurrogate(c)) {
                                remaining--;
                                continue;
                            }
                            // Moving backwards, a high surrogate with no low after it is unpaired,
                            // so the whole operation fails.
                            if (Character.isHighSurrogate(c)) {
                                break invalidStart;
                            }
                            waitingForHigh = true;
                        }
                    }
                }
                // -1 is the failure marker checked after both walks.
                selectionStart = -1;
            }

            // move forwards by rightCount code points; -1 marks an unpaired surrogate
            int remainingRight = Math.max(rightCount, 0);
            // end starts as the text length, which is both the forward limit and the clamped
            // result when the text runs out.
            end = text.length();
            forward: {
                // Same guards as the backward walk; failure falls through to end = -1.
                if (selectionEnd >= 0 && end >= selectionEnd && remainingRight >= 0) {
                    invalidEnd: while (true) {
                        boolean waitingForLow = false;
                        while (true) {
                            // All requested code points consumed; the range ends at the advanced
                            // selectionEnd.
                            if (remainingRight == 0) {
                                end = selectionEnd;
                                break forward;
                            }
                            // Hitting the end of text clamps end to the text length unless a high
                            // surrogate is still waiting for its low half.
                            if (selectionEnd >= end) {
                                if (waitingForLow) {
                                    break invalidEnd;
                                }
                                break forward;
                            }
                            char c = text.charAt(selectionEnd);
                            // The char after a high surrogate must be a low surrogate to form one
                            // code point.
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(c)) {
                                    break invalidEnd;
                                }
                                remainingRight--;
                                selectionEnd++;
                                break;
                            }
                            // An ordinary char counts as one code point and is stepped over.
                            if (!Character.isSurrogate(c)) {
                                remainingRight--;
                                selectionEnd++;
                                continue;
                            }
                            // Moving forwards, a low surrogate without a preceding high is
                            // unpaired and fails the operation.
                            if (Character.isLowSurrogate(c)) {
                                break invalidEnd;
                            }
                            // Steps over the high surrogate; the matching low must follow.
                            selectionEnd++;
                            waitingForLow = true;
                        }
                    }
                }
                // -1 is the failure marker.
                end = -1;
            }

            //check if any of the selections failed - if they did, do nothing further
            if (selectionStart == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode simply clamps to the text, e.g. caret 2 with leftCount 5 gives start 0.
            selectionStart = Math.max(selectionStart - leftCount, 0);
            end = Math.min(selectionEnd + rightCount, text.length());
        }


        // Only GlyphSpans that overlap the computed range decide whether anything is deleted.
        GlyphSpan[] spans = text.getSpans(selectionStart, end, GlyphSpan.class);
        if (spans != null && spans.length > 0) {
            // widen the range so that every touched span is removed whole

            int start = selectionStart;
            // The loop extends both ends to the outermost span bounds, so a span only partly
            // inside the range is removed whole.
            for (GlyphSpan span : spans) {
                final int spanStart = text.getSpanStart(span);
                final int spanEnd = text.getSpanEnd(span);

                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            // Clamped again so the delete call always receives indices within the text.
            int startFinal = Math.max(start, 0);
            int endFinal = Math.min(end, text.length());


            // delete inside a batch edit
            av.beginBatchEdit();
            // Wrapping the delete between av's beginBatchEdit and endBatchEdit reports it as a
            // single batch edit.
            text.delete(startFinal, endFinal);
            av.endBatchEdit();
            return true;
        }
        // Reached when no GlyphSpan overlaps the range; the text is left unchanged.
        return false;
    }

    /**
     * Deletes a span touching the cursor when a key without modifiers is received.
     * @param editable Text containing {@code GlyphSpan}s.
     * @param event the {@code KeyEvent} received.
     * @param isRtl true when the span starting at the cursor is deleted, false when the one ending there is.
     * @return true if a {@code GlyphSpan} is found and deleted, false otherwise.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent event, boolean isRtl) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);

            // Only a collapsed caret is considered; the spans asked for are those at the caret
            // position.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // A span qualifies when it starts at the caret with isRtl true, ends at
                        // the caret with isRtl false, or strictly contains the caret; e.g. a span
                        // [3,5] with the caret at 4 is deleted for either isRtl value.
                        if ((isRtl && spanStart == selectionStart)
                                || (!isRtl && spanEnd == selectionStart)
                                || (selectionStart > spanStart
                                && selectionStart < spanEnd)) {
                            // Only the first qualifying span is removed; the method returns
                            // immediately after it.
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scatters items into a new array where items[c] lands at index order[c]; the result length is
     * the largest order value plus one. Duplicate targets keep the last item written, e.g. items
     * [p, q, r] with order [0, 1, 0] give [r, q]. order must have at least items.length entries.
     */
    public static Object[] reorderArray(Object[] items, int[] order) {
        int itemsLength = items.length;

        // Using the component type keeps the runtime array type of items, so callers can cast the
        // result back to the same array type.
        Class<?> elementClass = items.getClass().getComponentType();
        LogPrinter shape = new LogPrinter(android.util.Log.DEBUG, GridLayout.class.getName());


        // create a dense list of the items and where its place will be in the packed layout
        int maxIndex = -1;
        // An empty order leaves maxIndex at -1 and yields a zero-length array.
        for (int index : order) {
            maxIndex = Math.max(maxIndex, index);
        }
        Object[] orderedItems = (Object[]) Array.newInstance(elementClass, maxIndex + 1);
        for (int c = 0; c < itemsLength; c++) {
            orderedItems[order[c]] = items[c];
        }
        return orderedItems;
    }


    /**
     * Reads manifest-style metadata: every key whose value equals the androidx_startup string is
     * treated as a class name, and classes implementing Initializer are added to the
     * discovered set in tertiary. Each discovered class is then created through initComponent.
     */
    public void loadInitializers(Bundle bundle) {
        // The discovered set persists across calls, so classes found by an earlier bundle are
        // initialized again (returning cached results) on later calls.
        HashSet set = (HashSet) this.tertiary;
        String string = ((Context) this.secondary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // One in-progress set shared by every top-level initComponent call of this pass,
                // used for cycle detection.
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        // An unknown class name raises ClassNotFoundException, which is rethrown
                        // wrapped in UnexpectedStateException.
                        Class<?> cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            set.add(cls);
                        }
                    }
                }
                for (Class cls2 : (HashSet<Class>) set) {
                    initComponent(cls2, hashSet);
                }

            } catch (ClassNotFoundException e) {
                throw new UnexpectedStateException(e);
            }
        }
    }

    /**
     * Creates a component once and caches it in the primary map, keyed by class. Dependencies
     * named by the component are created first, depth first, and the result of create is stored
     * before returning. E.g. A depending on B: initializing becomes {A}, B is created and cached,
     * then A is created, cached and removed from initializing.
     */
    public Object initComponent(Class componentClass, HashSet initializing) {
        HashMap m = (HashMap) this.primary;
        boolean isTracingEnabled = android.os.Trace.isEnabled();
        try {
            if (isTracingEnabled) {
                android.os.Trace.beginSection(componentClass.getSimpleName());
            }
            // A class already in the in-progress set means a dependency loop, e.g. A needs B and B
            // needs A.
            if (initializing.contains(componentClass)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Cannot initialize ");
                sb.append(componentClass.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }
            Object result;
            // Cached classes skip construction and return their stored result.
            if (!m.containsKey(componentClass)) {
                result = null;
                initializing.add(componentClass);
                try {
                    // Needs a public or accessible no-argument constructor; any Throwable here or
                    // in nested creation, including a nested cycle error, is rethrown as
                    // UnexpectedStateException.
                    Initializer component = (Initializer) componentClass.getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls : (List<Class>) dependencies) {
                            // Dependencies already cached are not revisited.
                            if (!m.containsKey(cls)) {
                                initComponent(cls, initializing);
                            }
                        }
                    }
                    // create receives the application context stored in secondary.
                    result = component.create((Context) secondary);
                    initializing.remove(componentClass);
                    m.put(componentClass, result);
                    return result;
                } catch (Throwable throwable) {
                    throw new UnexpectedStateException(throwable);
                }
            }
            result = m.get(componentClass);
            return result;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Posts a license request body to the request's own URL, or to the default URL in secondary
     * when the request has none. Headers start with a Content-Type chosen by scheme UUID, then the
     * extra headers in primary are merged, and the post goes through a data source made by the
     * supplier in tertiary. Without any URL a DrmCallbackException is thrown.
     */
    public KeyResponse createLicenseRequest(UUID uuid, DrmKeyRequest w) throws DrmCallbackException {
        String str = w.licenseServerUrl;
        if (TextUtils.isEmpty(str)) {
            str = (String) this.secondary;
        }
        if (!TextUtils.isEmpty(str)) {
            HashMap hashMap = new HashMap();
            UUID e = DrmSchemes.playReadyUuid;
            // text/xml for the scheme in playReadyUuid, application/json for the clear-key scheme,
            // octet-stream for any other UUID.
            hashMap.put("Content-Type", e.equals(uuid) ? "text/xml" : DrmSchemes.clearKeyUuid.equals(uuid) ? "application/json" : "application/octet-stream");
            if (e.equals(uuid)) {
                // A SOAPAction header is added only for the playReadyUuid scheme.
                hashMap.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
            }
            // Locks the header map itself while copying it; because putAll runs after the
            // defaults, an entry there with the same key replaces Content-Type or SOAPAction.
            synchronized (this.primary) {
                hashMap.putAll((Map) this.primary);
            }
            return HtmlTableBuilder.executePost(((CacheSupplier) this.tertiary).create(), str, w.data, hashMap);
        }
        // An empty request description on Uri.EMPTY is built only to fill the exception's fields.
        Map<String, String> emptyMap = Collections.emptyMap();
        Uri uri = Uri.EMPTY;
        Preconditions.checkNotNull(uri, "The uri must be set.");
        RequestSpec bVar = new RequestSpec(uri, 1, null, emptyMap, 0L, -1L, 0);
        ImmutableMap<String, String> of = ImmutableMap.of();
        IllegalStateException illegalStateException = new IllegalStateException("No license URL");
        throw new DrmCallbackException(bVar, uri, of, 0L, illegalStateException);
    }

    /**
     * Wraps x.data verbatim between the JSON prefix and suffix, so the bytes must already be valid
     * content for a JSON string value.
     */
    public KeyResponse createSignedRequest(NamedBytes x) throws DrmCallbackException {

        byte[] requestData = Bytes.concat("{\"signedRequest\":\"".getBytes(StandardCharsets.UTF_8), x.data, "\"}".getBytes(StandardCharsets.UTF_8));

        // Content-Length is the byte length of the combined body, posted to x.defaultUrl.
        return HtmlTableBuilder.executePost(((CacheSupplier) this.tertiary).create(), x.name, requestData, ImmutableMap.of("Content-Type", MediaType.JSON_UTF_8.toString(), "Content-Length", String.valueOf(requestData.length)));
    }

    /**
     * Schedules one upload job for a backend and priority. The job id is an Adler32 checksum of
     * the package name, backendName, the priority code as four bytes and the extras, so the same
     * descriptor always maps to the same id. Unless z7 is true, a pending job with that id and an
     * attempt number at least i stops the call. The delay comes from next_request_ms in the
     * transport_contexts table, and constraints come from the priority's flags.
     */
    public void scheduleJob(JobDescriptor jd1, int i, boolean z7) {
        JobFactory jobFactory = (JobFactory) this.tertiary;
        Context applicationContext = (Context) this.secondary;
        ComponentName componentName = new ComponentName(applicationContext, JobInfoSchedulerService.class);
        // "jobscheduler" is the system service name for JobScheduler.
        JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();
        adler32.update(applicationContext.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = jd1.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        UploadPriority priority = jd1.priority;
        // ByteBuffer is big-endian by default, so the priority code contributes four bytes, most
        // significant first.
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityCodes.toInt(priority)).array());
        byte[] bArr = jd1.extras;
        if (bArr != null) {
            adler32.update(bArr);
        }
        // Adler32 values fit in 32 bits, so the cast keeps every bit; the id may become negative.
        int value = (int) adler32.getValue();
        // With z7 true the pending-job check is skipped and the job is always rescheduled.
        if (!z7) {
            // only the first pending job with this id is checked
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo jobInfo = it.next();
                int i2 = ((BaseBundle) jobInfo.getExtras()).getInt("attemptNumber");
                if (jobInfo.getId() == value) {
                    // An equal or newer attempt is already queued; an older attempt breaks out and
                    // is replaced by scheduling the same id below.
                    if (i2 >= i) {
                        AppUtils2.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", jd1);
                        return;
                    }
                    break;
                }
            }
        }
        // The priority is bound as its numeric code in string form to match the stored column.
        Cursor rawQuery = ((DataStore) this.primary).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{backendName, String.valueOf(PriorityCodes.toInt(priority))});
        Long j3;
        try {
            // With no stored row the backend is treated as having no earliest request time, i.e.
            // 0.
            if (rawQuery.moveToNext()) {
                j3 = rawQuery.getLong(0);
            } else {
                j3 = 0L;
            }
        } finally {
            // The cursor is closed even if reading the column throws.
            rawQuery.close();
        }
        long nextRequestMs = j3;
        JobInfo.Builder builder2 = new JobInfo.Builder(value, componentName);
        // The delay depends on priority, the stored timestamp and the attempt number i.
        builder2.setMinimumLatency(jobFactory.getScheduleDelay(priority, nextRequestMs, i));
        // jobFactory.configs must hold an entry for this priority, otherwise the cast target is
        // null and flags throws.
        Set flags = ((JobState) jobFactory.configs.get(priority)).flags;
        if (flags.contains(JobConstraint.NETWORK_UNMETERED)) {
            // 2 requires an unmetered network and 1 any connected network, matching JobInfo's
            // network type constants.
            builder2.setRequiredNetworkType(2);
        } else {
            builder2.setRequiredNetworkType(1);
        }
        if (flags.contains(JobConstraint.DEVICE_CHARGING)) {
            builder2.setRequiresCharging(true);
        }
        if (flags.contains(JobConstraint.DEVICE_IDLE)) {
            builder2.setRequiresDeviceIdle(true);
        }
        // The extras carry everything needed to rebuild the descriptor when the job runs; extras
        // bytes are Base64 encoded because PersistableBundle cannot hold a byte array.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityCodes.toInt(priority));
        if (bArr != null) {
            persistableBundle.putString("extras", Base64.encodeToString(bArr, Base64.DEFAULT));
        }

        builder2.setExtras(persistableBundle);
        Object[] objects = new Object[5];
        objects[0] = jd1;
        objects[1] = Integer.valueOf(value);
        // The delay is computed again only for the debug message.
        objects[2] = jobFactory.getScheduleDelay(priority, nextRequestMs, i);
        objects[3] = j3;
        objects[4] = Integer.valueOf(i);
        String logTag = AppUtils2.tagFor("JobInfoScheduler");
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", objects));
        }

        // JobScheduler replaces any existing job with the same id, so repeated calls never stack
        // duplicates.
        jobScheduler.schedule(builder2.build());
    }

    /**
     * Builder setter used with build(); a null name is reported through Nulls.nullPointer and
     * primary stays unchanged.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        EventPayloadC.failNull("Null backendName");
    }

    /**
     * Keeps the toolbar plus its original navigation icon and description, so setTitleRes(0) can
     * restore the saved description later.
     */
    public DefaultEntry(Toolbar toolbar) {
        this.kind = 2;
        this.primary = toolbar;
        this.tertiary = toolbar.getNavigationIcon();
        this.secondary = toolbar.getNavigationContentDescription();
    }

    /**
     * Builds a processor chain: the given processors are copied, then a silence/padding stage
     * (config) and a speed/pitch stage (style) are appended. E.g. two processors give an array of
     * four with config at index 2 and style at 3; tertiary and secondary keep direct references to
     * those two stages.
     */
    public DefaultEntry(SampleProcessor[] processors) {
        this.kind = 10;
        ConfigBuilder config = new ConfigBuilder();
        config.state = 0;
        config.maybeSilenceBufferSize = 0;
        config.paddingSize = 0;
        Preconditions.checkArgument(true);
        // Both buffers of the first stage start as the same shared empty array.
        config.paddingBuffer = config.maybeSilenceBuffer = PlayerUtil.emptyBytes;
        StyleBuilder style = new StyleBuilder();
        // Speed and pitch of 1.0 leave samples unchanged until set otherwise.
        style.speed = 1.0f;
        style.pitch = 1.0f;
        SampleFormat notSet = SampleFormat.notSet;
        // Every format starts as notSet until a format is configured.
        style.pendingInputFormat = notSet;
        style.pendingOutputFormat = notSet;
        style.inputFormat = notSet;
        style.outputFormat = notSet;
        style.outputBuffer = style.buffer = SampleProcessor.emptyBuffer;
        SampleProcessor[] arr = new SampleProcessor[processors.length + 2];
        this.primary = arr;
        System.arraycopy(processors, 0, arr, 0, processors.length);
        this.tertiary = config;
        this.secondary = style;
        arr[processors.length] = config;
        arr[processors.length + 1] = style;
    }

    /**
     * Sets up the emoji matcher: the trie root comes from the context's target, and iconMap
     * supplies the Paint used by checkGlyphSupport. Each code-point sequence in keysEditable is
     * run once through processEmojiSequence with a limit of one match and isRtl true.
     */
    public DefaultEntry(DataSeries context, PlayerState activity, PaintGlyphChecker iconMap, Set keysEditable) {
        this.kind = 13;
        this.primary = activity;
        this.tertiary = context;
        this.secondary = iconMap;
        if (!keysEditable.isEmpty()) {
            for (int[] sequence : (Set<int[]>) keysEditable) {
                // Builds a string from code points, so supplementary characters become surrogate
                // pairs.
                String emojiString = new String(sequence, 0, sequence.length);
                ProductParams pair = new ProductParams(emojiString);
                processEmojiSequence(emojiString, 0, emojiString.length(), 1, true, pair);
            }
        }
    }

    /**
     * Scans sequence[start, end) against a code-point trie and hands each complete match to
     * processor. A match is emitted when the trie cannot extend it and its last node carries data;
     * a one-code-point match also needs isEmojiStyle. With isRtl false, matches whose glyph the
     * Paint can already draw are skipped. Stops after maxGlyphCount emits or when handleEmoji
     * returns false, and returns processor.getResult(). E.g. trie path A,B with data and input A B
     * C: A and B advance to depth 2, C ends the match, [0,2) is emitted and scanning restarts at
     * C, which matches nothing.
     */
    public Object processEmojiSequence(CharSequence sequence, int start, int end, int maxGlyphCount, boolean isRtl, DrainContext processor) {
        Selection2 state = new Selection2((NodeTree) ((DataSeries) this.tertiary).target);
        // Despite its name, cpCount is the current code point; start must be inside sequence or
        // codePointAt throws.
        int cpCount = Character.codePointAt(sequence, start);
        int glyphWritten = 0;
        boolean shouldContinue = true;
        scan:
        while (true) {
            // Each restart of the scan label marks where the next candidate match begins.
            int matchStart = start;
            while (start < end && glyphWritten < maxGlyphCount && shouldContinue) {
                // Child lookup by the current code point in the node reached so far.
                NodeTree next = (NodeTree) state.current.children.get(cpCount);
                int action;
                // Outside a match, a known first code point starts one at depth 1; anything else
                // resets.
                if (state.mode != 2) {
                    if (next == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.mode = 2;
                        state.current = next;
                        state.depth = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.current = next;
                    state.depth++;
                    action = 2;
                } else if (cpCount == 65038) {
                    state.reset();
                    action = 1;
                } else if (cpCount != 65039) {
                    // The trie cannot extend the match, so it ends here if the current node holds
                    // data.
                    NodeTree current = state.current;
                    if (current.value != null) {
                        // A single code point counts only when isEmojiStyle holds; longer matches
                        // always count.
                        if (state.depth == 1) {
                            if (!state.isEmojiStyle()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.flushNode = state.current;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.flushNode = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                state.lastCodePoint = cpCount;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // A skipped match restarts scanning at the code point that ended it,
                        // without emitting.
                        if (!isRtl && checkGlyphSupport(sequence, matchStart, start, state.flushNode.value)) {
                            continue scan;
                        }
                        // The processor may return false to stop further matching; the emit counts
                        // toward maxGlyphCount.
                        shouldContinue = processor.handleEmoji(sequence, matchStart, start, state.flushNode.value);
                        glyphWritten++;
                        continue scan;
                    }
                    // Matched: move past this code point and keep extending the match.
                    start = Character.charCount(cpCount) + start;
                    if (start < end) {
                        cpCount = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // No match: restart one code point after the failed candidate's start, not after
                // the scanned position.
                start = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart;
                if (start < end) {
                    cpCount = Character.codePointAt(sequence, start);
                }
                continue scan;
            }
            // A match still open when the text ends is emitted here under the same data, style,
            // limit and glyph rules.
            if (state.mode == 2 && state.current.value != null && (state.depth > 1 || state.isEmojiStyle()) && glyphWritten < maxGlyphCount && shouldContinue && (isRtl || !this.checkGlyphSupport(sequence, matchStart, start, state.current.value))) {
                processor.handleEmoji(sequence, matchStart, start, state.current.value);
            }
            return processor.getResult();
        }
    }

    /**
     * Reports whether the Paint can already draw the chars [start, end), caching the answer in the
     * low two bits of cachedHash: 0 unknown, 1 no glyph, 2 has glyph. Only the first call per map
     * does the Paint lookup; later calls read the bits.
     */
    public boolean checkGlyphSupport(CharSequence sequence, int start, int end, CodepointTable iconMap) {
        if ((iconMap.cachedHash & 3) == 0) {
            int glyphFlag;
            PaintGlyphChecker paintCache = (PaintGlyphChecker) this.secondary;
            TableView codepoints = iconMap.getAccessor();
            int offset = codepoints.offset(8);
            short codepointCount = offset != 0 ? ((ByteBuffer) codepoints.buffer).getShort(offset + codepoints.position) : 0;
            // One StringBuilder per thread avoids allocating per call; setLength(0) clears
            // leftovers from the previous call.
            ThreadLocal builders = PaintGlyphChecker.stringBuilders;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builders.get();
            builder.setLength(0);
            while (start < end) {
                builder.append(sequence.charAt(start));
                ++start;
            }
            Paint paint = paintCache.paint;
            boolean hasCodepoint = paint.hasGlyph(builder.toString());
            glyphFlag = hasCodepoint ? 2 : 1;
            // The bit worth 4 is kept, and the two low bits are replaced with the new result.
            iconMap.cachedHash = iconMap.cachedHash & 4 | glyphFlag;
        }
        return (iconMap.cachedHash & 3) == 2;
    }

    /**
     * True whenever tertiary holds any value.
     */
    public boolean hasErrorMessage() {
        return this.tertiary != null;
    }

    /**
     * Push role: a background executor for image downloads, the messaging service as context, and
     * the message parameters.
     */
    public DefaultEntry(FirebaseMessagingService service, PushParams options, ExecutorService bgExecutor) {
        this.kind = 12;
        this.primary = bgExecutor;
        this.tertiary = service;
        this.secondary = options;
    }

    /**
     * Posts a notification for a push message and returns true, or returns false without posting
     * when the device is unlocked and this process is in the foreground. A "gcm.n.noui" message
     * counts as handled without posting anything. An image URL in "gcm.n.image" is downloaded on
     * the executor and waited for at most five seconds; on failure the notification is still shown
     * without it.
     */
    public boolean showNotification() {
        if (((PushParams) this.secondary).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context service = (FirebaseMessagingService) this.tertiary;
        // When the keyguard is active the foreground check is skipped, so the notification is
        // always shown.
        if (!((KeyguardManager) service.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningProcessesList = ((ActivityManager) service.getSystemService("activity")).getRunningAppProcesses();
            if (runningProcessesList != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcessesList.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();
                    // Only this process's own entry is inspected.
                    if (runningAppProcessInfo.pid != pid) continue;
                    // the app is in the foreground
                    if (runningAppProcessInfo.importance == 100) return false;
                    // Found this process but not in the foreground, so the search stops and the
                    // notification proceeds.
                    break;
                }
            }
        }


        ImageFetcher chimeraImageDownloader = null;
        String imageUrlStr = ((PushParams) this.secondary).getString("gcm.n.image");
        URL imageUrl = null;
        if (!TextUtils.isEmpty(imageUrlStr)) {
            try {

                // A malformed URL is only logged; the notification goes out without an image.
                imageUrl = new URL(imageUrlStr);
                chimeraImageDownloader = new ImageFetcher(imageUrl);

            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrlStr);
            }
        }

        if (chimeraImageDownloader != null) {

            ExecutorService threadPoolExecutor = (ExecutorService) this.primary;
            TaskSource tcs = new TaskSource();

            // The download is submitted before the notification is built so both proceed in
            // parallel; the future and tcs's task are kept on the downloader for the wait below.
            chimeraImageDownloader.future = threadPoolExecutor.submit(new TaskRunnable(chimeraImageDownloader, tcs, (byte) 25));
            chimeraImageDownloader.task = tcs.task;



        }
        // The factory returns a pair: the builder in first and the notification tag in second,
        // which is used with id 0 when posting.
        android.util.Pair a = NotificationFactory.create((FirebaseMessagingService) this.tertiary, (PushParams) this.secondary);
        NotificationBuilder iVar = (NotificationBuilder) a.first;
        if (chimeraImageDownloader != null) {
            try {
                PendingTask task = chimeraImageDownloader.task;
                Checks2.checkNotNull(task);
                // Blocks at most five seconds for the bitmap.
                Bitmap image = (Bitmap) AndroidUtils.awaitTaskResultWithTimeout(task, 5L, TimeUnit.SECONDS);

                iVar.setLargeIcon(image);

                ContentInfoBuilder contentInfoBuilder = new ContentInfoBuilder();

                IconCompat compat;
                if (image == null) {
                    compat = null;
                } else {
                    // A bitmap icon holding the picture.
                    compat = IconCompat.createWithBitmap(image);
                }
                contentInfoBuilder.picture = compat;
                // The expanded style shows the picture and sets the large icon to null.
                contentInfoBuilder.largeIcon = null;
                contentInfoBuilder.largeIconSet = true;
                iVar.setStyle(contentInfoBuilder);
            } catch (ExecutionException executionException) {
                // A failed download leaves the notification without the picture.
                Log.w("FirebaseMessaging", "Failed to download image: " + executionException.getCause());
            } catch (InterruptedException interruptedException) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                chimeraImageDownloader.close();
                // The interrupt flag is restored after closing the download so callers up the
                // stack still see it.
                Thread.currentThread().interrupt();
            } catch (TimeoutException timeoutException) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                chimeraImageDownloader.close();
            }
        }
        // Debug logging only.
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.tertiary).getSystemService("notification")).notify((String) a.second, 0, ((NotificationBuilder) a.first).build());
        return true;
    }

    /**
     * Request-tracking role: primary maps each client to its FileSource, and secondary is the
     * registry whose records are counted.
     */
    public DefaultEntry(ContextRegistry c, FileSource source) {
        this.kind = 11;
        this.secondary = c;
        this.primary = new HashMap<>();
        this.tertiary = source;
    }

    /**
     * Removes the client's request and decrements the matching record's refCount under that
     * record's lock. A client with no entry makes checkNotNull throw; a request with no record in
     * the registry is just dropped.
     */
    public void releaseRequest(ClientHandle requester) {
        FileSource request = Preconditions.checkNotNull((FileSource) ((HashMap<?, ?>) this.primary).remove(requester));
        ActivityRecord requestRecord = (ActivityRecord) ((ContextRegistry) this.secondary).records.get(request);
        if (requestRecord != null) {
            synchronized (requestRecord) {
                --requestRecord.refCount;
            }
            return;
        }
    }

    /**
     * Provides the layout createLicenseRequest reads: an empty extra-header map in primary, the
     * default URL in secondary and the data source supplier in tertiary.
     */
    public DefaultEntry(String ad, CacheSupplier delegate) {
        this.kind = 16;
        Preconditions.checkArgument(true);
        this.tertiary = delegate;
        this.secondary = ad;
        this.primary = new HashMap<>();
    }


    /**
     * Dialog role holding the dialog handles, a context and the opener.
     */
    public DefaultEntry(AlertDialog[] dates, Context context, DialogOpener opener) {
        this.kind = 21;
        this.primary = dates;
        this.secondary = context;
        this.tertiary = opener;
    }

    /**
     * Groups by key: each distinct element of a gets an id in first-seen order, order[i] is the id
     * of a[i], tertiary holds the distinct keys and secondary the b values per key, the last one
     * winning. E.g. a = [x, y, x], b = [1, 2, 3] give order [0, 1, 0], keys [x, y] and values [3,
     * 2]. b must be no longer than a.
     */
    public DefaultEntry(Object[] a, Object[] b) {
        this.kind = 15;
        int len = a.length;
        int[] order = new int[len];
        HashMap gene_ids = new HashMap<Object, Integer>();
        for (int i = 0; i < len; i++) {
            Object orderId = a[i];
            Integer id = (Integer) gene_ids.get(orderId);
            if (id == null) {
                id = gene_ids.size();
                gene_ids.put(orderId, id);
            }
            order[i] = id.intValue();
        }
        this.primary = order;
        this.tertiary = reorderArray(a, order);
        this.secondary = reorderArray(b, order);
    }

    /**
     * Back-handling role: the helper in primary depends on the SDK level, and below 33 it is null,
     * which makes updateVisibility a no-op.
     */
    public DefaultEntry(BackCallback content, View view) {
        this.kind = 26;
        this.primary = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new BackCallbackFactory() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new BaseBackCallbackFactory() : null;

        this.tertiary = content;
        this.secondary = view;
    }

    /**
     * Startup registry role used by getInstance: the application context (not the caller's), an
     * empty discovered-class set and an empty class to result cache.
     */
    public DefaultEntry(Context context) {
        this.kind = 0;
        this.secondary = context.getApplicationContext();

        HashSet hashSet = new HashSet<>();
        this.tertiary = hashSet;

        HashMap m = new HashMap<>();

        this.primary = m;
    }


    /**
     * Leaves all three slots null; only kind is set.
     */
    public DefaultEntry(byte kind) {
        this.kind = kind;
    }

    public DefaultEntry(DelegatingExecutor executor) {
        this.kind = 1;
        this.primary = executor;
    }

    /**
     * Kind 14 with a CapacityBuffer built with 6.
     */
    public DefaultEntry() {
        this.kind = 14;
        this.primary = new CapacityBuffer(6);
    }


    /**
     * Restores a saved exam attempt into tertiary[0], which onSuccess then hands to the callback.
     * The file lives in examFolder, named after the first 15 characters of the hash of the topic
     * key plus ".txt". tertiary[0] becomes null when the file is missing or parsing yields no
     * data; otherwise the JSON fields are copied into an AttemptResult with its subjects and
     * questions.
     */
    @Override
    public void loadExamState() {
        AttemptResult[] record = (AttemptResult[]) this.tertiary;
        HashMap allSelectedItems = AppData.selections;
        String[] pathParts = new String[2];
        String mapsFolder = pathParts[0] = AppConfig.examFolder;
        // the data file is named after the hashed topic key
        String filename = AndroidUtils.sha1Hex(((TopicItem) this.primary).getKey());
        // The hash text must be at least 15 characters long or substring throws.
        filename = filename.substring(0, 15);
        pathParts[1] = filename + ".txt";

        String dataFileName = ListShuffler.joinPath(pathParts);
        // process file
        File dataFile = new File(dataFileName);
        // The existence check and the read below use the same folder and file name.
        if (!dataFile.exists()) {
            record[0] = null;
        } else {
            HttpResponse response = new HttpResponse(filename, null);
            String targetPath = ListShuffler.joinPath(mapsFolder, filename + ".txt");
            File file = new File(targetPath);

            if (file.exists()) {
                String fileText = "";
                try {
                    try {
                        FileInputStream fin = new FileInputStream(file);
                        byte[] inputBuffer = new byte[1024];
                        int len;
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        // Reads in 1024-byte chunks, then decodes the whole content once with the
                        // platform default charset.
                        while ((len = fin.read(inputBuffer)) >= 0) {
                            data.write(inputBuffer, 0, len);
                        }
                        fileText = data.toString();
                        fin.close();
                    } catch (IOException ioex) {
                    }
                    // Read errors leave fileText empty and any parse exception is swallowed; the null
                    // check on response.data decides the outcome.
                    response.parse(fileText);
                } catch (Exception e) {
                }
            }
            Map<String, Object> result = (Map<String, Object>) response.data;
            if (result == null) {
                record[0] = null;
            } else {
                // Defaults are assigned first so optional keys such as "examname" and "pass_mark"
                // keep them when absent.
                AttemptResult examRecord = new AttemptResult();
                examRecord.examName = "";
                examRecord.done = false;
                examRecord.totalTime = 0;
                examRecord.usedTime = 0;
                examRecord.mode = "";
                examRecord.sets = new LinkedHashMap<>();
                examRecord.subjects = new ArrayList<>();
                examRecord.currentSubject = "";
                examRecord.userName = "";
                examRecord.paperPath = "";
                examRecord.code = "";
                examRecord.progress = 0;
                examRecord.summary = null;
                if (result.containsKey("examname")) {
                    examRecord.examName = result.get("examname").toString();
                }
                // The remaining keys are required; a missing one throws NullPointerException,
                // which is not caught here.
                examRecord.done = (Boolean) result.get("done");
                examRecord.mode = result.get("mode").toString();
                examRecord.totalTime = Conversions.toInt(result.get("ttime"));
                examRecord.usedTime = Conversions.toInt(result.get("utime").toString());
                examRecord.currentSubject = result.get("cursubject").toString();
                examRecord.userName = result.get("uname").toString();
                examRecord.code = result.get("code").toString();
                examRecord.paperPath = result.get("ppath").toString();
                if (result.containsKey("pass_mark")) {
                    examRecord.passMark = Conversions.toInt(result.get("pass_mark"));
                }
                List<Map<String, Object>> subjects = (List<Map<String, Object>>) result.get("subjects");
                LinkedHashMap subShells = new LinkedHashMap<>();
                ArrayList subOrder = new ArrayList<>();
                // Subjects are kept both by name and in file order; a repeated name keeps the
                // later data but appears twice in the order list.
                for (Map<String, Object> sub : subjects) {
                    QuestionSet subData = new QuestionSet();
                    subData.numMarked = 0;
                    subData.numAttempted = 0;
                    subData.unansweredCount = 0;
                    subData.totalScore = 0.0;
                    subData.percentage = 0.0;
                    subData.totalTime = 0;
                    subData.currentIndex = 0;
                    subData.showAnswers = true;
                    subData.submitted = false;
                    subData.subject = sub.get("name").toString();
                    subData.key = sub.get("id").toString();
                    subData.currentIndex = Conversions.toInt(sub.get("curque"));
                    subData.showAnswers = (Boolean) sub.get("isobj");
                    List<Map<String, Object>> questions = (List<Map<String, Object>>) sub.get("ques");
                    ArrayList questionData = new ArrayList<>();
                    // Each question starts from defaults, inherits the subject's objective flag,
                    // and is then overwritten from the stored keys.
                    for (Map<String, Object> que : questions) {
                        boolean activeSubjectIsObjective = subData.showAnswers;
                        Question quedata = new Question();
                        quedata.questionId = "";
                        quedata.fileNumber = "";
                        quedata.response = "";
                        quedata.sequence = 0;
                        quedata.attemptTime = 0;
                        quedata.status = 0;
                        quedata.comment = "";
                        quedata.questionText = "";
                        quedata.topic = "";
                        quedata.options = new String[0];
                        quedata.optionCount = 0;
                        quedata.answer = "";
                        quedata.explanation = "";
                        quedata.marks = 1.0;
                        quedata.note = "";
                        quedata.gradingMode = 0;
                        quedata.optionOrder = new Integer[0];
                        quedata.hint = "";
                        quedata.image = "";
                        quedata.audio = "";
                        quedata.difficulty = 0;
                        quedata.objective = activeSubjectIsObjective;
                        quedata.questionText = que.get("que").toString();
                        List options = (List) que.get("opt");
                        int optionSize = options.size();
                        String[] optionTexts;
                        // Option texts are copied as-is; their count becomes optionCount.
                        if (optionSize == 0) {
                            optionTexts = new String[0];
                        } else {
                            optionTexts = new String[optionSize];
                            for (int x = 0; x < optionSize; x++) {
                                optionTexts[x] = (String) options.get(x);
                            }
                        }
                        quedata.options = optionTexts;
                        quedata.explanation = que.get("sol").toString();
                        quedata.topic = que.get("top").toString();
                        quedata.answer = que.get("ans").toString();
                        quedata.questionId = que.get("id").toString();
                        boolean que_isobj = (Boolean) que.get("isobj");
                        quedata.number = FileUtils.toInt(que.get("no"));
                        quedata.response = que.get("uans").toString();
                        quedata.sequence = FileUtils.toInt(que.get("view"));
                        quedata.attemptTime = FileUtils.toInt(que.get("attime"));
                        quedata.status = FileUtils.toInt(que.get("time"));
                        quedata.comment = que.get("comment").toString();
                        quedata.gradingMode = FileUtils.toInt(que.get("ansmode"));
                        quedata.fileNumber = que.get("fno").toString();
                        quedata.optionCount = quedata.options.length;
                        if (que.containsKey("lvl")) {
                            // The level may be stored as a decimal such as "2.0", so it is parsed
                            // as a double and truncated to 2.
                            quedata.difficulty = Double.valueOf(que.get("lvl").toString()).intValue();
                        }
                        // A stored shuffle order wins; otherwise a single option gets order {1},
                        // more options a range starting at 1, and zero options keep the empty
                        // order.
                        if (que.containsKey("optshuffle") && quedata.optionCount >= 1) {
                            List<Object> optionsShuffleData = (List<Object>) que.get("optshuffle");
                            int mapLen = optionsShuffleData.size();
                            int[] order = null;
                            if (mapLen == 0) {
                                order = new int[0];
                            } else {
                                order = new int[mapLen];
                                for (int x = 0; x < mapLen; x++) {
                                    order[x] = FileUtils.toInt(optionsShuffleData.get(x));
                                }
                            }
                            quedata.optionOrder = NumberHelper.toIntegerArray(order);
                        } else if (quedata.optionCount == 1) {
                            quedata.optionOrder = new Integer[]{1};
                        } else if (quedata.optionCount > 1) {
                            quedata.optionOrder = NumberHelper.toIntegerArray(ListShuffler.range(1, quedata.optionCount));
                        }
                        // Each question is prepared before it joins the subject's list.
                        quedata.parseId();
                        questionData.add(quedata);
                    }
                    subData.questions = questionData;

                    String subjectName = subData.subject;
                    subOrder.add(subjectName);
                    subShells.put(subjectName, subData);
                }
                examRecord.sets = subShells;
                examRecord.subjects = subOrder;
                // Completed attempts are finalized before being stored.
                if (examRecord.done) {
                    examRecord.finish();
                }
                record[0] = examRecord;
            }
        }
    }

    /**
     * Loads one map entry: the file named by primary[index] is read from the "map" assets,
     * decrypted with a key derived from its base name, and parsed. Several fields hold JSON text
     * inside the JSON and are parsed a second time. Items get 1-based indexes and facts shorter
     * than two characters are dropped.
     */
    public MapData loadMapData(int index) {
        String[] pathParts = new String[2];
        pathParts[0] = "map";
        Map entry = (Map) ((ArrayList) this.primary).get(index);
        pathParts[1] = (String) entry.get("map");
        String path = ListShuffler.joinPath(pathParts);
        String baseName = ((String) entry.get("map")).split(Pattern.quote("."))[0];
        // the file's key is derived from its base name
        String key = (baseName + baseName + baseName).toLowerCase().substring(0, 8);
        Map mapJson = new LinkedTreeMap<>();
        Gson gson = new Gson();
        try {
            // Decrypt or parse errors are swallowed and leave mapJson empty, so the fields read
            // below come back null.
            mapJson = gson.fromJson(AndroidUtils.decryptDes(FileUtils.readAsset(AppController.getInstance().getApplicationContext(), path), key, key), LinkedTreeMap.class);
        } catch (Exception e) {
        }
        MapData mapData = new MapData();
        mapData.groupName = "";
        mapData.itemName = "";
        mapData.itemPluralName = "";
        mapData.itemColors = new ArrayList<>();
        mapData.attributes = new HashMap<>();
        mapData.groupAttributes = new HashMap<>();
        mapData.items = new ArrayList<>();
        ListShuffler.joinPath("map", (String) mapJson.get("map"));
        mapData.groupName = (String) mapJson.get("groupname");
        mapData.itemName = (String) mapJson.get("itemname");
        mapData.itemPluralName = (String) mapJson.get("itempluralname");
        Gson gson1 = new Gson();
        ArrayList colorList = new ArrayList<>();
        mapData.itemColors = colorList;
        // itemcolors is a JSON string inside the JSON and is parsed into a list of its own.
        mapData.itemColors = (List) gson1.fromJson((String) mapJson.get("itemcolors"), colorList.getClass());
        ArrayList itemTemplate = new ArrayList<>();
        ArrayList items = gson1.fromJson((String) mapJson.get("items"), itemTemplate.getClass());
        mapData.attributes = new LinkedTreeMap<>();
        mapData.attributes = (Map) gson1.fromJson((String) mapJson.get("attributes"), LinkedTreeMap.class);
        mapData.groupAttributes = new LinkedTreeMap<>();
        mapData.groupAttributes = (Map) gson1.fromJson((String) mapJson.get("groupattributes"), LinkedTreeMap.class);
        int size = items.size();
        int itemIndex = 0;
        int position = 0;
        while (position < size) {
            Object itemObject = items.get(position);
            position++;
            String itemJson = (String) itemObject;
            // Incremented before use, so the first item gets index 1.
            itemIndex++;
            new LinkedTreeMap<>();
            Map itemMap = gson1.fromJson(itemJson, LinkedTreeMap.class);
            MapItem item = new MapItem();
            item.name = "";
            item.index = 0;
            item.unique = new LinkedTreeMap<>();
            item.facts = new ArrayList<>();
            item.group = mapData;
            item.name = (String) itemMap.get("name");
            item.color = (String) itemMap.get("color");
            item.unique = new LinkedTreeMap<>();
            Gson gson2 = new Gson();
            item.unique = gson2.fromJson((String) itemMap.get("unique"), LinkedTreeMap.class);
            ArrayList factTemplate = new ArrayList<>();
            ArrayList facts = gson2.fromJson((String) itemMap.get("fact"), factTemplate.getClass());
            int factCount = facts.size();
            int factPosition = 0;
            while (factPosition < factCount) {
                Object factObject = facts.get(factPosition);
                factPosition++;
                String fact = (String) factObject;
                // Facts that are blank or one character long after trimming are skipped.
                if (fact.trim().length() < 2) {
                    continue;
                }
                String trimmed = fact.trim();
                // lower-case the first letter of each fact
                String sentence = ("" + trimmed.charAt(0)).toLowerCase() + trimmed.substring(1);
                item.facts.add(sentence);
            }
            item.index = itemIndex;
            ((ArrayList) mapData.items).add(item);
        }
        return mapData;
    }

    /**
     * The map at that index of the kind 25 map index as a DataSet: named as the index names it,
     * with its modes (main group, attributes, Facts when the items have facts, then a "Group of" mode
     * when the map has group attributes), its items (keyed by their names, as the groups list them,
     * with their attributes, and their facts also as the values Facts questions ask), its groups
     * (the group attributes: a group's text to the names of its items), item names in file order
     * and each item under its name in the extra groups, which study mode lists after the groups.
     */
    public DataSet subsetAt(int index) {
        DataSet set = new DataSet((String) ((ArrayList) this.secondary).get(index));
        MapData mapData = loadMapData(index);
        set.itemName = mapData.itemName == null ? "" : mapData.itemName;
        set.itemPluralName = mapData.itemPluralName == null ? "" : mapData.itemPluralName;
        set.label = mapData.groupName == null ? "" : mapData.groupName;
        set.mainGroup = set.label;
        set.modes.add(set.mainGroup);
        if (mapData.attributes != null) {
            set.types.putAll(mapData.attributes);
            set.modes.addAll(mapData.attributes.keySet());
        }
        for (Object element : mapData.items) {
            MapItem mapItem = (MapItem) element;
            Item item = new Item(set, mapItem.name, mapItem.name);
            if (mapItem.unique != null) {
                item.attributes.putAll(mapItem.unique);
            }
            item.facts.addAll(mapItem.facts);
            item.values.addAll(mapItem.facts);
            if (!mapItem.facts.isEmpty() && !set.modes.contains("Facts")) {
                set.modes.add("Facts");
            }
            set.items.add(item);
            set.itemNames.add(mapItem.name);
            set.extraGroups.put(mapItem.name, item);
        }
        if (mapData.groupAttributes != null && !mapData.groupAttributes.isEmpty()) {
            set.groups.putAll(mapData.groupAttributes);
            set.modes.add("Group of " + set.label);
        }
        return set;
    }

    /**
     * Only Nigeria and Australia, case-insensitively, have their own outline; the caller's
     * spelling is kept, so "NIGERIA" gives NIGERIA.svg, and every other country gets world.svg.
     */
    public String getMapSvgPath(String country) {
        return ListShuffler.joinPath("map", "svg",
                (!country.equalsIgnoreCase("nigeria") && !country.equalsIgnoreCase("australia") ? "world" : country).concat(".svg"));
    }

    /**
     * Builder result: backendName and priority are required and extras are optional. With both
     * missing the report reads "Missing required properties: backendName priority", passed to
     * Failures.illegalState before null is returned.
     */
    public JobDescriptor build() {
        String missing;
        if ((String) this.primary == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((UploadPriority) this.secondary == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new JobDescriptor((String) this.primary, (byte[]) this.tertiary, (UploadPriority) this.secondary);
        }
        Failures.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Equation role (kind 27): primary is the left Expression, secondary the operator text,
     * tertiary the right Expression. True when the symbols of both sides together include both "x"
     * and "y"; false when either side is missing.
     */
    public boolean hasXAndY() {
        Expression lhs = (Expression) this.primary;
        if (lhs != null && (Expression) this.tertiary != null) {
            List lhsChars = lhs.variableNames();
            List rhsChars = ((Expression) this.tertiary).variableNames();

            Set set = new HashSet<>(lhsChars);

            set.addAll(rhsChars);

            if (set.contains("y") && set.contains("x")) {
                return true;
            }
        }
        return false;
    }


    /**
     * With no right side, true when the left side has symbols and none is "y". With both sides,
     * only decides when one side is exactly the atom "y": true when the other side does not
     * contain "y". E.g. y = 2x gives true, y = y + 1 false, and x + 1 = 3 false because neither
     * side is a bare y. A null left side returns false.
     */
    public boolean hasOneSidedConflict() {
        List lhsChars = null;
        List rhsChars = null;

        if (this.primary != null) {
            lhsChars = ((Expression) this.primary).variableNames();
        } else {
            return false;
        }

        if (this.tertiary != null) {
            rhsChars = ((Expression) this.tertiary).variableNames();
        } else {
            return (!lhsChars.contains("y") && !lhsChars.isEmpty());
        }

        boolean val = false;

        if ((((Expression) this.primary).isAtomic() && ((Expression) this.primary)
                .toString().equals("y"))) {

            if (rhsChars.contains("y")) {
                val = true;
            }

        } else if (((Expression) this.tertiary).isAtomic()
                && ((Expression) this.tertiary).toString().equals("y")) {

            if (lhsChars.contains("y")) {
                val = true;
            }
        } else {
            return false;
        }

        return !val;
    }

    /**
     * A null left side returns false, and with no right side the result is true when the left side
     * has symbols and none is "y".
     */
    public boolean isExclusive() {
        List lhsChars = null;
        List rhsChars = null;

        if (this.primary != null) {
            lhsChars = ((Expression) this.primary).variableNames();
        } else {
            return false;
        }

        if (this.tertiary != null) {
            rhsChars = ((Expression) this.tertiary).variableNames();
        } else {
            return (!lhsChars.contains("y") && lhsChars.size() > 0);
        }

        boolean x = false;

        // Checked first: a bare "y" on the left gives true only when the right side has no "y".
        if (((Expression) this.primary).isAtomic() && ((Expression) this.primary)
                .toString().equals("y")) {

            if (rhsChars.contains("y")) {
                x = true;
            }

        } else if (((Expression) this.tertiary).isAtomic()
                && ((Expression) this.tertiary).toString().equals("y")) {

            if (lhsChars.contains("y")) {
                x = true;
            }
        } else {
            return false;
        }

        return !x;
    }

    /**
     * Kind 27 joins left side, operator and right side with no spaces, e.g. "y", "=" and "2x" give
     * "y=2x"; a missing side is omitted. Other kinds fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 27:
                StringBuilder ret = new StringBuilder();

                if (this.primary != null) {
                    ret.append(((Expression) this.primary).toString());
                }

                ret.append((String) this.secondary);

                if (this.tertiary != null) {
                    ret.append(((Expression) this.tertiary).toString());
                }

                return ret.toString();
        }
    }

    /**
     * When one side is exactly the atom str, returns the other side; the left side is tested
     * first, so "y = y" returns the right side. Returns null otherwise; both sides must be
     * non-null.
     */
    public Expression findMatching(String str) {
        if (((Expression) this.primary).isAtomic() && ((Expression) this.primary)
                .toString().equals(str)) {
            return ((Expression) this.tertiary);
        } else if (((Expression) this.tertiary).isAtomic()
                && ((Expression) this.tertiary).toString().equals(str)) {
            return ((Expression) this.primary);
        } else {
            return null;
        }
    }

    /**
     * Maps the operator text to a code: "=" 2, "<" 4, ">" 5, and the three escaped symbols 3, 6
     * and 7; anything else gives 1.
     */
    public int parseOperator() {

        return switch (((String) this.secondary)) {
            case "=" -> 2;
            case "\u2260" -> 3;
            case "<" -> 4;
            case ">" -> 5;
            case "\u2264" -> 6;
            case "\u2265" -> 7;
            default -> 1;
        };
    }

    @Override
    public void onStop() {

    }

    @Override
    public Context getContext2() {
        // Valid only for kind 2, where primary holds the Toolbar.
        return ((Toolbar) this.primary).getContext();
    }

    /**
     * Kind 4 queries product details for the ids in primary through the connection in secondary's
     * first, with this entry receiving the answer through DispatchHolder. Any null id or an empty
     * list is reported through Checks.fail and nothing is queried. Other kinds consume the
     * purchase in primary by its token, failing when the token is null.
     */
    @Override
    public void queryProducts() {
        switch (this.kind) {
            case 4: {
                BillingExecutor c0 = (BillingExecutor) secondary;
                ArrayList<String> productIds = (ArrayList<String>) primary;
                ArrayList<BillingProduct> products = new ArrayList<>();

                for (String productId : productIds) {
                    ProductParams params = new ProductParams();
                    params.value = productId;
                    // A single null id aborts the whole query, not just that product.
                    if (params.value == null) {
                        Checks.fail("Product id must be provided.");
                        return;
                    }
                    products.add(new BillingProduct(params));
                }

                CodecAdapter request = new CodecAdapter((byte) 7);
                if (!products.isEmpty()) {
                    HashSet productTypes = new HashSet<>();
                    for (BillingProduct product : products) {
                        // Every product is counted as "inapp", so the type set holds at most one
                        // value.
                        productTypes.add("inapp");
                    }
                    if (productTypes.size() > 1) {
                        Checks.fail("All products should be of the same product type.");

                    } else {
                        // The list is copied into the request before checking the copy for null.
                        request.products = com.google.common.collect.ImmutableList.copyOf(products);
                        if (request.products != null) {
                            DataRequest dataRequest = new DataRequest(request);
                            BillingConnection billingClient = (BillingConnection) c0.primary;
                            DispatchHolder listener = new DispatchHolder(this, (byte) 8);
                            billingClient.queryProductDetails(dataRequest, listener);
                        } else {
                            Checks.fail("Product list must be set to a non empty list.");
                        }

                    }
                } else {
                    Checks.fail("Product list cannot be empty.");
                }
                return;
            }
            default: {
                // The token of the stored purchase identifies what to consume; BillingCallback
                // reports back to this entry.
                String purchaseToken = ((com.android.billingclient.api.Purchase) this.primary).getPurchaseToken();
                if (purchaseToken != null) {
                    ProductParams params = new ProductParams();
                    params.value = purchaseToken;
                    BillingCallback callback = new BillingCallback(this);
                    ((BillingConnection) ((BillingExecutor) this.secondary).primary).consume(params, callback);
                    return;
                }
                Checks.fail("Purchase token must be set");
                return;
            }
        }
    }

    @Override
    public void onReset() {


    }

    @Override
    public Object getValue() {

        return null;
    }

    @Override
    public Uri getUri() {
        // The three getters read slots by role; getDescription and getIcon both read tertiary, so
        // only one of them fits a given entry.
        return ((Uri) this.primary);
    }

    @Override
    public Uri getIconUri() {
        return ((Uri) this.secondary);
    }

    @Override
    public ClipDescription getDescription() {
        return ((ClipDescription) this.tertiary);
    }

    @Override
    public Drawable getIcon() {
        return ((Drawable) this.tertiary);
    }

    @Override
    public void onSuccess() {
        ((ResultCallback2) this.secondary).onResult(((AttemptResult[]) this.tertiary)[0]);
    }

    @Override
    public void onConnectionFailed() {
        // Kind 4 reports through the listener held by tertiary's target; other kinds treat
        // tertiary itself as the listener. A null listener silently ignores the failure.
        switch (this.kind) {
            case 4: {
                BillingFailureListener billingListener = (BillingFailureListener) ((DataSeries) this.tertiary).listener;
                if (billingListener != null) {
                    billingListener.onError("Failed to connect to google play billing");
                }
                return;
            }
            default: {
                BillingFailureListener billingFailureListener = (BillingFailureListener) this.tertiary;
                if (billingFailureListener != null) {
                    ((com.android.billingclient.api.Purchase) this.primary).getPurchaseToken();
                    billingFailureListener.onError("Failed to connect to google play billing");
                }
                return;
            }
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Does nothing when primary is null, i.e. below SDK 33.
     */
    public void updateVisibility(boolean visible) {
        BaseBackCallbackFactory oVar = (BaseBackCallbackFactory) this.primary;

        if (oVar == null) {
            return;
        }


        oVar.update((BackCallback) this.tertiary, (View) this.secondary, visible);
    }

    /**
     * Default kinds apply an activation response to the NotifyAction in secondary: a failure stores
     * the message as error; a success clears the error, takes info and info_type from the
     * response's "data" (falling back to "Successful" and "text"), rewrites the stored actions
     * JSON with the current session's values, and queues a database update. The task in tertiary
     * runs in both cases. Kind 19 starts a search with the query strings in primary and tertiary.
     */
    @Override
    public void onResponse(ActivationResponse searchCallback) {
        switch (this.kind) {
            default:
                boolean isSuccessful = searchCallback.success;
                Map<String, Object> respMap = (Map<String, Object>) (searchCallback.data);
                NotifyAction sessionNotice = (NotifyAction) this.secondary;
                Map sessionData = sessionNotice.values;

                if (!isSuccessful) {
                    sessionNotice.error = (String) searchCallback.message;
                } else {
                    sessionNotice.error = "";

                    Map<String, Object> data = new LinkedTreeMap<String, Object>();
                    if (respMap.containsKey("data")) {
                        data = (Map<String, Object>) respMap.get("data");
                        if (data.containsKey("info")) {
                            sessionNotice.info = AppConfig.replacePlaceholders((String) data.get("info"));
                        }
                        if (data.containsKey("info_type")) {
                            sessionNotice.infoType = (String) data.get("info_type");
                        }
                    }
                    String msg = sessionNotice.info;
                    // An empty or missing info is replaced so the session always carries a
                    // message.
                    if (msg == null || msg.length() == 0) {
                        sessionNotice.info = "Successful";
                        sessionNotice.infoType = "text";
                    }

                    sessionData.put("info", sessionNotice.info);
                    sessionData.put("info_type", sessionNotice.infoType);

                    NotifyTable dbHelperN = sessionNotice.table;
                    NotifyAction currentSessionNotice = (NotifyAction) this.primary;
                    ArrayList<NotifyAction> actions = dbHelperN.parseActions();
                    // change action to simple actions
                    ArrayList simpleActions = new ArrayList<>();
                    for (NotifyAction tmp : actions) {
                        // The action whose id matches the current session in primary is replaced
                        // by that session's values; the others keep their stored values.
                        if (currentSessionNotice.id == tmp.id) {
                            simpleActions.add(currentSessionNotice.values);
                        } else {
                            simpleActions.add(tmp.values);
                        }
                    }
                    // The updated action list is serialized back into the table row before it is
                    // written.
                    dbHelperN.action = new Gson().toJson(simpleActions);
                    ArrayList updateTasks = new ArrayList<>();

                    updateTasks.add(dbHelperN);
                    DatabaseTask dbTask = new DatabaseTask(updateTasks, (byte) 1);

                    // execute data change
                    TypeCheckConsumer taskCallback = new TypeCheckConsumer((byte) 2);
                    // The write runs through TaskRunner with its own callback; this method does
                    // not wait for it.
                    TaskRunner.execute(dbTask, taskCallback);
                }

                DelayedDialogTask parent = (DelayedDialogTask) this.tertiary;
                // Runs whether or not activation succeeded.
                parent.run();

                break;
            case 19:
                SearchState searchFragment = (SearchState) this.secondary;
                // Marks a search as running and sets the status to FALSE before starting it.
                searchFragment.searching = true;
                searchFragment.status.setValue(Boolean.FALSE);
                searchFragment.search((String) this.primary, (String) this.tertiary);
        }
    }

    @Override
    public void setTitleRes(int resId) {
        Toolbar toolbar = (Toolbar) this.primary;
        // resId 0 restores the description captured in the constructor instead of loading a
        // resource.
        if (resId == 0) {
            toolbar.setNavigationContentDescription((CharSequence) this.secondary);
        } else {
            toolbar.setNavigationContentDescription(resId);
        }

    }

    @Override
    public void setSubMenuItem(Drawable drawable, int titleResId) {
        ((Toolbar) this.primary).setNavigationIcon(drawable);
        // Icon first, then the description, with 0 restoring the original description.
        this.setTitleRes(titleResId);

    }

    /**
     * Default kinds show an alert on the view in tertiary and dismiss the dialog in secondary.
     * Kind 22 re-enables the purchase button, then either sends the purchase reference in tertiary
     * by SMS or shows the error as a failure message.
     */
    public void showError(String error) {

        switch (this.kind) {
            default:
                ListShuffler.showAlert(((View) this.tertiary).getContext(), error, "Oops...");
                ((AlertDialog) this.secondary).dismiss();
                return;
            case 22:
                Button buySmsBtn = (Button) ((ButtonClickListener2) this.secondary).holder;
                buySmsBtn.setText("Proceed");
                buySmsBtn.setEnabled(true);

                String internetActivationUnknown = "It seems your device is not connected to the internet. We need to check if your PIN is valid. You can either connect to the internet and try again or send your request via SMS. If you choose to send your request via SMS, you will most likely get a reply containing your activation key within a minute.";
                // Only an error equal to this exact text switches to the SMS request; any other
                // text is shown.
                if (error.equals(internetActivationUnknown)) {
                    String purchaseRef = (String) this.tertiary;
                    SvgDocument.sendSmsRequest(((View) this.primary).getContext(), purchaseRef);
                } else {
                    Context context = ((View) this.primary).getContext();
                    ActivationResponse.showActivationDialog(context, error, false);
                }

                return;
        }
    }

    /**
     * Kind 22 re-enables the purchase button and shows message as a success. Other kinds open a
     * non-cancelable dialog with Cancel and Proceed, taking its message from the report data in
     * primary, then dismiss the dialog held in secondary; the message argument is not used there.
     */
    public void showResult(String message) {
        switch (this.kind) {
            case 22: {
                Button buySmsBtn = (Button) ((ButtonClickListener2) this.secondary).holder;
                buySmsBtn.setText("Proceed");
                buySmsBtn.setEnabled(true);

                Context context = ((View) this.primary).getContext();
                ActivationResponse.showActivationDialog(context, message, true);
                return;
            }
            default: {
                ReportViewBuilder reportData = (ReportViewBuilder) this.primary;

                Context context2 = ((View) this.tertiary).getContext();
                AlertDialog.Builder alert = new AlertDialog.Builder(context2);

                alert.setTitle("Pay Online (Recommended)");
                AlertDialog.Builder params = alert;
                params.setCancelable(false);

                alert.setNegativeButton("Cancel", null);

                // Proceed hands the report data and context to the listener; Cancel only closes
                // the dialog.
                alert.setPositiveButton("Proceed", new ClickActionListener(reportData, context2, (byte) 4));

                params.setMessage((String) reportData.message);

                alert.show();


                AlertDialog parent = (AlertDialog) this.secondary;
                parent.dismiss();
                return;
            }
        }
    }

    /**
     * Generic constructor; note the argument order: second value first, then first, then third.
     */
    public DefaultEntry(Object second, Object first, Object third, byte kind) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
        this.tertiary = third;
    }

    /**
     * Kind 23, the pay online form: a failed request closes the progress dialog (secondary) and
     * tells why on the form's view (tertiary).
     */
    public void onFailure(String message) {
        AlertDialog dialog = (AlertDialog) this.secondary;
        if (dialog != null) {
            dialog.dismiss();
        }
        com.google.android.material.snackbar.Snackbar.make((View) this.tertiary, message, 0).show();
    }

    /**
     * Generic constructor taking slots in the order first, third, second.
     */
    public DefaultEntry(Object first, Object third, Object second, byte kind, boolean swapped) {
        this.kind = kind;
        this.primary = first;
        this.tertiary = third;
        this.secondary = second;
    }
}
