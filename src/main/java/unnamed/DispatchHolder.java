/*
 * Routes many unrelated callbacks through one final class: the kind byte fixed at construction
 * picks the branch in each method that switches on it, and target holds the object that branch
 * works on. Examples are a GraphView, a map or millionaire game fragment, a floating layout, a PDF
 * viewer, an HTTP delivery executor or a billing request. Each method casts target to the type it
 * expects, so a holder must only receive the calls that match its kind, or the cast throws
 * ClassCastException. For the recommendation screen and the millionaire game, loadData builds the
 * state that showScreen later reads. performNetworkRequest fetches a body with conditional headers
 * and at most one retry.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import java.util.concurrent.atomic.AtomicReference;
import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvotro.graph.GraphView;
import com.zenvotro.nicev.FloatingLinearLayout;
import com.zenvotro.nicev.NicePdfViewer;
import com.zenvotro.nicev.SVGButtonView;
import com.zenvotro.nicev.WrappedInputBox;
import com.zenvotro.svggraphics.SVGView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AboutActivity;
import com.gallatec.qualera.ProfileActivity;
import com.gallatec.qualera.RecommendCoursesActivity;
import com.gallatec.qualera.StartActivity;
import com.qualera.db.ScoreTable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One object can stand in for any of the listed interfaces. Which interface a caller uses,
 * together with kind, decides which of target's fields are read or changed.
 */
public final class DispatchHolder
        implements MenuCallback, MenuItemCallback, ResultConsumer, ViewCommand, BillingListener, OnApplyWindowInsetsListener,
        ResultListener, Observer, BackgroundTask, ChipListListener, TouchGestureListener {
    /**
     * Declared volatile, so a value stored by one thread is seen by other threads without locking.
     */
    public static volatile DispatchHolder instance;

    /**
     * Shared by every kind-1 holder as the second registry in its ModelGroup.
     */
    public static final SeedModel DEFAULT_SEED = new SeedModel((byte) 22);
    /**
     * Read by the switch-based methods to choose a branch. Branches with no matching case fall to
     * the default, which for several methods casts target to the type the default branch expects.
     */
    public final byte kind;
    /**
     * Assigned exactly once in every constructor. The methods cast it, so its runtime type must
     * match what the kind's methods expect.
     */
    public final Object target;

    /**
     * Builds target from kind alone. Kind 1 gets a ModelGroup, kind 4 an AtomicInteger at zero,
     * kind 12 an AtomicReference at Outcome.EMPTY, and any other value an empty HashSet.
     */
    public DispatchHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Object defaultGroup = ModelGroup.DEFAULT;
                int standardWidth = AppConstants.STANDARD_WIDTH;
                // The group receives two registries in this order: the shared RandomSource, then
                // DEFAULT_SEED.
                ClassRegistry[] models = { RandomSource.shared, DispatchHolder.DEFAULT_SEED };
                target = new ModelGroup(models, (byte) 14);
                break;
            case 4:
                target = new AtomicInteger(0);
                break;
            case 12:
                // Outcome.EMPTY is the starting value pushTop treats as replaceable by any
                // incoming outcome.
                target = new AtomicReference(Outcome.EMPTY);
                break;
            default:
                target = new HashSet();
        }
    }

    /**
     * Wraps a caller-supplied object under a caller-chosen kind. The flag must name the branch
     * that can cast obj, for example 17 for a FloatingLinearLayout or 19 for a GraphView.
     */
    public DispatchHolder(Object obj, byte flag) {
        this.kind = flag;
        target = obj;
    }

    /** Kind 13: one frame of the FlingAnimator it holds, from its FrameDriver. */
    public void onFrame() {
        ((FlingAnimator) target).onFrame();
    }

    /**
     * Kind 10 wraps a writer and points the writer's adapter back at this holder. writeField later
     * passes that adapter to the schema, so nested messages are written through the same holder.
     */
    public DispatchHolder(AudienceVoteState writer) {
        kind = 10;
        Charset charset = EncodingUtils.CHARSET;
        this.target = writer;
        writer.adapter = this;
    }

    /**
     * Kind 15. deliverResponse hands its delivery runnable to the executor built here around the
     * given Handler.
     */
    public DispatchHolder(Handler handler) {
        kind = 15;
        target = new DispatchingExecutor(handler, (byte) 0);
    }

    /**
     * Kind 7. The fresh QuestionSelector is passed to CollectionUtils.readFully while
     * performNetworkRequest reads a response body.
     */
    public DispatchHolder(RandomSource randomSource) {
        kind = 7;
        target = new QuestionSelector();
    }

    /**
     * Kind 19 keeps the first view as target. onScale and onScrollBy zoom and pan it, and
     * onTouchDown, onTap and onTouchUp return at once for this kind.
     */
    public DispatchHolder(GraphView graphView, GraphView graphView0) {
        kind = 19;
        target = graphView;
    }

    /**
     * Target is a DefaultEntry whose tertiary DataSeries supplies the listener, the billing
     * executor, the activity and the transaction id. A failed product query, a null product list
     * or an empty product list each end with one onFailure call. Otherwise one ProductParams is
     * built per product, the flow parameters are assembled, and the flow is launched through the
     * BillingConnection in the executor's primary. Each failure path checks the listener for null
     * first, so a missing listener only silences the report.
     */
    public void launchBillingFlow(BillingResponse billingResponse, MultiRoleAdapter multiRoleAdapter) {
        DataSeries d = (DataSeries) ((DefaultEntry) target).tertiary;
        // Response code 0 is the only success value. Any other code reports the debug message and
        // launches nothing.
        if (billingResponse.responseCode != 0) {
            String s = "Failed to retrieve product details: " + billingResponse.debugMessage;
            UpdateListener updateListener = (UpdateListener) d.listener;
            if (updateListener != null) updateListener.onFailure(s);
        } else {
            List products = (List) multiRoleAdapter.target;
            if (products != null) {
                if (!products.isEmpty()) {
                    UpdateListener updateListener0 = (UpdateListener) d.listener;
                    BillingExecutor billingExecutor = (BillingExecutor) d.executor;
                    ArrayList productParamList = new ArrayList();
                    Iterator index = products.iterator();
                    while (index.hasNext()) {
                        ProductInfo product = (ProductInfo) index.next();
                        // One builder per product. The primary holds the product and the secondary
                        // holds the offer token, set only when the product has an offer whose
                        // token is not null.
                        BillingExecutor builder = new BillingExecutor((byte) 11, false);
                        builder.primary = product;
                        if (product.getOffer() != null) {
                            String s0 = product.getOffer().offerToken;
                            if (s0 != null)
                                builder.secondary = s0;
                        }
                        // The primary was just set from the iterator, so it is null only when the
                        // product list itself holds a null. In that case the method raises and
                        // returns without launching anything, even if earlier products were valid.
                        if ((ProductInfo) builder.primary == null) {
                            EventPayloadC.raise("ProductDetails is required for constructing ProductDetailsParams.");
                            return;
                        } else {
                            productParamList.add(new ProductParams(builder));
                        }
                    }
                    // Each loop pass either adds one entry or returns. This list therefore has
                    // exactly as many entries as products, which is at least one here.
                    ImmutableList productParamItems = ImmutableList.copyOf(productParamList);
                    String transactionId = (String) d.transactionId;
                    ArrayList paramList = new ArrayList(productParamItems);
                    if (paramList.isEmpty())
                        Checks.illegalArgument("Details of the products must be provided.");
                    else {
                        // Scans every entry before launching. The first null entry raises an error
                        // and stops the method.
                        int i = 0;
                        int size = paramList.size();
                        while (i < size) {
                            if ((ProductParams) paramList.get(i) == null) {
                                Checks.illegalArgument("ProductDetailsParams cannot be null.");
                                return;
                            }
                            i = i + 1;
                        }

                        LegendStyle flowParams = new LegendStyle(0);
                        // The flag is true when the first product's JSON has a non-empty
                        // packageName. org.json's optString returns an empty string for a missing
                        // key, so a missing key gives false.
                        flowParams.hasPackage = !((ProductParams) paramList.get(0)).product.json.optString("packageName").isEmpty();
                        flowParams.accountId = transactionId;

                        // Both checks receive null, and TextUtils.isEmpty(null) is true. So
                        // hasOldPurchase is false, noExternalId is true, and the else branch runs.
                        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                        boolean noExternalId = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !noExternalId) {
                            Checks.illegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        } else {
                            // The update parameters and extras start fresh for every launch. The
                            // product list is copied so later changes to paramList do not reach
                            // the launched flow.
                            flowParams.updateParams = new UpdateParams((byte) 14);
                            flowParams.extras = new ArrayList();
                            flowParams.productParams = ListUtils.copyOf(paramList);
                            BillingResponse launchResult = ((BillingConnection) billingExecutor.primary).launchFlow((Activity) d.activity, flowParams);
                            // On success the listener is told the flow started and is kept in the
                            // executor's secondary. On any other code it gets a single failure
                            // message, and the executor is left unchanged.
                            if (launchResult.responseCode == 0) {
                                if (updateListener0 != null) updateListener0.onStart();
                                billingExecutor.secondary = updateListener0;
                            } else if (updateListener0 != null)
                                updateListener0.onFailure("Failed to launch google pay");
                        }
                    }
                } else {
                    UpdateListener updateListener2 = (UpdateListener) d.listener;
                    if (updateListener2 != null)
                        updateListener2.onFailure("No product is available.");
                }
            } else {
                UpdateListener updateListener1 = (UpdateListener) d.listener;
                if (updateListener1 != null)
                    updateListener1.onFailure("No product is available.");
            }
        }
    }

    /**
     * Loops until the request succeeds, returns a not-modified result, or throws. A body with a
     * 2xx status returns a CountdownTimer holding the bytes and headers. A 304 returns
     * CollectionUtils.notModifiedResponse without reading a body. A malformed URL returns null
     * after raising. Timeouts, 401/403 answers and failed body reads are retried once, and other
     * failures throw straight away.
     */
    public CountdownTimer performNetworkRequest(HttpRequest mr) {
        try {
            String mUrl = mr.url;
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                AudienceVoteState response = null;
                byte[] bytes = null;
                IOException exception;
                try {
                    CacheEntry cacheEntry = mr.cacheEntry;
                    Map map;
                    // Without a cache entry no conditional headers are sent, so the server must
                    // answer with a full body.
                    if (cacheEntry == null) {
                        map = Collections.EMPTY_MAP;
                    } else {
                        HashMap headers = new HashMap();
                        if (cacheEntry.etag != null)
                            headers.put("If-None-Match", cacheEntry.etag);
                        // A lastModified of 0 or less means no date is known, so If-Modified-Since
                        // is left out.
                        if (cacheEntry.lastModified > 0L) {
                            // HTTP dates use English day and month names in GMT. Locale.US keeps
                            // the names English on any device locale. For example, 0 ms past the
                            // epoch would format as "Thu, 01 Jan 1970 00:00:00 GMT".
                            DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            headers.put("If-Modified-Since", dateFormat.format(new Date(cacheEntry.lastModified)));
                        }
                        map = headers;
                    }
                    response = RandomSource.executeRequest(mr, map);
                    int statusCode = response.head;
                    List list = Collections.unmodifiableList((ArrayList) response.first);
                    // 304 means the cached copy is still valid. The result is built from the
                    // request and headers alone, and the body stream is not read.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        return CollectionUtils.notModifiedResponse(mr, list);
                    }
                    InputStream inputStream = (InputStream) response.buffer;
                    // A response with no stream gets an empty array, so the size log and the
                    // CountdownTimer below still receive a non-null array.
                    if (inputStream != null)
                        bytes = CollectionUtils.readFully(inputStream, response.position, (QuestionSelector) target);
                    else bytes = new byte[0];
                    long l = SystemClock.elapsedRealtime() - startTime;
                    // Logs every response in debug mode, and any response slower than 3000 ms in
                    // all modes. For example, a 4200 ms request is logged even with debugging off.
                    if (HttpLog.DEBUG || l > 3000L) {
                        Object obj0 = bytes != null ? Integer.valueOf(bytes.length) : "null";
                        Object[] arr = new Object[5];
                        RetryState mRetry = mr.retry;
                        arr[0] = mr;
                        arr[1] = l;
                        arr[2] = obj0;
                        arr[3] = statusCode;
                        arr[4] = mRetry.retryCount;
                        HttpLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", arr);
                    }
                    // A non-2xx status is turned into an IOException. The catch below then sees
                    // both response and bytes already set and classifies the failure by status
                    // code.
                    if (statusCode < 200 || statusCode > 299) throw new IOException();
                    SystemClock.elapsedRealtime();
                    return new CountdownTimer(bytes, false, list);
                } catch (IOException e) {
                    exception = e;
                }

                android.util.Pair attempt;
                // A socket timeout is retried under the "socket" prefix whether or not a response
                // object exists.
                if (exception instanceof SocketTimeoutException) {
                    attempt = new android.util.Pair("socket", new RequestError());
                } else {
                    // A bad URL cannot succeed on retry, so it is raised and the method returns
                    // null.
                    if (exception instanceof MalformedURLException) {
                        Failures.raise("Bad URL ".concat(mUrl), exception);
                        return null;
                    }
                    // No response object means the request never produced a status. This is
                    // wrapped in ConnectionFailure and thrown without a retry.
                    if (response == null) {
                        throw new ConnectionFailure(exception);
                    }
                    int statusCode = response.head;
                    Object[] arr = new Object[2];
                    arr[0] = statusCode;
                    arr[1] = mUrl;
                    HttpLog.error("Unexpected response code %d for %s", arr);
                    // A non-null bytes array means the status check failed after the body was
                    // read. A null array means reading the body itself failed, and that case is
                    // retried as "network".
                    if (bytes != null) {
                        List list = Collections.unmodifiableList((ArrayList) response.first);
                        SystemClock.elapsedRealtime();
                        if (list != null) {
                            if (list.isEmpty()) {
                                Map headerMap = Collections.EMPTY_MAP;
                            } else {
                                Comparator comparator = String.CASE_INSENSITIVE_ORDER;
                                TreeMap headerMap = new TreeMap(comparator);
                                for (HeaderPair header : (List<HeaderPair>) list) {
                                    headerMap.put(header.name, header.value);
                                }
                            }
                        }
                        if (list != null) {
                            Collections.unmodifiableList(list);
                        }
                        // Only 401 and 403 are retried, under "auth". Any other 4xx throws
                        // ClientRequestError at once, and any other status throws RequestError at
                        // once. For example, 404 throws ClientRequestError, 500 throws
                        // RequestError, and 403 goes round once more.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientRequestError();
                            }
                            throw new RequestError();
                        }
                        attempt = new android.util.Pair("auth", new RequestError());
                    } else {
                        attempt = new android.util.Pair("network", new RequestError());
                    }
                }

                // Grow the timeout and give up after the first retry.
                String prefix = (String) attempt.first;
                // The retry counter and timeout live on the request, so they persist across loop
                // passes and across calls for the same request.
                RetryState mRetry = mr.retry;
                int timeout = mRetry.timeoutMs;
                try {
                    RetryableError error = (RetryableError) attempt.second;
                    int count = ++mRetry.retryCount;
                    // Multiplying by 1.0F and adding the original value doubles the timeout. For
                    // example, 2500 ms becomes 5000 ms for the next attempt.
                    mRetry.timeoutMs = (int) (timeout * 1.0F) + timeout;
                    // The first failure makes count 1 and loops again. A second failure makes
                    // count 2, throws the error, and records the give-up marker.
                    if (count > 1) {
                        throw error;
                    }
                } catch (RetryableError error) {
                    // Markers record the timeout of the attempt that just failed, not the doubled
                    // value now stored on the request.
                    mr.addMarker(new StringBuilder(prefix).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                    throw error;
                }
                mr.addMarker(new StringBuilder(prefix).append("-retry [timeout=").append(timeout).append("]").toString());
            }
        } catch (Throwable th) {
            // Any Throwable, including checked IOException or RetryableError, leaves unchanged.
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(th);
        }
    }

    /**
     * Marks the request delivered under its own lock, so a thread that reads the flag under that
     * lock sees the change. It then records a "post-response" marker and passes a delivery
     * runnable, carrying the response and action, to the kind-15 executor.
     */
    public void deliverResponse(HttpRequest mr, CountdownTimer countdownTimer, SubscriptionAction subscriptionAction) {
        synchronized (mr.lock) {
            mr.responseDelivered = true;
        }
        mr.addMarker("post-response");
        DispatchingExecutor executor = (DispatchingExecutor) target;
        ResponseDeliveryRunnable runnable = new ResponseDeliveryRunnable(mr, countdownTimer, subscriptionAction, (byte) 1, false);
        executor.execute(runnable);
    }

    /**
     * Kind 12 only. Reads the current outcome without locking; the value may change right after
     * the read.
     */
    public Outcome currentItem() {
        return (Outcome) ((AtomicReference) target).get();
    }

    /**
     * Replaces the kind-12 outcome by compare-and-set, recomputing from a fresh read whenever
     * another thread changed it first. EMPTY and FailedOutcome are always replaced. A
     * PendingOutcome is replaced only by a strictly higher priority: priority 5 over 2 replaces,
     * but 2 over 2 keeps the current value. A CancelledOutcome is kept. Any other type throws
     * UnexpectedStateException.
     */
    public void pushTop(Outcome outcome) {
        AtomicReference holder = (AtomicReference) target;
        Object s;
        Object obj;
        do {
            s = holder.get();
            Outcome current = (Outcome) s;
            obj = current;
            if (obj instanceof FailedOutcome || Equality.areEqual(obj, Outcome.EMPTY)) {
                obj = outcome;
            } else if (!(obj instanceof PendingOutcome)) {
                if (!(obj instanceof CancelledOutcome))
                    throw new UnexpectedStateException();
            } else if (outcome.priority > current.priority) {
                obj = outcome;
            }
            DirAndName s0 = AppUtils.NULL_SYMBOL;
            if (s == null)
                s = s0;
            if (obj == null)
                obj = s0;
        } while (!holder.compareAndSet(s, obj));
    }

    /**
     * Writes the message as a delimited group: a start tag for field i, the message body through
     * the schema, then an end tag. In protocol buffer encoding, wire types 3 and 4 are the
     * start-group and end-group types. The schema writes through the writer's adapter, which the
     * kind-10 constructor set to this holder.
     */
    public void writeField(int i, Object obj, MessageSchema schema) throws IOException {
        AudienceVoteState writer = (AudienceVoteState) target;
        ProtoMessage message = (ProtoMessage) obj;
        writer.writeTag(i, 3);
        schema.writeTo(message, writer.adapter);
        writer.writeTag(i, 4);
    }

    /**
     * When a submenu changes mode, the whole menu tree is closed from its root first. The event is
     * then forwarded to the wrapped callback, if there is one.
     */
    @Override
    public void onMenuModeChange(Renderer renderer, boolean b) {
        if (renderer instanceof SubMenuRenderer)
            ((SubMenuRenderer) renderer).parentMenu.getRootMenu().close(false);

        MenuCallback callback = (MenuCallback) target;
        if (callback == null) return;
        callback.onMenuModeChange(renderer, b);
    }

    /**
     * The default branch shows the recommendation result once loadData has filled the fragment's
     * selections. Kind 23 builds the millionaire game board and its start dialog.
     */
    @Override
    public void showScreen() {
        switch (kind) {
            default: {
                RecommendChoicesFragment recommendChoicesFragment = (RecommendChoicesFragment) ((FragmentTask) target).fragment;
                // The button is re-enabled on both paths, so the user can ask again after an empty
                // result.
                recommendChoicesFragment.recommendButton.setEnabled(true);
                // An empty map means no course passed the filters in loadData. The user sees an
                // alert instead of the result screen.
                if (recommendChoicesFragment.selections.size() == 0) {
                    String body = "No course is found that match the information provided. Consider updating your information.";
                    String title = recommendChoicesFragment.getResources().getString(R.string.recommend_courses);
                    ListShuffler.alert(recommendChoicesFragment.getHostContext(), body, title);
                } else {
                    RecommendCoursesActivity recommendCoursesActivity = recommendChoicesFragment.activity;
                    LinkedHashMap map = recommendChoicesFragment.selections;
                    // Stores the courses and sets navigationState to 2 before swapping in the
                    // result fragment. The result fragment reads from the activity.
                    recommendCoursesActivity.navigationState = 2;
                    recommendCoursesActivity.courses = map;
                    FragmentManager fragmentManagerCompat = recommendCoursesActivity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransactionCompat = fragmentManagerCompat.beginTransaction();
                    // Replaces whatever occupies main_fragment. commit schedules the change rather
                    // than running it at once.
                    fragmentTransactionCompat.replace(R.id.main_fragment, recommendCoursesActivity.recommendFragment, "result_fragment");
                    fragmentTransactionCompat.commit();
                }
                return;
            }
            case 23: {
                MillionGameFragment millionGameFragment = (MillionGameFragment) target;
                // Building the board needs a live activity and resources. A fragment that is
                // detached, removed or being removed is skipped entirely.
                if (!millionGameFragment.isDetached() && millionGameFragment.getHostActivity() != null
                        && millionGameFragment.isAdded() && !millionGameFragment.isRemoving()) {
                    String questionBoxSvg = FileUtils.readAsset(millionGameFragment.getHostContext(), "millionaire/question_box.svg");
                    String gradeBoxSvg = FileUtils.readAsset(millionGameFragment.getHostContext(), "millionaire/grade_box.svg");
                    String optionBoxSvg = FileUtils.readAsset(millionGameFragment.getHostContext(), "millionaire/option_box.svg");
                    // The question box SVG is rendered once to a 1000 by 800 bitmap and used as
                    // the board background. The question box itself starts one screen width to the
                    // left, outside the visible area.
                    Bitmap bitmap = new LegendStyle(questionBoxSvg).render(1000, 800);
                    millionGameFragment.questionBox.setTranslationX(-Clock.screenWidth());
                    millionGameFragment.gradeBox.setSvg(gradeBoxSvg);
                    millionGameFragment.backgroundView.setBackground(new BitmapDrawable(millionGameFragment.getResources(), bitmap));
                    LinearLayout lifeLineContainer = (LinearLayout) millionGameFragment.rootView.findViewById(R.id.life_line_container);
                    millionGameFragment.options = new ArrayList();
                    LinearLayout linearLayout = (LinearLayout) millionGameFragment.rootView.findViewById(R.id.options_container);
                    BaseTextHelper a6 = new BaseTextHelper(millionGameFragment);
                    int optionIndex = 0;
                    // Creates exactly four option views, indexes 0 to 3. Each starts with a blank
                    // label and a "12%" placeholder percentage.
                    while (optionIndex < 4) {
                        OptionView optionView = new OptionView(a6, linearLayout, optionIndex, optionBoxSvg);
                        millionGameFragment.options.add(optionView);
                        optionView.setLabel(" ");
                        optionView.setPercent("12%", false, true);
                        optionIndex = optionIndex + 1;
                    }
                    // Lifelines 1 to 4 are kept on the fragment. The walk box, id 5, is built the
                    // same way but not stored.
                    millionGameFragment.fiftyLifeline = new MillionLifelineHolder(millionGameFragment, R.id.fifty_life_line_box, millionGameFragment.rootView, 1, "millionaire/fifty_fifty.svg");
                    millionGameFragment.audienceLifeline = new MillionLifelineHolder(millionGameFragment, R.id.audience_life_line_box, millionGameFragment.rootView, 2, "millionaire/audience.svg");
                    millionGameFragment.callLifeline = new MillionLifelineHolder(millionGameFragment, R.id.call_life_line_box, millionGameFragment.rootView, 3, "millionaire/call.svg");
                    millionGameFragment.switchLifeline = new MillionLifelineHolder(millionGameFragment, R.id.change_life_line_box, millionGameFragment.rootView, 4, "millionaire/switch_question.svg");
                    new MillionLifelineHolder(millionGameFragment, R.id.walk_box, millionGameFragment.rootView, 5, "millionaire/walk.svg");
                    millionGameFragment.progressImage = new LegendStyle(FileUtils.readAsset(millionGameFragment.getHostContext(), "millionaire/progress.svg"));
                    millionGameFragment.chequeImage = new LegendStyle(FileUtils.readAsset(millionGameFragment.getHostContext(), "millionaire/cheque.svg"));
                    // The volume keys control game sounds.
                    millionGameFragment.getHostActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    // The board is reset and hidden, and any earlier dialog is removed before the
                    // start dialog is inflated. This keeps only one dialog in the container.
                    millionGameFragment.resetBoard();
                    millionGameFragment.statusBar.setVisibility(View.GONE);
                    millionGameFragment.dialogContainer.removeAllViews();
                    LayoutInflater layoutInflater = LayoutInflater.from(millionGameFragment.getHostContext());
                    View mainView = layoutInflater.inflate(R.layout.million_game_start_dialog, millionGameFragment.dialogContainer, false);
                    SVGView svgView = (SVGView) mainView.findViewById(R.id.back_view);
                    // The dialog background is a 200 by 200 SVG rectangle with 10 px padding. The
                    // Start button gets a green gradient and a kind-5 dialog listener.
                    svgView.setSvg(AppUtils.buildSvgRect(200, 200));
                    svgView.refresh();
                    svgView.padding = 10;
                    SVGButtonView svgButtonView = (SVGButtonView) mainView.findViewById(R.id.start_btn);
                    svgButtonView.setSvg(FileUtils.readAsset(millionGameFragment.getHostContext(), "app/svg/button.svg"));
                    svgButtonView.setText("Start");
                    svgButtonView.applyFillGradient("#398941");
                    svgButtonView.setOnClickListener(new LifelineDialogListener(millionGameFragment, (byte) 5));
                    // Reads the lifelines assigned in loadData's kind-23 branch. That branch must
                    // have run before this one.
                    millionGameFragment.lifelines.playSound(millionGameFragment.getHostContext(), "paused.mp3", true, false);
                    millionGameFragment.dialogContainer.addView(mainView);
                    millionGameFragment.showBoard(false);
                    Clock.popIn(mainView);
                }
                return;
            }
        }
    }

    /**
     * Closes the given drawer when it is open and reports whether it did. 2 is
     * DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open stays open and false is
     * returned. A closed drawer also returns false.
     */
    @Override
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        if (drawerLayout.isDrawerOpen(view)) {
            if (drawerLayout.getDrawerLockMode(view) == 2) return false;
            drawerLayout.closeDrawer(view, true);
            return true;
        } else return false;
    }

    /**
     * Kind 20 toggles a tapped map region in the current answer, then either finishes the round or
     * re-highlights the picks. Other kinds do nothing.
     */
    @Override
    public void onTap(float x, float y) {
        switch (kind) {
            case 17:
                break;
            case 20: {
                MapGameFragment fragment = (MapGameFragment) target;
                // Taps after the game has finished are ignored.
                if (!fragment.game.finished) {
                    SvgNode circleNode = fragment.nodeView.findNodeAt(x, y);
                    if (circleNode != null) {
                        // Map ids spell a name's spaces as underscores (Greater_Accra).
                        String regionName = circleNode.id == null ? null : circleNode.id.replace("_", " ");
                        if (regionName != null) {
                            QuestionGenerator builder = fragment.game.generator;
                            // Both locals name the same targetNames list, and names are stored
                            // upper-cased.
                            ArrayList arrayList = builder.targetNames;
                            ArrayList arrayList0 = builder.targetNames;
                            // Tapping a region already picked removes it. An unpicked region is
                            // added only while fewer regions are picked than answeredNames holds.
                            // For example, with three expected names and three picked, a new
                            // region is ignored until one is removed.
                            if (arrayList.contains(regionName.toUpperCase())) {
                                String name = regionName.toUpperCase();
                                if (arrayList0.contains(name)) {
                                    arrayList0.remove(name);
                                }
                            } else if (arrayList0.size() != builder.answeredNames.size()
                                    && !arrayList0.contains(regionName.toUpperCase())) {
                                arrayList0.add(regionName.toUpperCase());
                            }
                            // The hint shows only for rounds with more than one expected name. For
                            // example, three expected and one picked shows "Remaining 2".
                            if (builder.answeredNames.size() > 1 && !builder.isComplete()) {
                                int remaining = builder.answeredNames.size() - arrayList0.size();
                                Snackbar.make(fragment.nodeView, "Remaining " + remaining, Snackbar.LENGTH_SHORT).show();
                            }
                            // A complete answer ends the round. Otherwise all highlights are
                            // cleared and only the current picks are drawn in orange.
                            if (builder.isComplete()) {
                                fragment.finishRound();
                            } else {
                                fragment.clearHighlights();
                                fragment.highlight("#F57C00", arrayList0);
                            }
                        }
                    }
                }
                return;
            }
            case 19: {
                int i2 = GraphView.DEFAULT_FLAGS;
                return;
            }
            default:
                return;
        }
    }

    /**
     * Matches each activity result to the oldest pending launch, taking them first in, first out.
     * The result then goes to the fragment whose who string was recorded at launch, together with
     * that launch's request code. With no pending launch, or a fragment no longer in the store,
     * the result is logged and dropped.
     */
    @Override
    public void onActivityResult(Object o) {
        ResultData result = (ResultData) o;
        FragmentRegistry fragmentManagerCompat = (FragmentRegistry) target;
        LaunchedRequest launchInfo = fragmentManagerCompat.pendingLaunches.pollFirst();
        if (launchInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String s = launchInfo.who;
            int i0 = launchInfo.requestCode;
            FragmentTransitionImpl fragmentTransitionImpl = fragmentManagerCompat.store;
            HostFragment fragment = fragmentTransitionImpl.findByWho(s);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + s);
            } else {
                fragment.deliverActivityResult(i0, result.resultCode, result.data);
            }
        }
    }

    /**
     * The default branch builds the recommendation map: education level, then category (note),
     * then program, then a list of matching score ranges. Only levels with at least one match are
     * kept. Kind 23 prepares a fresh millionaire game state for the selected subject.
     */
    @Override
    public void loadData() {
        switch (kind) {
            default: {
                RecommendChoicesFragment recommendChoicesFragment = (RecommendChoicesFragment) ((FragmentTask) target).fragment;
                ChartRenderer chartRenderer = recommendChoicesFragment.selection;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The level table is loaded once and then cached in a static field, so later calls
                // reuse it.
                LinkedHashMap subjects = BaseObserver.subjects;
                if (subjects == null) {
                    subjects = EducationLevels.loadAll();
                    BaseObserver.subjects = subjects;
                }
                Set keys = subjects.keySet();
                ArrayList subjectNames = CollectionUtils.toList(keys);
                for (String s : (List<String>) subjectNames) {
                    LinkedHashMap chartData = new LinkedHashMap();

                    // Each key must appear in EducationLevels.levelNames, because its index picks
                    // the level whose schedule is loaded.
                    int levelIndex = ListShuffler.indexOf(EducationLevels.levelNames, s);
                    Schedule syllabus = AppData.loadSchedule(EducationLevels.levels[levelIndex]);

                    ArrayList matchingRanges = new ArrayList();
                    for (Program range : (List<Program>) syllabus.programs) {
                        for (ScoreRange entry : (List<ScoreRange>) range.scoreRanges) {
                            MatchRule rule = entry.startDate;

                            // Ranges missing either rule cannot be checked, so they are skipped.
                            if (rule == null || entry.endDate == null)
                                continue;

                            String gradeLabel = entry.note;
                            Program parent = entry.source;

                            // In each filter below, an empty list means "no filter", and matching
                            // ignores case. For example, an empty yAxis list keeps every note, and
                            // a yAxis list of ["Science"] keeps only ranges whose note is
                            // "science" in any case.
                            if (((List) chartRenderer.yAxis).size() != 0)
                                if (!ListShuffler.containsIgnoreCase(gradeLabel, (List) chartRenderer.yAxis))
                                    continue;

                            String gradeType = parent.state;
                            if (((List) chartRenderer.scale).size() != 0)
                                if (!ListShuffler.containsIgnoreCase(gradeType, (List) chartRenderer.scale))
                                    continue;

                            ArrayList gradeLevel = parent.categories;
                            if (!ListShuffler.isEmpty(chartRenderer.caption))
                                if (!ListShuffler.containsIgnoreCase(chartRenderer.caption, gradeLevel))
                                    continue;

                            int minPercent = entry.cutoff;
                            // Ranges whose cutoff exceeds backgroundColor are skipped. For
                            // example, with a cutoff of 60, a value of 55 is skipped and 60 is
                            // kept.
                            if (chartRenderer.backgroundColor < minPercent) {
                                continue;
                            }

                            MatchRule p1 = entry.startDate;
                            if (((List) chartRenderer.xAxis).size() != 0) {
                                // English Language is always checked along with the chosen
                                // subjects against the range's first rule.
                                ArrayList subjectList = new ArrayList();
                                subjectList.add("English Language");
                                subjectList.addAll((List) chartRenderer.xAxis);
                                if (!ChartRenderer.isSatisfied(subjectList, p1))
                                    continue;
                            }

                            // Credits always count; one required subject may count with a lower grade.
                            ArrayList requiredSubjects = entry.dataRows;
                            ArrayList countedSubjects = new ArrayList();
                            boolean hasRequired = requiredSubjects != null && requiredSubjects.size() > 0;
                            // The order of the layers map decides which required pass counts. For
                            // example, with Maths "B", Science "D" and Art "E", and Science and
                            // Art both required, Maths counts as a credit and Science as a pass.
                            // Art is then dropped because hasRequired is already false.
                            for (String subject : (Set<String>) ((LinkedHashMap) chartRenderer.layers).keySet()) {
                                String lettergrade = ((String) ((LinkedHashMap) chartRenderer.layers).get(subject)).toUpperCase();
                                String gradeStatus;
                                // F fails, and D or E passes. Every other letter, A, B or C,
                                // counts as a credit.
                                if (lettergrade.equals("F"))
                                    gradeStatus = "Fail";
                                else
                                    gradeStatus = !lettergrade.equals("E") && !lettergrade.equals("D") ? "Credit" : "Pass";
                                if (gradeStatus.equals("Credit")) {
                                    countedSubjects.add(subject);
                                } else if (gradeStatus.equals("Pass") && hasRequired && requiredSubjects.contains(subject)) {
                                    countedSubjects.add(subject);
                                    hasRequired = false;
                                }
                            }

                            // The counted subjects must satisfy the range's second rule. Only then
                            // is the provider filter applied, and there a range with an empty
                            // provider name always passes.
                            if (ChartRenderer.isSatisfied(countedSubjects, entry.endDate)) {
                                String providerName = parent.ownership;
                                boolean providerAllowed;
                                if (((List) chartRenderer.legend).size() != 0) {
                                    boolean emptyName = ListShuffler.isEmpty(providerName);
                                    if (!emptyName) {
                                        providerAllowed = ListShuffler.containsIgnoreCase(providerName, (List) chartRenderer.legend);
                                    } else {
                                        providerAllowed = true;
                                    }
                                } else {
                                    providerAllowed = true;
                                }
                                if (providerAllowed)
                                    matchingRanges.add(entry);
                            }
                        }
                    }

                    // Sorting before grouping fixes the order of the lists. It also fixes the
                    // first-seen order of categories and programs that the LinkedHashMaps keep.
                    Collections.sort(matchingRanges, new LayerComparator((byte) 7));
                    for (ScoreRange sorted : (List<ScoreRange>) matchingRanges) {
                        String category = sorted.note;
                        String provider = sorted.program;
                        if (!chartData.containsKey(category)) {
                            LinkedHashMap plans = new LinkedHashMap();
                            chartData.put(category, plans);
                        }
                        if (!((LinkedHashMap) chartData.get(category)).containsKey(provider)) {
                            ArrayList planList = new ArrayList();
                            ((LinkedHashMap) chartData.get(category)).put(provider, planList);
                        }
                        ((List) ((LinkedHashMap) chartData.get(category)).get(provider)).add(sorted);
                    }

                    boolean hasData = chartData.size() > 0;
                    if (hasData) {
                        linkedHashMap.put(s, chartData);
                    }
                }
                // Replaces the previous map rather than merging. A level that now has no matches
                // disappears.
                recommendChoicesFragment.selections = linkedHashMap;
                return;
            }
            case 23: {
                LifelineState lifelineState = new LifelineState();
                MillionGameFragment millionGameFragment = (MillionGameFragment) target;
                // selectedSubject indexes the subject list. The chosen name then looks up its
                // position in the bank's objective subjects.
                String subject = lifelineState.subject = lifelineState.subjects.get(millionGameFragment.selectedSubject);
                QuizRequest jSONQuiz = lifelineState.bank.objectiveSubjects.subjects[lifelineState.subjectPositions.get(subject).intValue()];
                // Draws from all seasons, up to 300 questions, for the game's question set.
                jSONQuiz.season = "ALL";
                jSONQuiz.questionLimit = 300;
                QuestionSet questionSet = new QuestionSet(jSONQuiz, false, true, true);
                lifelineState.selector = new QuestionSelector(questionSet);
                lifelineState.prepare();
                // The game starts at stage 1, at position 0, not playing, with a new MediaPlayer.
                lifelineState.stage = 1;
                lifelineState.mediaPlayer = new MediaPlayer();
                lifelineState.playing = false;
                lifelineState.position = 0;
                // Clears the stored "Millionaire Game" score for this subject through ScoreTable,
                // with a kind-10 callback, before the state is handed to the fragment.
                ScoreTable.removeScore("Millionaire Game", lifelineState.subject, new ChoiceCallback(lifelineState, (byte) 10));
                millionGameFragment.lifelines = lifelineState;
                return;
            }
        }
    }

    /**
     * Handles one navigation drawer item and always closes the drawers afterwards. It returns
     * false only when target is null. Item ids not listed below show nothing, but still close the
     * drawers and return true.
     */
    @Override
    public boolean onNavigationItemSelected(Renderer renderer, MenuItem menuItem) {
        Object listener = target;
        if (listener == null) return false;
        StartActivity startActivity = (StartActivity) listener;
        View navigationView = startActivity.navigationView;
        Context context = navigationView.getContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(menuItem.getTitle());
        int itemId = menuItem.getItemId();
        // Both names refer to the same builder, so messages and buttons set through either one end
        // up on one dialog.
        AlertDialog.Builder alertController = alertDialogBuilder;
        if (itemId == R.id.productKeyMenu) {
            alertController.setMessage(AppConfig.productKey);
            alertDialogBuilder.setPositiveButton("Copy", new ShareClickListener(navigationView, (byte) 8));
            alertDialogBuilder.setNegativeButton("Close", null);
            alertDialogBuilder.show();
        } else if (itemId == R.id.activationKeyMenu) {
            String activationKey = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("act_key", "");
            // A stored activation key is shown with a Copy button. A missing or empty key shows a
            // not-activated message with only a Close button.
            if (activationKey != null && activationKey.length() != 0) {
                alertController.setMessage(activationKey);
                alertDialogBuilder.setPositiveButton("Copy", new ClickActionListener(activationKey, navigationView, (byte) 3, false));
                alertDialogBuilder.setNegativeButton("Close", null);
            } else {
                String notActivatedMessage = AppConfig.productName + " " + context.getString(R.string.not_activated_title);
                alertDialogBuilder.setPositiveButton("Close", null);
                alertController.setMessage(notActivatedMessage);
            }
            alertDialogBuilder.show();
        } else if (itemId == R.id.licenseMenu) {
            // The licence text contains bracketed tokens and goes through
            // AppConfig.replacePlaceholders before it is shown.
            alertController.setMessage(AppConfig.replacePlaceholders("1. Your product key ([ProductKey]) is your Android Product ID.\n\n2. Your product key is obtained from information about your Phone/Tablet. Product key is needed to generate activation key.\n\n3. An activation key is a license code that unlocks all the functionality in this application. It is the activation key that you ultimately pay for.\n\n4. An activation key is meant for one Phone/Tablet. You cannot transfer your license to another Phone/Tablet even if you misplace this Phone/Tablet. You will not be given a new activation key if you misplace this Phone/Tablet.\n\n5. A product key WILL NOT CHANGE if you uninstall and reinstall. Consequently, your activation key will work after you enter it again.\n\n6. A product key WILL CHANGE if you flash your Phone/Tablet and reinstall. Consequently, your activation key will not work after flashing your Phone/Tablet.\n\n7. Your activation key will work only in version [ProductVersion]. You cannot use your activation key in later version.\n\n8. This license does not expire as long as your Phone/Tablet is not flashed/formatted/factory reset.\n\n9. Keep your Activation Key. You might need it after re-installation."));
            alertDialogBuilder.setPositiveButton("Got It", null);
            alertDialogBuilder.show();
        } else if (itemId == R.id.likeusMenu) {
            AppUtils.openUrl(context, AppConfig.facebookPage);
        } else if (itemId == R.id.feedbackMenu) {
            SettingsDialog hSettingsDialog = AppUtils.createPopupWindow(context);
            // The radio group is a third of the screen height, capped at 400 px. For example, a
            // 900 px screen gives 300, the comment box 600, and its EditText 225 px, three
            // quarters of 300.
            int radioHeight = Math.min(400, Clock.screenHeight() / 3);
            // Five feedback categories, with Commendation preselected.
            String[] categories = "Commendation,Business,Error Report,Pricing,Others".split(",");
            hSettingsDialog.content.addRadioGroup(context.getString(R.string.feedback_type), 1.0F, radioHeight, categories, "Commendation", true, "category", null);
            WrappedInputBox comment = hSettingsDialog.addInputBox("Comment", 1.0F, radioHeight * 2, "", true, "message");
            ((EditText) comment.getInputBox()).setHeight(radioHeight * 3 / 4);
            hSettingsDialog.setTitle(R.string.feedback_name);
            hSettingsDialog.setNegativeButton(R.string.cancel, null);
            hSettingsDialog.setPositiveButton(R.string.send, new ClickActionListener(hSettingsDialog, context, (byte) 2, false));
            hSettingsDialog.show();
        } else if (itemId == R.id.shareMenu) {
            String packageName = context.getPackageName();
            String appUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            String shareText = context.getString(R.string.share_text);
            Object[] args = new Object[] { AppConfig.examName, appUrl };
            // share_text must take two format arguments in this order: the exam name, then the
            // store URL built from the package name.
            String finalMessage = String.format(shareText, args);
            ClassroomHelper.shareText(context, finalMessage, AppConfig.productName);
        } else if (itemId == R.id.aboutQualeraMenu) {
            context.startActivity(new Intent(context, AboutActivity.class));
        } else if (itemId == R.id.ratingMenu) {
            ListShuffler.rateApp(context, context.getPackageName());
        } else if (itemId == R.id.uploadDataMenu) {
            DbRecord record = new DbRecord((byte) 11);
            String s16 = "Upload Results To Guardian Portal";
            // Uploading requires activation and then a valid guardian URL. Each missing condition
            // shows its own message and opens no dialog.
            if (!AppConfig.activated) {
                AppUtils.showMessage(context, "You have not activated this product. The core features have been disabled.", s16);
            } else if (!AppConfig.guardianUrlValid) {
                AppUtils.showMessage(context, "The guardian portal is not available yet in the current version.", s16);
            } else {
                SettingsDialog uploadDialog = AppUtils.createPopupWindow(context);
                uploadDialog.addLabel("Guardian Codes (separate multiple entries by comma)", "");
                uploadDialog.setCancelable(false);
                InputRules guardianTextCodesInstruction = new InputRules("Code");
                guardianTextCodesInstruction.separator = ",";
                guardianTextCodesInstruction.allowMultiple = true;
                PatternRule guardianTextCodesRestrictions = new PatternRule();
                guardianTextCodesRestrictions.message = null;
                // Each comma-separated code must be 4 to 16 ASCII letters or digits. The watcher
                // re-validates the text on every change.
                guardianTextCodesRestrictions.pattern = "^[a-zA-Z0-9]{4,16}$";
                guardianTextCodesInstruction.patterns.add(guardianTextCodesRestrictions);
                guardianTextCodesInstruction.filters.add(new TextFilter((byte) 0));
                guardianTextCodesInstruction.filters.add(new TextFilter((byte) 1));
                int boxHeight = context.getResources().getDimensionPixelSize(R.dimen.wrapped_view_height);
                List oldCodeList = (List) record.primary;
                StringBuilder oldGuardianCodes = new StringBuilder();
                Iterator codes = oldCodeList.iterator();
                // Joins the stored codes with ", " to prefill the box. For example, [A1B2, C3D4]
                // gives "A1B2, C3D4", and an empty list gives an empty box.
                if (codes.hasNext()) {
                    while (true) {
                        oldGuardianCodes.append((CharSequence) codes.next());
                        if (!codes.hasNext()) break;
                        oldGuardianCodes.append((CharSequence) ", ");
                    }
                }
                WrappedInputBox guardianTextCodesView = uploadDialog.addInputBox("", 1.0F, boxHeight, oldGuardianCodes.toString(), true, "");
                EditText codesEditText = (EditText) guardianTextCodesView.getInputBox();
                codesEditText.addTextChangedListener(new ValidatingWatcher(codesEditText, guardianTextCodesInstruction, guardianTextCodesView));
                uploadDialog.setNegativeButton("Cancel", null);
                uploadDialog.setPositiveButton("Upload", new UploadCodesListener(record, codesEditText, guardianTextCodesInstruction, context));
                uploadDialog.setTitle(s16);
                uploadDialog.show();
            }
        } else if (itemId == R.id.visitGuardianPortalMenu) {
            if (!AppConfig.guardianUrlValid) {
                AppUtils.showMessage(context, "The guardian portal is not available yet in the current version.", "Visit Guardian Portal");
            } else {
                AppUtils.openUrl(context, AppConfig.guardianUrl);
            }
        } else if (itemId == R.id.channelMenu) {
            // A blank channel URL shows a message instead of opening the page.
            if (StringUtils.isBlank(AppConfig.channelUrl)) {
                AppUtils.showMessage(context, "The url is not available.", "Visit Page");
            } else {
                AppUtils.openUrl(context, AppConfig.channelUrl);
            }
        }
        startActivity.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Zooms the map to the bounds of the SVG root at a 0.98 scale, leaving a small margin around
     * the whole map.
     */
    @Override
    public void fitToScreen() {
        MapGameFragment fragment = (MapGameFragment) target;
        fragment.zoomTo(fragment.mapView.graphic.document.root.getBounds(), 0, 0.98F);
    }

    /**
     * Kind 17 starts a move or resize of the floating layout. It records the raw touch point that
     * onScrollBy measures from and decides which edges are being dragged. Kind 19 does nothing.
     * The default stops any fling of the PDF viewer so a new touch halts scrolling.
     */
    @Override
    public void onTouchDown(float f, float f0) {
        switch (kind) {
            case 17: {
                FloatingLinearLayout layout = (FloatingLinearLayout) target;
                layout.focused = true;
                MotionEvent event = layout.touchHandler.currentEvent;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                layout.lastTouchX = event.getRawX();
                layout.lastTouchY = event.getRawY();
                int width = layout.getWidth();
                int height = layout.getHeight();
                float edge = layout.edgeRadius;
                float right = width - edge;
                float bottom = height - edge;
                // Touches inside the border move the view; touches on an edge resize it.
                layout.enableHover = new RectF(edge, edge, right, bottom).contains(event.getX(), event.getY())
                        || !layout.enableResize;
                layout.focused = true;
                layout.enableAnimation = event.getX() < edge;
                layout.enableShadow = event.getX() > right;
                layout.enableClip = event.getY() < edge;
                layout.enableDrawing = event.getY() > bottom;
                return;
            }
            case 19: {
                int i = GraphView.DEFAULT_FLAGS;
                return;
            }
            default:
                ((NicePdfViewer) target).flingAnimator.cancel();
                return;
        }
    }

    /**
     * Only submenus are forwarded to the wrapped callback. Any other renderer, or a null callback,
     * returns false.
     */
    @Override
    public boolean onOpenSubMenu(Renderer renderer) {
        if (renderer instanceof SubMenuRenderer) {
            MenuCallback callback = (MenuCallback) target;
            if (callback != null) {
                return callback.onOpenSubMenu(renderer);
            }
        }
        return false;
    }

    /**
     * Kind 19 zooms both axes of the graph when zooming is allowed, then notifies the listener and
     * redraws. Other kinds do nothing.
     */
    @Override
    public void onScale(ScaleGestureDetector detector) {
        switch (kind) {
            case 17:
                break;
            case 19: {
                GraphView graphView = (GraphView) target;
                ChartRenderer chartRenderer = graphView.graphState;
                if (!graphView.allowZoom) {
                    break;
                }
                float scaleFactor = detector.getScaleFactor();
                int flags = GraphView.DEFAULT_FLAGS;
                // Splits a budget of 20 between the axes in proportion to the view's shape. For
                // example, 1000 by 500 gives 20 for x and 10 for y. The view needs a non-zero
                // width or height for the division.
                int i = graphView.getWidth() * 20 / Math.max(graphView.getWidth(), graphView.getHeight());
                int i1 = graphView.getHeight() * 20 / Math.max(graphView.getWidth(), graphView.getHeight());
                ((ChartAxis) chartRenderer.xAxis).zoom(scaleFactor, i);
                ((ChartAxis) chartRenderer.yAxis).zoom(scaleFactor, i1);
                // The listener runs before the bitmap is rebuilt, so it sees the new axis state
                // first.
                Runnable runnable = graphView.onZoomPanListener;
                if (runnable != null) {
                    runnable.run();
                }
                graphView.rebuildBitmap();
                break;
            }
            default:
                return;
        }
    }

    /**
     * The default branch only refreshes the profile's user name. Kind 16 shows the server message
     * in an alert titled with the feedback name. Kind 26 finishes product activation.
     */
    @Override
    public void onResponse(ActivationResponse activationResponse) {
        switch (kind) {
            default: {
                ProfileActivity profileActivity = (ProfileActivity) ((ActionClickListener) target).target;
                int i = ProfileActivity.ZERO_VALUE;
                profileActivity.refreshUsername();
                return;
            }
            case 16: {
                ClickActionListener clickActionListener = (ClickActionListener) target;
                Context context = (Context) clickActionListener.target;
                String message = (String) activationResponse.message;
                String title = context.getString(R.string.feedback_name);
                ListShuffler.alert(context, message, title);
                return;
            }
            case 26: {
                DefaultEntry view = (DefaultEntry) target;
                // A failed request shows its message as an error.
                if (!activationResponse.success)
                    view.showError((String) activationResponse.message);
                else {
                    // On success, the key is read from data.data.activation_key and activated
                    // locally. The message stored in the new response's data is shown as a result
                    // or an error, depending on whether activation succeeded.
                    Map data = (Map) activationResponse.data;
                    Map configData = (Map) data.get("data");
                    String serverKey = configData.get("activation_key").toString();
                    ActivationResponse activationResponse0 = new ActivationResponse(serverKey);
                    boolean success = activationResponse0.activate();
                    String message0 = (String) activationResponse0.data;
                    if (success)
                        view.showResult(message0);
                    else
                        view.showError(message0);
                }
                return;
            }
        }
    }

    /**
     * Clears the target task's results on the calling thread, then runs a kind-5
     * SubscriptionAction with this holder and a main-looper Handler on a new single thread.
     * shutdown lets that one task finish and accepts no more, so each call creates and ends its
     * own thread.
     */
    public void startBackgroundTask() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        ((BackgroundTask) target).clearResults();
        executor.execute(new SubscriptionAction(this, handler, (byte) 5, false));
        executor.shutdown();
    }

    private void onFlingStart(float f, float f0) {
    }

    private void onGestureCancel() {
    }

    private void onFlingEnd(float f, float f0) {
    }

    private void onReset(float f, float f0) {
    }

    private void onDragStart(float f, float f0) {
    }

    @Override
    public void onTouchMove(float f, float f0) {
        byte kind = this.kind;
    }

    private void onDragEnd(float f, float f0) {
    }

    @Override
    public void onMenuClosed(Renderer renderer) {
    }

    private void onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
    }

    private void onScaleFinish(ScaleGestureDetector scaleGestureDetector) {
    }

    /**
     * Kind 6 copies the left, top and right system insets into the padding helper and applies
     * them; the bottom inset is not copied. Other kinds rebuild the bottom sheet's window callback
     * from all four insets. Both return the insets unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 6: {
                InsetsPadding padding = (InsetsPadding) target;
                padding.insetLeft = insets.getSystemWindowInsetLeft();
                padding.insetTop = insets.getSystemWindowInsetTop();
                padding.insetRight = insets.getSystemWindowInsetRight();
                padding.applyInsets();
                return insets;
            }
            default: {
                TouchCancelDialog touchCancelDialog = (TouchCancelDialog) target;
                BottomSheetWindowCallback callback = touchCancelDialog.windowCallback;
                // The old callback is removed before a new one is built from the current insets,
                // so the sheet never keeps a callback with stale insets.
                if (callback != null)
                    touchCancelDialog.sheetCallbacks.remove(callback);

                (touchCancelDialog.windowCallback = new BottomSheetWindowCallback(touchCancelDialog.container, new InsetsInfo(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())))
                        .setWindow(touchCancelDialog.getWindow());
                BottomSheetBehavior behavior = touchCancelDialog.behavior;
                BottomSheetWindowCallback cb = touchCancelDialog.windowCallback;
                ArrayList bottomSheetCallbacks = touchCancelDialog.sheetCallbacks;
                // The contains check keeps the callback from being registered twice.
                if (!bottomSheetCallbacks.contains(cb))
                    bottomSheetCallbacks.add(cb);
                return insets;
            }
        }
    }

    /**
     * Stores the chosen providers as the legend filter, which loadData applies to each range's
     * ownership, then rebuilds the chips in the container from the same list.
     */
    @Override
    public void onListChanged(List list) {
        FilterChipClickListener viewClickListener = (FilterChipClickListener) target;
        RecommendChoicesFragment recommendChoicesFragment = viewClickListener.fragment;
        recommendChoicesFragment.selection.legend = list;
        com.google.android.flexbox.FlexboxLayout linearLayout = viewClickListener.container;
        recommendChoicesFragment.populateItems(linearLayout, list);
    }

    /**
     * When the observed owner is non-null and the fragment shows a dialog, the fragment's root
     * view becomes the dialog's content. A view that already has a parent cannot be reused this
     * way and raises an illegal-state error. A null dialog skips the step.
     */
    @Override
    public void onChanged(Object o) {
        LifecycleOwnerRef owner = (LifecycleOwnerRef) o;
        DialogOwner dialogFragment = (DialogOwner) target;
        if (owner != null && dialogFragment.showsDialog) {
            View view = dialogFragment.requireRootView();
            if (view.getParent() == null) {
                if (dialogFragment.dialog != null) {
                    if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.dialog);
                    }
                    dialogFragment.dialog.setContentView(view);
                }
            } else {
                Errors.illegalState("DialogFragment can not be attached to a container view");
            }
        }
    }

    /**
     * Kind 19 pans the graph, kind 17 moves or resizes the floating layout, and the default drags
     * the PDF viewer's scroll indicator.
     */
    @Override
    public void onScrollBy(float dx, float dy) {
        switch (kind) {
            case 19: {
                GraphView graphView = (GraphView) target;
                ChartRenderer chartRenderer = graphView.graphState;
                if (graphView.allowPan) {
                    PointF point = ((AxisStyle) chartRenderer.scale).origin;
                    ((AxisStyle) chartRenderer.scale).origin = new PointF(point.x + dx, point.y + dy);
                    Runnable runnable = graphView.onZoomPanListener;
                    if (runnable != null) {
                        runnable.run();
                    }
                    graphView.rebuildBitmap();
                }
                return;
            }
            case 17: {
                FloatingLinearLayout floatingLinearLayout = (FloatingLinearLayout) target;
                int i = FloatingLinearLayout.DEFAULT_FLAGS;
                byte dimension = floatingLinearLayout.defaultRadius;
                MotionEvent event = floatingLinearLayout.touchHandler.currentEvent;
                // Deltas come from raw screen positions rather than the dx and dy arguments. The
                // stored point is updated every time, so each call measures only the movement
                // since the previous one.
                int dX = (int) (event.getRawX() - floatingLinearLayout.lastTouchX);
                int dY = (int) (event.getRawY() - floatingLinearLayout.lastTouchY);
                floatingLinearLayout.lastTouchX = event.getRawX();
                floatingLinearLayout.lastTouchY = event.getRawY();
                if (dX != 0 || dY != 0) {
                    int width = floatingLinearLayout.getWidth();
                    int height = floatingLinearLayout.getHeight();
                    ViewGroup parent = (ViewGroup) floatingLinearLayout.getParent();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatingLinearLayout.getLayoutParams();
                    int rightWidth = width - dX;
                    int rightHeight = height - dY;
                    int leftWidth = width + dX;
                    int leftHeight = height + dY;

                    int oneMarginLeft = layoutParams.leftMargin + dX;
                    int oneMarginTop = layoutParams.topMargin + dY;
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    int minimumWidth = floatingLinearLayout.getMinimumWidth();
                    int minimumHeight = floatingLinearLayout.getMinimumHeight();
                    // When moving, each axis moves on its own and only while the layout stays at
                    // least defaultRadius from the parent's edges. For example, with radius 8,
                    // parent width 500, width 200, left margin 100 and dX 10, the margin becomes
                    // 110 because 200 + 110 + 8 = 318 fits within 500.
                    if (floatingLinearLayout.enableHover) {
                        boolean leftWithinBounds = true;
                        if (oneMarginLeft < dimension || width + oneMarginLeft + dimension > parentWidth)
                            leftWithinBounds = false;
                        if (leftWithinBounds)
                            layoutParams.leftMargin = oneMarginLeft;
                        boolean topWithinBounds = true;
                        if (oneMarginTop < dimension || height + oneMarginTop + dimension > parentHeight)
                            topWithinBounds = false;
                        if (topWithinBounds)
                            layoutParams.topMargin = oneMarginTop;
                    } else {
                        // Dragging the left or top edge moves the margin and changes the size by
                        // the opposite amount, keeping the far edge still. For example, width 200
                        // and dX -30 give margin 70 and width 230. No change may pass the minimum
                        // size or the border gap.
                        if (floatingLinearLayout.enableAnimation
                                && oneMarginLeft >= dimension
                                && rightWidth >= minimumWidth) {
                            layoutParams.leftMargin = oneMarginLeft;
                            layoutParams.width = rightWidth;
                        }
                        if (floatingLinearLayout.enableClip
                                && oneMarginTop >= dimension
                                && rightHeight >= minimumHeight) {
                            layoutParams.topMargin = oneMarginTop;
                            layoutParams.height = rightHeight;
                        }
                        // Dragging the right or bottom edge only grows or shrinks the size, as
                        // long as the far edge stays inside the parent minus the border gap.
                        if (floatingLinearLayout.enableShadow
                                && leftWidth >= minimumWidth
                                && layoutParams.leftMargin + leftWidth + dimension <= parentWidth) {
                            layoutParams.width = leftWidth;
                        }
                        if (floatingLinearLayout.enableDrawing
                                && leftHeight >= minimumHeight
                                && layoutParams.topMargin + leftHeight + dimension <= parentHeight) {
                            layoutParams.height = leftHeight;
                        }
                    }

                    floatingLinearLayout.setLayoutParams(layoutParams);
                }
                return;
            }
            default: {
                NicePdfViewer nicePdfViewer = (NicePdfViewer) target;
                nicePdfViewer.indicatorDragging = true;
                // Maps a drag of the indicator to a page scroll. The movement is scaled by the
                // document height and divided by the track length, which is the view height minus
                // two paddings and four indicator widths. For example, dy 10, totalHeight 5000,
                // height 1000, padding 10 and width 20 give a track of 900 and a shift of about
                // -55.6.
                float deltaToViewport = -dy * nicePdfViewer.totalHeight;
                float scrollableHeight = (float) nicePdfViewer.getHeight();
                scrollableHeight -= nicePdfViewer.indicatorPadding * 2f;
                scrollableHeight -= nicePdfViewer.indicatorWidth * 4f;
                nicePdfViewer.translateView(0f, deltaToViewport / scrollableHeight);
            }
        }
    }

    /**
     * Kind 17 clears focus and redraws so the layout's touch state no longer shows. The default
     * lets the PDF viewer end its gesture. Kind 19 does nothing.
     */
    @Override
    public void onTouchUp() {
        switch (kind) {
            case 19: {
                int i = GraphView.DEFAULT_FLAGS;
                return;
            }
            case 17: {
                FloatingLinearLayout floatingLinearLayout = (FloatingLinearLayout) target;
                floatingLinearLayout.focused = false;
                floatingLinearLayout.invalidate();
                return;
            }
            default: {
                NicePdfViewer nicePdfViewer = (NicePdfViewer) target;
                int i = NicePdfViewer.MODE_NONE;
                nicePdfViewer.onGestureEnd();
            }
        }
    }

    /**
     * The default branch empties the recommendation map in place, so anything holding that same
     * map sees it empty. Kind 23 does nothing.
     */
    @Override
    public void clearResults() {
        switch (kind) {
            default:
                FragmentTask fragmentTask = (FragmentTask) target;
                RecommendChoicesFragment recommendChoicesFragment = (RecommendChoicesFragment) fragmentTask.fragment;
                recommendChoicesFragment.selections.clear();
                return;
            case 23:
        }
    }

    /**
     * The cast to T is erased at runtime, and callers let T be inferred as an unchecked type. Any
     * Throwable, checked or not, is therefore thrown as it is without a throws clause, and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
