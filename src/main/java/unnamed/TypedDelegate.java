/*
 * Routes many unrelated callback interfaces through one class. Each instance stores a kind byte
 * and a delegate object, and every callback casts the delegate to the type it expects before
 * acting on it. Some callbacks, such as onActivityResult and onResponse, also branch on kind to
 * pick a behaviour. The drawing callbacks share stroke state on the drawing view across
 * onTouchDown, onTouchMove and onTouchUp. The map-game callbacks expect doWork to fill in the
 * fragment's loader, data set and game before onDone reads them. A lazily created shared instance
 * is available through getInstance.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.zenvotro.nicev.DrawInputView;
import com.zenvotro.svggraphics.SVGView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ProActActivity;
import com.qualera.db.ScoreTable;
import com.qualera.db.UserTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TypedDelegate implements OnApplyWindowInsetsListener, MenuCallback, SetupListener, BackgroundJob, ValueProvider, ValueStream, TouchGestureListener, ResultListener, OptionSelectListener, BillingListener {
    /**
     * Shared instance, created on the first call to getInstance and guarded by that method's class
     * lock.
     */
    public static TypedDelegate instance;
    public static final RootTelemetryConfiguration DEFAULT_OPTIONS = new RootTelemetryConfiguration(0, false, false, 0, 0);
    /**
     * Message-info source the no-argument constructor uses when the descriptor-based factory
     * cannot be loaded reflectively.
     */
    public static final MessageInfoFactory fallbackInfo = new MessageInfoFactory((byte) 1);
    // Selects which callback behaviour this instance provides.
    public final byte kind;
    /**
     * Target of every callback; each method casts it to its own expected type. Pairing a kind with
     * the wrong delegate therefore fails with ClassCastException only when that callback runs.
     */
    public Object delegate;

    /**
     * Builds a composite message-info source, stores it as the delegate and sets kind 1. The
     * generated factory comes first and the descriptor-based one second.
     */
    public TypedDelegate() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.kind = 1;
        RegistryTag registry = RegistryTag.INSTANCE;
        MessageInfoSource fallbackInstance;
        // Prefer the descriptor-based factory when it is available at runtime.
        try {
            Class<?> factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            Method getInstanceMethod = factoryClass.getDeclaredMethod("getInstance");
            fallbackInstance = (MessageInfoSource) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            fallbackInstance = fallbackInfo;
        }
        MessageInfoSource generated = MessageInfoFactory.INSTANCE;

        MessageInfoSource[] delegateFactories = {generated, fallbackInstance};

        CompositeInfoSource chained = new CompositeInfoSource();
        chained.sources = delegateFactories;
        Charset charset = EncodingUtils.CHARSET;
        this.delegate = chained;
    }

    /**
     * On the first call, creates the shared instance with kind 0 and no delegate. Later calls
     * return the same object because the method is synchronized.
     */
    public static synchronized TypedDelegate getInstance() {
        TypedDelegate r = TypedDelegate.instance;
        if (r == null) {
            instance = r = new TypedDelegate((byte) 0, false);
        }
        return r;
    }

    @Override
    public void onMenuModeChange(Renderer menu, boolean allowHiddenItems) {
        ((CompatDelegate) delegate).closePanelMenu(menu);
    }

    @Override
    public void onDone() {
        // Reads the loader, data set and game that doWork assigns, so it expects doWork to have
        // run on the same fragment.
        MapGameFragment h = (MapGameFragment) delegate;
        // Study mode is any mode name containing "study" in any case. It sets up the group picker
        // instead of the quiz controls.
        if (h.modeName.toLowerCase().contains("study")) {
            List<String> tempModes = h.dataSet.groupNames();
            Collections.sort(tempModes);
            // Sorting happens before the blank entry is inserted, so the blank stays at position
            // 0. The extra group names are appended after the sorted groups, unsorted. For
            // example, groups [B, A] with extra [X] give ["", "A", "B", "X"].
            tempModes.add(0, "");
            tempModes.addAll(new ArrayList<>(((Map<String, ?>) h.dataSet.extraGroups).keySet()));
            // Upper-cased copy of the spinner entries, kept parallel to tempModes index for index.
            h.upperNames = new ArrayList<>();
            for (String mode : tempModes) {
                h.upperNames.add(mode.toUpperCase());
            }
            ArrayAdapter aa = AppUtils.createSpinnerAdapter(h.getHostContext(), tempModes, true);
            h.groupSpinner.setAdapter(aa);
            h.groupSpinner.setOnItemSelectedListener(new ItemSelectListener(h, (byte) 9));
            h.mapView.tapListener = new StudyTapHandler(h);

            h.studyButton.setOnClickListener(new MapGameClickListener(h, (byte) 2));
            h.studyButton.setVisibility(View.VISIBLE);
        } else {
            // The file hint stays visible only when the generator treats values as file ids.
            if (!h.game.generator.valueAsId) {
                h.fileHint.setVisibility(View.GONE);
            }
            h.mapView.tapListener = new DispatchHolder(h, (byte) 20);
            h.pressHandler = new ActionWrapper(new TaskAction(h, (byte) 26));
            h.nextButton.setOnClickListener(new MapGameClickListener(h, (byte) 1));
            h.gamePanel.setVisibility(View.VISIBLE);
        }
        h.mapPanel.setVisibility(View.VISIBLE);
        // The lower-cased name at mapIndex in the loader's secondary list is turned into an SVG
        // path. The file text at that path is then loaded and rendered.
        String answer = h.loader.getMapSvgPath(((String) ((ArrayList) h.loader.secondary).get(h.mapIndex)).toLowerCase());
        answer = FileUtils.loadText(h.getHostContext(), answer);
        h.mapView.setSvg(answer);
        // Styles are recomputed after the new SVG is set and before the header and game are
        // updated.
        h.mapView.graphic.document.root.updateStyles();
        h.updateHeader();
        h.loadingView.setVisibility(View.GONE);
        // doWork only sets game outside study mode, so study mode normally skips startGame.
        if (h.game != null) {
            h.startGame();
        }
        // The group animation runs only if the map view is on screen at this point.
        if (h.mapView.isShown()) {
            h.animateGroups(h.dataSet.groupNames(), 300, 0.98f);
        }

        // Without activation, a non-cancellable dialog offers close or activate. Data-set names
        // matching the suffix and length test skip it.
        if (!AppConfig.activated) {
            String setName = h.dataSet.name;
            if (!(setName.endsWith("ica") && setName.length() < 8.4)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(h.getHostContext());
                adb.setMessage(R.string.act_for_map);
                adb.setCancelable(false);
                adb.setNegativeButton(R.string.close, new MapGameDialogListener(h, (byte) 1));
                adb.setPositiveButton(R.string.activate_name, new MapGameDialogListener(h, (byte) 0));
                adb.show();
            }
        }
    }

    @Override
    public void onOptionClicked(int index) {
        MillionGameFragment t = (MillionGameFragment) delegate;
        // Unactivated users get the activation prompt instead of scoring once enough questions are
        // answered.
        if (!AppConfig.activated && t.lifelines.answered >= 4.12) {
            t.showActivationPrompt();
        } else {
            // The option index is zero-based while the selector's current id is one-based. With
            // current id 3, only index 2 counts as correct.
            boolean isCorrect = t.lifelines.selector.getCurrentId() == index + 1;
            if (isCorrect) {
                // correctCount and points each grow by one per correct answer.
                t.lifelines.correctCount += 1;
            }

            LifelineState s = t.lifelines;
            if (isCorrect) {
                s.points += 1;
                t.lifelines.playSound(t.getHostContext(), "right_click.wav", false, true);
                ((OptionView) t.options.get(index)).markCorrect();
            } else {
                t.lifelines.playSound(t.getHostContext(), "wrong_click.wav", false, true);
                // A wrong pick recolours that option's background gradient and redraws it. The
                // actual correct option is then highlighted too, so both show.
                SVGView graphic = ((OptionView) t.options.get(index)).view;
                graphic.graphic.document.findById("back_grad").setPropertyRecursive(false, "fill", "url(#SVGID_ORANGE)");
                graphic.refresh(true);
                ((OptionView) t.options.get(t.lifelines.selector.getCurrentId() - 1)).markCorrect();
            }
            // The score display is refreshed after right and wrong answers alike.
            t.updateScore();
        }
    }

    @Override
    public void onTap(float x, float y) {
    }

    /**
     * Turns a permission-name to granted map into the parallel arrays of a permission result: 0
     * for granted, -1 for denied, in the map's iteration order, and hands them to the fragment
     * that made the oldest pending request.
     */
    @Override
    public void onActivityResult(Object outerGroup) {
        if (kind == 22) {
            // The examiners' report loaded by ReportTask: the question spinner lists its
            // questions in order, since the spinner position indexes the report's questions.
            com.gallatec.qualera.ExaminerContentActivity activity = (com.gallatec.qualera.ExaminerContentActivity) delegate;
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // A null result means the report did not load. The progress bar is already hidden, so
            // only the toast follows.
            if (outerGroup == null) {
                android.widget.Toast.makeText(activity, "The report could not be loaded", android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            activity.examinerReport = (QuestionSet) outerGroup;
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < activity.examinerReport.questions.size(); i++) {
                String id = ((Question) activity.examinerReport.questions.get(i)).questionId;
                // Questions with an empty id fall back to a one-based label, so the third question
                // shows as "Question 3".
                names.add(id.isEmpty() ? "Question " + (i + 1) : id);
            }
            activity.questionSpinner.setAdapter(AppUtils.createSpinnerAdapter(activity, names, true));
            return;
        }
        // Any kind other than 22 treats the argument as a permission map and the delegate as the
        // fragment registry.
        Map<String, Boolean> pl = (Map<String, Boolean>) outerGroup;
        FragmentRegistry fm = (FragmentRegistry) delegate;
        Set<String> filteredSet = pl.keySet();
        Collection<Boolean> clInner = pl.values();

        String[] permissions = new String[filteredSet.size()];
        permissions = filteredSet.toArray(permissions);

        ArrayList<Boolean> filteredList = new ArrayList<>(clInner);
        // Index i of grantResults pairs with the i-th map value; values iterating true then false
        // give [0, -1].
        int[] grantResults = new int[filteredList.size()];
        for (int i = 0; i < filteredList.size(); i++) {
            if (filteredList.get(i)) {
                grantResults[i] = 0;
            } else {
                grantResults[i] = -1;
            }
        }

        // pollFirst removes the request, so each result is matched to one request only. An empty
        // queue yields null and just a warning.
        LaunchedRequest pendingRequest = fm.pendingPermissionRequests.pollFirst();
        if (pendingRequest != null) {
            String who = pendingRequest.who;
            HostFragment fragment = fm.store.findByWho(who);
            // The requesting fragment may no longer be registered under its who key; the result is
            // then dropped with a warning.
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                fragment.onRequestPermissionsResult(pendingRequest.requestCode, permissions, grantResults);
            }
        } else {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        }
    }

    @Override
    public void doWork() {
        // Loading half of the map game; onDone later builds the screen from what is set here.
        MapGameFragment g = (MapGameFragment) delegate;
        String fp = AppConfig.mapConfigPath;
        g.loader = new DefaultEntry(fp, (byte) 25);
        // The data set is the loader's subset at mapIndex, the same index onDone uses to pick the
        // map file.
        g.dataSet = g.loader.subsetAt(g.mapIndex);
        g.loader.getClass();
        String flagPath = ListShuffler.joinPath("map", "flags");
        boolean start = true;
        // Only quiz modes get a game; study mode stops after loading the data set.
        if (!g.modeName.toLowerCase().contains("study")) {
            DataSet tempSet = g.dataSet;
            String tempName = g.modeName;
            MapGame upGame = new MapGame();
            // Each quiz has 30 questions, starts at question 0 and has no score recorded yet.
            upGame.questionCount = 30;
            int genType = 1;
            upGame.genType = genType;
            boolean isScoreRecorded = false;
            upGame.scoreRecorded = isScoreRecorded;
            String tempPath = "";
            upGame.tableName = tempPath;
            int current = 0;
            upGame.current = current;
            // The score table name joins set and mode: set "Rivers" with mode "Capitals" gives
            // "Rivers - Capitals".
            String tableName = upGame.tableName = tempSet.name + " - " + tempName;
            QuestionGenerator qg = new QuestionGenerator();
            qg.questionText = "";
            qg.answerName = "";
            qg.itemsByKey = new HashMap<>();
            qg.keys = new ArrayList<>();
            qg.answeredNames = new ArrayList<>();
            qg.targetNames = new ArrayList<>();
            qg.valueAsId = false;
            qg.questionIndex = 0;
            qg.questionTemplate = "";
            qg.valueMappingKey = flagPath;
            qg.attributeName = tempName;
            // keyedByName is set when the mode is the data set's main group, multiValued for the
            // "facts" mode and useSingularItem when the mode mentions "group of". All three
            // compare case-insensitively.
            qg.keyedByName = tempName.equalsIgnoreCase(tempSet.mainGroup.toLowerCase());
            qg.multiValued = tempName.equalsIgnoreCase("facts");
            qg.useSingularItem = tempName.toLowerCase().contains("group of");

            qg.dataSet = tempSet;
            // Only a plain attribute mode whose group type is FILE makes values act as file ids;
            // start is always true here.
            if (!qg.keyedByName && !qg.useSingularItem && !qg.multiValued && ((Map) tempSet.groupTypes).containsKey(tempName.toLowerCase())) {
                String tempType = (String) ((Map) tempSet.groupTypes).get(tempName.toLowerCase());
                if (tempType.equalsIgnoreCase("FILE")) {
                    qg.valueAsId = start;
                }
            }
            // Choices are built before the keys are shuffled, so question order is randomised
            // after setup.
            qg.buildChoices();
            ListShuffler.shuffle(qg.keys);
            upGame.generator = qg;
            upGame.genType = 1;
            upGame.mediaPlayer = new MediaPlayer();
            // Clears any stored score under this table name, with a callback bound to the new
            // game, before the game is attached to the fragment.
            ScoreTable.removeScore("Map Game", tableName, new ChoiceCallback(upGame, (byte) 9));
            g.game = upGame;
        }
    }

    @Override
    public void onSetupFinished(SetupReply result) {
        // Status 0 means setup succeeded, and the connection is then opened with its default
        // handler.
        boolean startLoop = result.status == 0;
        BillingConnection chat = (BillingConnection) delegate;
        if (startLoop) {
            chat.connect(null, chat.defaultHandler());
        } else {
            // Other statuses go to the setup callback if one is registered; otherwise they are
            // dropped.
            SetupCallback handler = chat.setupCallback;
            if (handler != null) {
                handler.onSetupFailed(result);
            }
        }
    }

    @Override
    public Object get() {
        Context context = ((ContextHolder) delegate).context;
        // Each call builds a new entry from the holder's context with two freshly made suppliers.
        return new DefaultEntry(context, new ComponentSupplier((byte) 16), new ComponentSupplier((byte) 14), (byte) 9);
    }

    @Override
    public void onTouchDown(float startX, float startY) {
        DrawInputView t = (DrawInputView) delegate;
        // Records the press time that onTouchUp uses to detect a tap.
        t.downTime = System.currentTimeMillis();
        int state = DrawInputView.DEFAULT_INT;
        // The menu icon is the square from iconOffset to iconOffset+iconSize on both axes. With
        // offset 10 and size 40, a touch at (30, 30) hits it and starts no stroke.
        if (t.enableMenu && new RectF(t.iconOffset, t.iconOffset, t.iconOffset + t.iconSize, t.iconOffset + t.iconSize).contains(startX, startY)) {
            // feedbackTouched makes onTouchMove ignore, and onTouchUp swallow, the rest of this
            // gesture.
            t.feedbackTouched = true;
            if (t.onMenuClickEvent != null) {
                t.onMenuClickEvent.onResult(t);
            }
        } else {
            // Tap-undo is armed for this stroke unless it is locked.
            t.tapUndoArmed = !t.tapUndoLocked;
            // Cancels a pen-up callback still pending from onTouchUp, so pressing again within its
            // delay keeps it from firing.
            t.uiHandler.removeCallbacks(t.inputListener);
            if (!t.eraserMode) {
                // Eraser mode starts no stroke. Otherwise the path gets a move-to segment, and a
                // new point list begins with the touch point truncated to int.
                t.strokePath.segments.add(new Pair<>("M", new Float[]{startX, startY}));
                ArrayList<Point> newPath = new ArrayList<>();
                newPath.add(new Point((int) startX, (int) startY));
                t.strokes.add(newPath);
            }
        }
        // Fires on every press, menu taps included.
        if (t.onFirstPenDownEvent != null) {
            t.onFirstPenDownEvent.onResult(t);
        }
    }

    @Override
    public boolean onOpenSubMenu(Renderer frame) {
        Window.Callback wrappedCallback = ((CompatDelegate) delegate).window.getCallback();
        // Without a window callback nothing is notified, but the method still returns true.
        if (wrappedCallback != null) {
            wrappedCallback.onMenuOpened(108, frame);
        }
        return true;
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
    }

    @Override
    public void onResponse(ActivationResponse response) {
        // Kind 11 handles the billing launch after activation, 13 a chat reply, and any other kind
        // a leaderboard request.
        switch (kind) {
            case 11: {
                boolean success = response.success;
                final ActionStarter pm = (ActionStarter) delegate;
                if (success) {
                    pm.dismissDialog();
                    pm.setLoadingState(false, false);
                    // A single product id: the lower-cased product name followed by the version,
                    // so name "Pro" and version 2 give "pro2".
                    final ArrayList<String> skuList = new ArrayList<> ();
                    String appCode = AppConfig.productShortName;
                    skuList.add(AppConfig.productName.toLowerCase() + AppConfig.productVersion);
                    // The token joins key, name and version with slashes.
                    String token = AppConfig.productKey + "/" + AppConfig.productName + "/" + AppConfig.productVersion;
                    BillingExecutor billing = (BillingExecutor) pm.billingClient;
                    ProActActivity activity = (ProActActivity) pm.activity;
                    BillingListener listener = (BillingListener) pm.purchaseListener;
                    // The reply object is handed the billing executor, token, activity and
                    // purchase listener. It goes into the query entry run on the executor.
                    DataSeries response1 = new DataSeries(billing, token, activity, listener);
                    DefaultEntry queryExec = new DefaultEntry(billing, skuList, response1, (byte) 4);
                    billing.execute(queryExec);
                } else {
                    String errorTxt = (String) response.message;
                    pm.showDialog("Launching Billing", errorTxt);
                }
                break;
            }
            case 13: {
                LectureChat api = (LectureChat) delegate;
                // Reset first, so it ends up true only when this reply carried token counts.
                api.tokensUpdated = false;
                Map<String, Object> map = new HashMap<>();
                Map<String, Map<String, Object>> payload = (Map<String, Map<String, Object>>) response.data;
                if (payload.containsKey("data")) {
                    // Without a data entry, map stays empty and no settings are written.
                    map = payload.get("data");

                    PreferenceStore globals = PreferenceStore.getInstance();

                    // Email, auth, model and max context (default 16) are read before the
                    // write-back. They are then saved unchanged next to the new token counts.
                    String email = UserTable.getInstance().email;
                    String auth = globals.getString("lecture_set_auth");
                    SharedPreferences prefs = (SharedPreferences) globals.prefs;
                    String model = prefs.getString("lecture_set_model", "OPENAI-LOW");
                    globals.readInt("lecture_set_free_tok");
                    globals.readInt("lecture_set_paid_tok");
                    int maxContext = prefs.getInt("lecture_set_max_context", 16);

                    // The free_token key gates the write; paid_token is then read from the same
                    // map.
                    if (map.containsKey("free_token")) {
                        int freeToken = CollectionUtils.toInt(map.get("free_token"));
                        int paidToken = CollectionUtils.toInt(map.get("paid_token"));

                        api.tokensUpdated = true;
                        PreferenceStore globals1 = PreferenceStore.getInstance();
                        UserTable.getInstance().email = email;
                        UserTable.saveTable(UserTable.getInstance());
                        globals1.putString("lecture_set_auth", auth);
                        globals1.putString("lecture_set_model", model);
                        globals1.putInt(freeToken, "lecture_set_free_tok");
                        globals1.putInt(paidToken, "lecture_set_paid_tok");
                        globals1.putInt(maxContext, "lecture_set_max_context");
                    }
                }

                if (response.success) {
                    try {
                        Map<String, Object> msgDetails = (Map<String, Object>) map.get("chat_message");
                        ChatMessage value = new ChatMessage(msgDetails);
                        ++api.messageCount;
                        api.messages.add(value);

                        // A reply with tool calls is forwarded as not final, and its calls run
                        // before the exchange continues.
                        boolean hasToolCalls = (value.toolCalls.size() > 0);
                        if (hasToolCalls) {
                            api.messageListener.onMessage(value, false, null);
                            // callDepth counts consecutive tool-call rounds. Starting from 0 it
                            // rises on each of four such replies. A fifth in a row reports an
                            // error and resets it.
                            if (api.callDepth == 4) {
                                api.callDepth = 0;
                                api.errorListener.report("Internal error occurred during AI function calls. Try again.", api.requestTag);
                                api.requestTag = null;
                            } else {
                                ++api.callDepth;
                                BillingExecutor billing = api.executor;
                                ArrayList functionCalls = value.toolCalls;
                                CallbackAdapter cb = new CallbackAdapter(this, (byte) 3);

                                // Run the requested function calls in the background, then hand the results to the callback.
                                TaskResult[] results = new TaskResult[1];
                                TaskRunner.run(new BackgroundStep(billing, functionCalls, results, (byte) 0), new ResultStep(cb, results, (byte) 0));
                            }
                        } else {
                            // A plain reply ends the exchange: the depth resets, and the request
                            // tag goes to the listener once and is then cleared.
                            api.callDepth = 0;
                            api.messageListener.onMessage(value, true, api.requestTag);
                            api.requestTag = null;
                        }
                    } catch (Exception e) {
                        api.callDepth = 0;
                        api.stopLoading();
                        api.errorListener.report("An error occurred while processing server response", api.requestTag);
                        api.requestTag = null;
                    }
                } else {
                    api.callDepth = 0;
                    api.stopLoading();
                    api.errorListener.report((String) response.message, api.requestTag);
                    api.requestTag = null;
                }
                break;
            }
            default:
                // On failure, the message is stored and both flags updated. On success with a url,
                // a background fetch starts whose result goes to a dispatcher built on this
                // instance, and loading is not cleared here.
                boolean success = response.success;
                LeaderboardViewModel rh = (LeaderboardViewModel) delegate;
                androidx.lifecycle.MutableLiveData loading = rh.loading;
                androidx.lifecycle.MutableLiveData failed = rh.failed;

                if (success) {
                    failed.postValue(false);
                    LinkedTreeMap<String, String> userInfo = (LinkedTreeMap<String, String>) ((Map<String, Object>) response.data).get("data");
                    // A missing url means nothing to fetch, so loading ends at once.
                    if (userInfo.containsKey("url")) {
                        String url = userInfo.get("url").toString();
                        TaskRunner.run(new ChatHistorySupplier(url, (byte) 0), new ResultDispatcher(this, (byte) 7));
                    } else {
                        loading.postValue(false);
                    }
                } else {
                    rh.errorMessage = (String) response.message;
                    failed.postValue(true);
                    loading.postValue(false);
                }
                break;
        }
    }

    /**
     * Each disconnect triggers another connection attempt on the controller.
     */
    public void onServiceDisconnected() {
        TypedDelegate self = this;

        ((BillingController) self.delegate).retryConnection();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout a = (AppBarLayout) delegate;
        // The bar keeps the applied insets itself (not public): it relayouts only when they
        // actually change and draws only when there is a top inset to paint.
        try {
            java.lang.reflect.Method changed = AppBarLayout.class.getDeclaredMethod("onWindowInsetChanged", WindowInsetsCompat.class);
            changed.setAccessible(true);
            return (WindowInsetsCompat) changed.invoke(a, insets);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as the method being absent, becomes an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public void onConnectionResult(BillingResponse br1) {
        BillingResponse br = br1;
        int rc = br.responseCode;
        BillingController sp = (BillingController) delegate;
        // Code 0 proceeds to the product query; any other code retries the connection.
        boolean startLoop = rc == 0;
        if (startLoop) {
            sp.queryProducts();
        } else {
            sp.retryConnection();
        }
    }

    @Override
    public Object collect(ValueCollector outer, SuspendContinuation cont) {
        Object obj = ((ValueStream) delegate).collect(new SuspendLambdaWrapper(outer, (byte) 0), cont);
        // The suspended marker is passed through so the caller suspends; any other completion
        // result is replaced by Unit.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }

    @Override
    public void onTouchMove(float endX, float endY) {
        DrawInputView t = (DrawInputView) delegate;
        int state = DrawInputView.DEFAULT_INT;
        ArrayList<ArrayList<Point>> mainHandle = (ArrayList) t.strokes;
        // Moves are dropped for a gesture that began on the menu icon.
        if (!t.feedbackTouched) {
            // The strokes list must be non-empty here, since the last stroke is read whenever the
            // view is not erasing.
            if (!t.eraserMode && mainHandle.get(mainHandle.size() - 1).size() > 0) {
                ArrayList<Point> tempList = mainHandle.get(mainHandle.size() - 1);
                Point lastPoint = tempList.get(0);
                // Ignore a move that has not left the stroke's starting point.
                if (lastPoint.x == endX && lastPoint.y == endY) {
                    return;
                }
            }
            if (!t.eraserMode) {
                // Styles are refreshed before each drawn point, but not while erasing.
                t.drawDocument.document.root.updateStyles();
            }
            t.handlePoint(endX, endY);
            t.redraw(true);
        }
    }

    public void onPurchasesResult(BillingResponse reply, List details) {
        UpdateListener updateListener = (UpdateListener) ((BillingExecutor) delegate).updateListener;
        int rc = reply.responseCode;
        // Only code 0 with at least one purchase reports the list. Any other case, including
        // success with a null or empty list, reports that nothing was bought.
        if (rc == 0 && details != null && details.size() > 0) {
            updateListener.onPurchasesUpdated(details);
        } else {
            updateListener.onFailure("You have not purchased any product yet");
        }
    }

    @Override
    public void onTouchUp() {
        DrawInputView t = (DrawInputView) delegate;
        int state = DrawInputView.DEFAULT_INT;
        ArrayList<ArrayList<Point>> mainHandle = (ArrayList) t.strokes;

        // A gesture that began on the menu icon only clears the flag.
        if (t.feedbackTouched) {
            t.feedbackTouched = false;
            return;
        }
        // A quick tap removes the stroke it just started.
        boolean modTime = false;
        if (!t.eraserMode && t.tapUndoArmed) {
            // Under 200 ms between press and release counts as a tap. Pressed at 1000 ms, a
            // release at 1150 ms undoes the stroke, while one at 1250 ms keeps it.
            if ((System.currentTimeMillis() - t.downTime) < 200) {
                modTime = true;
            }
        }
        if (modTime) {
            if (mainHandle.size() > 0 && mainHandle.get(mainHandle.size() - 1).size() > 0) {
                // Only a non-empty last stroke is removed, and buildPath then runs on the stroke
                // path.
                mainHandle.remove(mainHandle.size() - 1);
                t.buildPath(t.strokePath);
            }
            t.redraw(true);
            return;
        } else if (!mainHandle.isEmpty() && mainHandle.get(mainHandle.size() - 1).size() == 1) {
            ArrayList<Point> tempList = mainHandle.get(mainHandle.size() - 1);
            Point lastPoint = tempList.get(0);
            t.handlePoint(lastPoint.x + 1, lastPoint.y);
            t.handlePoint(lastPoint.x + 1, lastPoint.y - 1);
            t.handlePoint(lastPoint.x, lastPoint.y - 1);
            t.redraw(true);
        }
        Handler undoScheduler = t.uiHandler;
        // With no pen-up listener, no callback is scheduled.
        if (t.onPenUpEvent == null) {
            return;
        }
        undoScheduler.removeCallbacks(t.inputListener);
        // Any earlier pending run is removed first, so only the latest release fires, 200 ms
        // later, unless onTouchDown cancels it.
        undoScheduler.postDelayed(t.inputListener, 200);
    }

    @Override
    public void onLongPress(float startX, float startY) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * General constructor: the caller picks the kind and supplies a delegate of the type that
     * kind's callbacks cast to.
     */
    public TypedDelegate(Object target, byte kindValue) {
        kind = kindValue;
        delegate = target;
    }

    public TypedDelegate(BillingConnection connection) {
        kind = 7;
        // Fails fast on a null connection instead of at the first callback.
        Objects.requireNonNull(connection);
        this.delegate = connection;
    }

    public TypedDelegate(boolean flag) {
        kind = 5;
        // Kind 5 wraps the flag in an AtomicBoolean as the delegate.
        delegate = new AtomicBoolean(flag);
    }

    public TypedDelegate(byte kindValue, boolean flag) {
        // Sets only the kind and leaves the delegate null; getInstance uses it with kind 0.
        kind = kindValue;
    }

    public TypedDelegate(EditText text) {
        kind = 20;
        // Kind 20 delegates to a billing executor built around the text field.
        delegate = new BillingExecutor(text);
    }

    public TypedDelegate(Uri uri, ClipDescription description, Uri uri1) {
        kind = 27;
        // From API 25 (N_MR1) the framework-backed content info is used. Older versions get a
        // DefaultEntry built from the same two URIs and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            delegate = new FrameworkContentInfo(uri, description, uri1);
        } else {
            delegate = new DefaultEntry(uri, description, uri1, (byte) 17, false);
        }
    }
}
