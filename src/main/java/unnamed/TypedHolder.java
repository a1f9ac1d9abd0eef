/*
 * Holds one object in value plus a tag byte and implements many callback interfaces, each of which
 * casts value to the type it expects. An instance therefore answers only the methods that match
 * what it was built with. The constructors set both fields, among them preferences (11), a payload
 * (21), a copied consent map (18), an output that gets this holder as its adapter (19), an open
 * helper (12) and a weak reference (14). Others, chosen by tag, get a latch, consent map,
 * concurrent map, counter or SparseIntArray. Only onListLoaded and toString branch on tag; every
 * other method relies on value's runtime type.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnFailureListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.zenvotro.nicev.NiceTabView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class TypedHolder implements RemoteInvocation, DataStoreApi, ViewBoundsCallback, TouchGestureListener, ResponseCallback, DiagnosticsCallback, Action, ConnectionFactory, OnSuccessListener, OnFailureListener, OnCanceledListener, ListConsumer, ActivationListener, ResultCallback, BackgroundTask {
    public final Object value;
    public final byte tag;

    /**
     * Tag 11 keeps the app-id preferences. When the marker file in the no-backup directory is
     * missing and gets created here, any existing preferences are treated as restored from a
     * backup and cleared with a synchronous commit. Once the marker exists, the check is skipped.
     */
    public TypedHolder(Context context) {
        this.tag = 11;
        // The same object becomes value for later synchronized access.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.value = sharedPreferences;
        File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean hasState;
                    synchronized (this) {
                        hasState = !sharedPreferences.getAll().isEmpty();
                    }
                    if (hasState) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed create is logged only at debug level and leaves the preferences as they
                // are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Only the payload is kept; the callback is not stored.
     */
    public TypedHolder(TaskCallback callback, byte[] payload) {
        this.tag = 21;
        this.value = payload;
    }

    public BooleanFlag createFetcher(String id, boolean defaultValue) {
        // value must be a FlagBuilder, and it is shared by every flag made here.
        FlagBuilder flagBuilder = (FlagBuilder) this.value;
        return new BooleanFlag(id, flagBuilder, defaultValue);
    }

    public void setStatusFromCode(ConsentType type, int i) {
        ConsentSource source;
        // Code -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST and 30 gives INITIALIZATION;
        // any other code, such as 15, gives UNSET.
        if (i == -30) {
            source = ConsentSource.TCF;
        } else if (i != -20) {
            if (i != -10) {
                if (i == 0) {
                    source = ConsentSource.API;
                } else if (i != 30) {
                    source = ConsentSource.UNSET;
                } else source = ConsentSource.INITIALIZATION;
            } else source = ConsentSource.MANIFEST;
        } else source = ConsentSource.API;
        ((EnumMap) this.value).put(type, source);
    }

    public void setStatus(ConsentType type, ConsentSource source) {
        ((EnumMap) this.value).put(type, source);
    }

    public void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
        final AudienceVoteState output = (AudienceVoteState) this.value;
        ProtoMessage quickEntry = (ProtoMessage) message;
        // Length-delimited framing: the field tag with wire type 2, then the schema's size of the
        // message as a varint, then the body written back through this holder. The size must
        // therefore match what writeTo emits.
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(schema.getSerializedSize(quickEntry));
        schema.writeTo(quickEntry, this);
    }

    @Override
    public int getChildStart(View view) {
        // These vertical layout helpers read value as a LayoutManager. Start is the decorated top
        // minus the top margin, e.g. 120 − 8 = 112, and getChildEnd adds the bottom margin to the
        // decorated bottom.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.value).getDecoratedTop(view) - ((androidx.recyclerview.widget.RecyclerView.LayoutParams)view.getLayoutParams()).topMargin;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        ServiceProxy proxy = (ServiceProxy)((ServiceClient) client).getService();
        int requestId = ClientFeatures.requestId;
        TaskCallback callback = new TaskCallback((TaskSource) taskSource);
        // The parcel carries the callback binder first and the payload bytes second, then goes out
        // with transaction code 31, so the receiving side must read them in that order.
        byte[] bytes = ((PayloadSource) this.value).toByteArray();
        Parcel parcel = proxy.obtainData();
        ParcelUtils.writeBinder(parcel, callback);
        parcel.writeByteArray(bytes);
        proxy.transact(parcel, 31);
    }

    @Override
    public void perform() {
        ((ClassroomSetupTask) this.value).run();
    }

    /** Kind 10: the classroom's contents load off the main thread, then its setup runs. */
    @Override
    public void doInBackground() {
        AppData.loadMainConfig();
    }

    @Override
    public void onComplete() {
        perform();
    }

    @Override
    public Object updateData(SuspendFunction transform, SuspendBlock continuation) {
        // The transform is wrapped in a DataTransform before delegating, while getData passes
        // straight through.
        return ((DataStoreApi) this.value).updateData(new DataTransform(transform, null, (byte) 0), continuation);
    }

    @Override
    public void onTap(float x, float y) {
        NiceTabView niceTabView = (NiceTabView) this.value;
        int tabIndexAt = niceTabView.getTabIndexAt(x, y);
        int previous = niceTabView.currentTabIndex;
        // A hit becomes current; a miss (-1) keeps the previous index, so nothing else happens.
        // Only a change lays out the tabs again, calls setCurrentTabIndex and tells the listener,
        // if one is set. For example, previous 2 and a tap on tab 4 notify 4.
        if (tabIndexAt > -1) {
            niceTabView.currentTabIndex = tabIndexAt;
        } else {
            tabIndexAt = previous;
        }
        if (previous != tabIndexAt) {
            niceTabView.layoutTabs();
            niceTabView.setCurrentTabIndex(tabIndexAt);
            ChoiceCallback choiceCallback = niceTabView.tabChangeListener;
            if (choiceCallback != null) {
                choiceCallback.onChoice(tabIndexAt);
            }
        }
    }

    /**
     * Only status, error and body reach the handler; source and headers are dropped.
     */
    @Override
    public void onResponse(String source, int status, Throwable error, byte[] body, Map headers) {
        ((ResponseHandler) this.value).handleResponse(status, error, body);
    }

    @Override
    public void onFinished() {
        AppData.loadMainConfig();
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public DataFlow getData() {
        return ((DataStoreApi) this.value).getData();
    }

    @Override
    public void onResultReceived(int i, Object obj) {
        // Codes 6, 7 and 8 log at error level with obj cast to Throwable, and other codes log at
        // debug level. Codes without a name, such as 9, log an empty message. The code is then set
        // as the receiver's result.
        String str = "";
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    @Override
    public void onTouchDown(float x, float y) {
        NiceTabView niceTabView = (NiceTabView) this.value;
        // Records the tab under the touch, or -1 when there is none, and redraws; onTouchUp resets
        // it to -1.
        niceTabView.focusedTabIndex = niceTabView.getTabIndexAt(x, y);
        niceTabView.invalidate();
    }

    @Override
    public int getParentStart() {
        // Parent bounds: start is the top padding, and getParentEnd is the height minus the bottom
        // padding, e.g. 800 − 16 = 784.
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.value).getPaddingTop();
    }

    @Override
    public void onScale(ScaleGestureDetector scaleGestureDetector) {
    }

    @Override
    public void onActivationResult(ActivationResponse response) {
        // On success the round's scores load in the background; on failure the message is shown as an
        // error.
        boolean success = response.success;
        ScoreboardViewModel screen = (ScoreboardViewModel) this.value;
        if (success) {
            int round = screen.round;
            ScoreboardCallback callback = new ScoreboardCallback(screen, false);
            TaskRunner.submit(new ScoresLoader(round), new ResultDispatcher(callback, (byte) 2));
        } else {
            screen.message = (String) response.message;
            screen.setEmptyState(true);
        }
    }

    @Override
    public void onResult(PendingTask task) {
        SettableFuture future = (SettableFuture) this.value;
        // Mirrors the task into the future. Cancellation cancels without interrupting, success
        // sets the result and failure sets its exception. A failure without an exception goes to
        // Checks.fail.
        if (task.canceled) {
            future.cancel(false);
            return;
        } else if (task.isSuccessful()) {
            future.set(task.getResult());
            return;
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                future.setException(exception);
                return;
            } else {
                Checks.fail();
                return;
            }
        }
    }

    @Override
    public Connection openConnection(String name) {
        // Throws NullPointerException for a null name.
        name.getClass();

        OpenHelper openHelper = (OpenHelper) this.value;
        String databaseName = openHelper.getDatabaseName();
        // No configured name means an in-memory helper, which accepts only ":memory:".
        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                IllegalStates.raise(StringUtil.concat("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested."));
                return null;
            }
        } else {
            boolean ok = databaseName.equals(name);
            // Example: configured "dir/app.db" and requested "/data/app.db" both reduce to
            // "app.db" after the last "/", so they match; "a.db" against "b.db" fails.
            if (!ok) {
                // Compare only the file names when the paths differ
                int lastIndexOfSlash = databaseName.lastIndexOf('/', databaseName.length() - 1);
                if (lastIndexOfSlash != -1) {
                    databaseName = databaseName.substring(lastIndexOfSlash + 1, databaseName.length());
                }
                String requestedName = name;
                int lastIndexOfName = name.lastIndexOf('/', name.length() - 1);
                if (lastIndexOfName != -1) {
                    requestedName = name.substring(lastIndexOfName + 1, name.length());
                }
                ok = databaseName.equals(requestedName);
            }

            if (!ok) {
                Checks.failWithName(openHelper.getDatabaseName(), "This driver is configured to open a database named '", "' but '", name, "' was requested.");
                return null;
            }
        }

        // Each accepted call wraps the helper's writable database in a new ConnectionWrapper.
        return new ConnectionWrapper(openHelper.getWritableDb());
    }

    @Override
    public int getParentEnd() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.value;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Success, cancellation and failure each count the latch down, so a thread waiting on the
     * count-1 latch built for tag 17 wakes on any outcome.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onListLoaded(List list) {
        // Tag 5 stores the list as the selection's xAxis and tag 6 stores it as its scale, each
        // then filling the listener's container. Any other tag hands the list to an ItemsScreen.
        switch (this.tag) {
            case 5:
                SelectionClickListener items = (SelectionClickListener) this.value;
                RecommendChoicesFragment screen = items.screen;
                screen.selection.xAxis = list;
                screen.populateItems(items.container, list);
                break;
            case 6:
                FilterChipClickListener loader = (FilterChipClickListener) this.value;
                RecommendChoicesFragment fragment = loader.fragment;
                fragment.selection.scale = list;
                fragment.populateItems(loader.container, list);
                break;
            default:
             ((ItemsScreen) this.value).showItems(list);
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onScrollBy(float dx, float dy) {
        NiceTabView niceTabView = (NiceTabView) this.value;
        // Clamps scroll to [0, contentWidth - width]; for example contentWidth 500, width 300,
        // scrollX 150 and dx -80 give min(230, 200) = 200. Content narrower than the view makes it
        // 0.
        float MAX = Math.max(0.0f, Math.min(niceTabView.scrollX - dx, niceTabView.contentWidth - niceTabView.getWidth()));
        if (niceTabView.scrollX != MAX) {
            niceTabView.scrollX = MAX;
            niceTabView.invalidate();
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.value).getChildAt(i);
    }

    @Override
    public void onTouchUp() {
        NiceTabView niceTabView = (NiceTabView) this.value;
        niceTabView.focusedTabIndex = -1;
        niceTabView.invalidate();
    }

    @Override
    public String toString() {
        String string;
        // Tag 18 prints "1" followed by one code per ConsentType in declaration order, using
        // UNSET's code for missing types; other tags use Object.toString.
        switch(this.tag) {
            case 18:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap)this.value).get(type);
                    if (source == null) source = ConsentSource.UNSET;
                    sb.append(source.code);
                }
                string = sb.toString();
                break;
            default:
                string = super.toString();
        }
        return string;
    }

    @Override
    public int getChildEnd(View view) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutParams)view.getLayoutParams()).bottomMargin + ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.value).getDecoratedBottom(view);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onFling(float f, float f2) {
    }

    @Override
    public void onLongPress(float f, float f2) {
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    public int getAvailability(Context context, ApiProvider api) {
        Checks2.checkNotNull(context);
        Checks2.checkNotNull(api);
        // Statuses are cached in the SparseIntArray by minimum APK version, with -1 meaning not
        // cached; a hit returns without further work.
        int minApkVersion = api.getMinApkVersion();
        int r = -1;
        synchronized (this.value) {
            r = ((SparseIntArray)this.value).get(minApkVersion, -1);
        }
        if (r != -1) {
            return r;
        }
        SparseIntArray sparseIntArray = (SparseIntArray)this.value;
        synchronized (sparseIntArray) {
            int status = -1;
            int k = 0;
            // A higher version already known to be available means this one is too
            while (true) {
                if (k < sparseIntArray.size()) {
                    int keyAt = sparseIntArray.keyAt(k);
                    if (keyAt > minApkVersion && sparseIntArray.get(keyAt) == 0) {
                        status = 0;
                        break;
                    } else {
                        k++;
                    }
                } else {
                    break;
                }
            }
            // Example: with {21000: 0} cached, asking for 20000 returns 0 without a check. With
            // nothing usable, AvailabilityChecker decides, and either result is cached.
            if (status == -1) {
                status = AvailabilityChecker.INSTANCE.checkAvailability(context, minApkVersion);
            }
            sparseIntArray.put(minApkVersion, status);
            return status;
        }
    }

    public TypedHolder(Object obj, byte b) {
        this.tag = b;
        this.value = obj;
    }

    /**
     * Tag 15 keeps the legend style; the key is not stored.
     */
    public TypedHolder(LegendStyle legendStyle, IdentityStringKey key) {
        this.tag = 15;
        this.value = legendStyle;
    }

    public TypedHolder(AudienceVoteState output) {
        this.tag = 19;
        this.value = output;
        // The output gets this holder as its adapter, so writeMessage and the output refer to each
        // other.
        output.adapter = this;
    }

    public TypedHolder(int capacity) {
        this.tag = 1;
        int[] iArr = new int[capacity];
        // Tag 1 wraps a new int array of the given capacity.
        this.value = new IntArrayBuffer(iArr);
    }

    public TypedHolder(MultiRoleAdapter attachListener) {
        this.tag = 4;
        // Tag 4 keeps the listener's target, cast to Attachment.
        this.value = (Attachment) attachListener.target;
    }

    public TypedHolder(OpenHelper value) {
        this.tag = 12;
        // Throws NullPointerException for a null helper before storing it.
        value.getClass();
        this.value = value;
    }

    public TypedHolder(byte b) {
        this.tag = b;
        // Tag 17 gets a count-1 latch, 18 an empty consent map, 25 a concurrent map and 26 a
        // counter. Any other tag gets the SparseIntArray cache that getAvailability uses.
        switch(b) {
            case 17:
                this.value = new CountDownLatch(1);
                break;
            case 18:
                this.value = new EnumMap(ConsentType.class);
                break;
            case 25:
                this.value = new ConcurrentHashMap();
                break;
            case 26:
                this.value = new AtomicInteger();
                break;
            default:
                Object lock = AvailabilityChecker.LOCK;
                this.value = new SparseIntArray();
        }
    }

    public TypedHolder(EnumMap enumMap) {
        this.tag = 18;
        // Copies into a new EnumMap, so setStatus calls change this holder's map and not the
        // caller's.
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.value = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public TypedHolder(Object obj) {
        this.tag = 14;
        // Tag 14 holds obj weakly, so this holder does not keep it reachable.
        this.value = new WeakReference(obj);
    }
}
