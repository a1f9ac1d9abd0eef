/*
 * Packs one deferred call into a Runnable. The type byte picks one of many unrelated actions, and
 * target and argument are cast to whatever that branch expects. A caller must pair the type with
 * objects of exactly those classes; a mismatch shows up only as a ClassCastException once run
 * executes. The branches forward playback metrics and timeline updates, map connectivity to a
 * network code, record question attempts, swap video surfaces and release a wake lock. Some
 * branches create further instances: 26 starts a thread that runs the wake lock release in
 * default, and 25 queues 19 behind a confirmation dialog.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.view.Surface;

import androidx.media3.ui.PlayerView;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.qualera.db.AppDB;
import com.qualera.db.QuestionAttemptDao;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ResultTable;
import com.qualera.db.ScoreTable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutTask implements Runnable, java.util.function.Supplier {
    /**
     * Selects the branch of run. Values 0 to 26 each have their own case; any other value,
     * including 27, runs the wake lock release in default.
     */
    public final byte type;
    /**
     * Receiver of the action, cast inside run to the class the chosen branch needs.
     */
    public final Object target;
    /**
     * Payload of the action, cast per branch in the same way as target.
     */
    public final Object argument;

    /**
     * Shortcut for the playback error branch that fixes type at 1.
     */
    public TimeoutTask(MetricsListener target, PlaybackErrorEvent argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * General form; the caller must match type with a target and an argument of the classes that
     * branch casts to.
     */
    public TimeoutTask(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /** Runs the action as a background step (TaskRunner); it gives no value. */
    @Override
    public final Object get() {
        run();
        return null;
    }

    @Override
    public final void run() {
        byte type = this.type;
        // Network code reported by case 7 when the resolution below leaves it untouched, such as
        // for network type 1 or subtype 18.
        int i = 2;
        switch (type) {
            // Cases 0 to 3 each forward one metrics event to the MetricsListener, and case 4 hands
            // a LoadEventListener to a Consumer2.
            case 0:
                ((MetricsListener) target).onNetworkEvent((NetworkEvent) argument);
                return;
            case 1:
                ((MetricsListener) target).onPlaybackError((PlaybackErrorEvent) argument);
                return;
            case 2:
                ((MetricsListener) target).onPlaybackMetrics((PlaybackMetrics) argument);
                return;
            case 3:
                ((MetricsListener) target).onPlaybackState((PlaybackStateEvent) argument);
                return;
            case 4:
                ((Consumer2) target).accept((LoadEventListener) argument);
                return;
            case 5:
                ((BlockingQueue) target).add((ListenableFuture) argument);
                return;
            case 6:
                TelephonyCallbackHost telephonyStateListener = (TelephonyCallbackHost) target;
                Context context = (Context) argument;
                // Registers a ConnectivityReceiver that carries this listener for
                // connectivity-change broadcasts, so the listener is told about later network
                // changes.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new ConnectivityReceiver(telephonyStateListener, (byte) 2), intentFilter);
                return;
            case 7:
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) target;
                Context receiverContext = (Context) argument;
                TelephonyCallbackHost stateListener = (TelephonyCallbackHost) connectivityReceiver.listener;
                ConnectivityManager connectivityManager = (ConnectivityManager) receiverContext.getSystemService("connectivity");
                // Map the active network's type and subtype to a network type code
                resolved:
                {
                    noType:
                    {
                        // A missing connectivity service and a SecurityException while reading the
                        // active network both end at i = 0 below.
                        if (connectivityManager == null) {
                            break noType;
                        }
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            break noType;
                        }
                        // When there is no active network, or it is not connected, the code is 1
                        // and type checks are skipped.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            i = 1;
                            break resolved;
                        }
                        int networkType = networkInfo.getType();
                        // Type 1 keeps 2, type 6 gives 5, type 9 gives 7, and every other type
                        // except 0, 4 and 5 gives 8; those three fall through to a decision by
                        // subtype.
                        if (networkType != 0) {
                            if (networkType == 1) {
                                break resolved;
                            }
                            if (networkType != 4 && networkType != 5) {
                                if (networkType == 6) {
                                    i = 5;
                                } else if (networkType != 9) {
                                    i = 8;
                                } else {
                                    i = 7;
                                }
                                break resolved;
                            }
                        }
                        // Subtypes 1 and 2 give 3, the long middle list gives 4, 13 gives 5, 18
                        // keeps 2, and any subtype not listed gives 6.
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                i = 3;
                                break resolved;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                i = 4;
                                break resolved;
                            case 13:
                                i = 5;
                                break resolved;
                            case 18:
                                break resolved;
                            case 20:
                                // Subtype 20 maps to 9 only on API 29 or later; on older releases
                                // the plain break leaves the switch and reaches i = 0.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    i = 9;
                                    break resolved;
                                }
                                break;
                            default:
                                i = 6;
                                break resolved;
                        }
                    }
                    i = 0;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 31 and later, code 5 is not reported directly;
                // TelephonyAudioUtil.probeTelephonyCallback receives the context and listener
                // instead.
                if (sdkInt >= Build.VERSION_CODES.S && i == 5) {
                    TelephonyAudioUtil.probeTelephonyCallback(receiverContext, stateListener);
                    return;
                } else {
                    stateListener.onNetworkTypeChanged(i);
                    return;
                }
            case 8:
                PlayerView playerView = (PlayerView) target;
                int playerViewConstant = PlayerView.IMAGE_DISPLAY_MODE_FIT;
                playerView.setDefaultArtwork(new android.graphics.drawable.BitmapDrawable(playerView.getResources(), (Bitmap) argument));
                return;
            case 9:
                // Confirmation shown after a bookmark is stored, using the AttemptScoreSaver's
                // context and the question id.
                AttemptScoreSaver examScoreSaver = (AttemptScoreSaver) target;
                Question question = (Question) argument;
                AppUtils.showSimpleAlert(examScoreSaver.getContext(), "Question: " + question.questionId + "\nSuccessfully bookmarked!", "Bookmark");
                return;
            // Passes the new Timeline to the PlayerController.
            case 10:
                ((PlayerController) target).updateTimeline((Timeline) argument);
                return;
            // Records every answered question of an attempt as one attempt row keyed by a hash
            // code. A matching row found by that code is adjusted, and a new row is inserted
            // otherwise. The argument supplies the exam type stored on each new row.
            case 11:
                AttemptState attemptState = (AttemptState) target;
                String examType = (String) argument;
                AppDB db = AppDB.getDatabase();
                ArrayList<String> subjectOrder = attemptState.subjectOrder;
                String contentName = attemptState.examName;
                for (String subject : subjectOrder) {
                    SubjectResult subjectResult = (SubjectResult) attemptState.subjectStats.get(subject);
                    ArrayList<QuestionResult> questions = subjectResult.questionResults;
                    for (QuestionResult questionData : questions) {
                        boolean isAnswered = questionData.isAnswered();
                        List<Integer> answers = questionData.answers;
                        String questionNumber = questionData.questionNumber;
                        String season = questionData.season;
                        // Unanswered questions are skipped and leave no attempt row.
                        if (isAnswered) {
                            QuestionAttemptTable questionAttemptTable = new QuestionAttemptTable();
                            // The key joins exam name, subject, season and question number, then
                            // lowercases them, so the same question in a later attempt hashes to
                            // the same code.
                            String hashInput = (contentName + subject + season + questionNumber).toLowerCase();
                            String code = null;
                            try {
                                // The SHA-1 digest is written as hex pairs with %02X and then
                                // lowercased; the & 255 stops negative bytes from sign-extending,
                                // and 20 bytes give 40 characters.
                                MessageDigest instance = MessageDigest.getInstance("SHA-1");
                                instance.update(hashInput.getBytes());
                                byte[] digest = instance.digest();
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int index = 0; index < digest.length; index++) {
                                    stringBuffer.append(String.format("%02X", Integer.valueOf(digest[index] & 255)));
                                }
                                code = stringBuffer.toString().toLowerCase();
                            } catch (NoSuchAlgorithmException e) {
                            }
                            // Only the first 16 hex characters, which are 64 bits of the digest,
                            // become the stored code.
                            questionAttemptTable.Code = code.substring(0, 16);
                            questionAttemptTable.Subject = subject;
                            questionAttemptTable.ExamType = examType;
                            questionAttemptTable.ContentName = contentName;
                            questionAttemptTable.Season = season;
                            questionAttemptTable.QuestionNumber = questionNumber;
                            questionAttemptTable.Topic = questionData.topic;
                            questionAttemptTable.DifficultyLevel = questionData.difficulty;
                            questionAttemptTable.AttemptCount = 1;
                            String firstAnswer = questionData.firstAnswer;
                            // With several answers, firstAnswer holds a 1-based index into answers
                            // and is replaced by that answer's text. For example, answers [7, 9]
                            // with firstAnswer "2" give "9"; a single answer keeps firstAnswer as
                            // given.
                            if (answers.size() > 1) {
                                int answerIndex = 0;
                                if (firstAnswer != null) {
                                    try {
                                        if (!firstAnswer.isEmpty()) {
                                            answerIndex = Integer.parseInt(firstAnswer);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                if (answerIndex > 0) {
                                    firstAnswer = answers.get(answerIndex - 1).toString();
                                }
                            }
                            questionAttemptTable.FirstAnswer = firstAnswer;
                            // A new row starts at one attempt, with both its first-attempt flag
                            // and its pass count taken from isPassed.
                            questionAttemptTable.PassFirstAttempt = questionData.isPassed() ? 1 : 0;
                            questionAttemptTable.PassCount = questionData.isPassed() ? 1 : 0;
                            questionAttemptTable.TotalTime = questionData.time;
                            questionAttemptTable.FirstTime = questionData.time;
                            questionAttemptTable.EntryDate = ClassroomHelper.today();
                            questionAttemptTable.UpdateDate = ClassroomHelper.today();
                            QuestionAttemptDao questionAttemptDao = db.getQuestionAttemptDao();
                            String attemptCode = questionAttemptTable.Code;
                            // Looks up a row with the same code to choose between adjusting an
                            // existing row and inserting a new one.
                            QuestionAttemptTable existingAttempt = ((QuestionAttemptDao_Impl) questionAttemptDao).findByCode(attemptCode);
                            // For an existing row, this attempt's time and pass count are added
                            // and the count is incremented; the first-answer and first-time fields
                            // keep their earlier values.
                            if (existingAttempt != null) {
                                existingAttempt.TotalTime += questionAttemptTable.TotalTime;
                                existingAttempt.AttemptCount++;
                                existingAttempt.PassCount += questionAttemptTable.PassCount;
                                existingAttempt.UpdateDate = ClassroomHelper.today();
                                ((QuestionAttemptDao_Impl) questionAttemptDao).updateAttempt(existingAttempt);
                            } else {
                                ((QuestionAttemptDao_Impl) db.getQuestionAttemptDao()).insertAttempt(questionAttemptTable);
                            }
                        }
                    }
                }
                return;
            case 12:
                ((RemovalListener) target).onRemoval((RemovalNotification) argument);
                return;
            case 13:
                ((TypefaceLoadCallback) target).onFontRetrieved((Typeface) argument);
                return;
            // Wraps this result's id in a list and runs a ListQuery for it through TaskRunner,
            // with a CallbackWrapper chain around resultLoader2 as the callback.
            case 14:
                ResultLoader2 resultLoader2 = (ResultLoader2) target;
                Object[] ids = {((ResultTable) argument).id};
                ArrayList idBuffer = new ArrayList(1);
                Object resultId = ids[0];
                List idList = StringUtils2.requireAndAddUnmodifiable(resultId, idBuffer, resultId, idBuffer);
                CallbackWrapper callbackWrapper = new CallbackWrapper(resultLoader2, (byte) 9);
                TaskRunner.execute(new ListQuery(idList, (byte) 1), new CallbackWrapper(callbackWrapper, (byte) 10));
                return;
            case 15:
                ((ResultCallback2) target).onResult((ResultTable) argument);
                return;
            case 16:
                ((ResultCallback2) target).onResult((ScoreTable) argument);
                return;
            case 17:
                SurfaceHolderView surfaceHolderView = (SurfaceHolderView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                int defaultFlags = SurfaceHolderView.DEFAULT_FLAGS;
                SurfaceTexture oldTexture = surfaceHolderView.surfaceTexture;
                Surface oldSurface = surfaceHolderView.surface;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceHolderView.surfaceTexture = surfaceTexture;
                surfaceHolderView.surface = newSurface;
                // Iterating the CopyOnWriteArrayList walks a snapshot, so sessions added or
                // removed meanwhile raise no ConcurrentModificationException.
                for (Session2 session : surfaceHolderView.sessions) {
                    session.player.setVideoSurface(newSurface);
                }
                // The old texture and surface are released only after every session player has
                // been given the new surface, so no player is left holding a released one.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            // Same bookmark confirmation as case 9, shown on this saver's host activity.
            case 18:
                AttemptScoreSaver attemptScoreSaver = (AttemptScoreSaver) target;
                Question bookmarkedQuestion = (Question) argument;
                AppUtils.showSimpleAlert(attemptScoreSaver.hostActivity, "Question: " + bookmarkedQuestion.questionId + "\nSuccessfully bookmarked!", "Bookmark");
                return;
            case 19:
                ((AttemptScoreSaver) target).startTest((ActivityContext) argument);
                return;
            case 20:
                ((DayEntryIndex) target).refreshProgress((AppConfig2) argument);
                return;
            case 21:
                Runnable runnable = (Runnable) target;
                DelegateFactory delegateFactory = (DelegateFactory) argument;
                // The finally block releases delegateFactory whether run returns or throws, and
                // any exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    delegateFactory.release();
                }
            case 22:
                Owner owner = (Owner) target;
                VideoSize videoSize = (VideoSize) argument;
                Session2 ownerSession = owner.session;
                String sessionTag = BundleKeys.TAG;
                Player player = ownerSession.player;
                // The size is stored before listeners are notified, so handlers that read
                // player.videoSize see the new value.
                player.videoSize = videoSize;
                player.listeners.sendEvent(25, new ViewCallback2(videoSize));
                return;
            case 23:
                Owner lockOwner = (Owner) target;
                FrameCounters lockTarget = (FrameCounters) argument;
                // The empty block only waits until no other thread holds lockTarget's monitor
                // before scheduling.
                synchronized (lockTarget) {
                }
                Session2 lockSession = lockOwner.session;
                String dispatcherTag = BundleKeys.TAG;
                Dispatcher2 dispatcher = lockSession.player.dispatcher;
                // Schedules, under code 1020, a CallbackAdapter wrapping lockTarget, with a token
                // made for the dispatcher's current session id.
                Token token = dispatcher.createToken(dispatcher.settings.sessionId);
                dispatcher.schedule(token, 1020, new CallbackAdapter(token, lockTarget, (byte) 9));
                return;
            case 24:
                Owner sinkOwner = (Owner) target;
                AudioSink audioSink = (AudioSink) argument;
                Session2 sinkSession = sinkOwner.session;
                String sinkTag = BundleKeys.TAG;
                // Routes the given sink into the session player's audio output.
                sinkSession.player.audioOutput.setAudioSink(audioSink);
                return;
            case 25:
                AppContext appContext = (AppContext) target;
                BaseFragment baseFragment = (BaseFragment) argument;
                BaseActivity2 activity = appContext.context;
                AttemptScoreSaver scoreSaver = (AttemptScoreSaver) baseFragment;
                AttemptResult selection = scoreSaver.examConfig;
                // Does nothing unless an exam configuration exists and AppConfig.activated is
                // set.
                if (selection != null && AppConfig.activated) {
                    scoreSaver.hostActivity = activity;
                    // A test not yet started begins at once. Otherwise the user must confirm, and
                    // Start runs case 19, which calls startTest with the same saver and activity.
                    if (!scoreSaver.testStarted) {
                        scoreSaver.startTest(activity);
                        return;
                    }
                    AppUtils.showAlertDialog(activity, "You are about to begin the test. Would you like to proceed or cancel?", "Take Test", "Start", new TimeoutTask(scoreSaver, activity, (byte) 19), "Cancel");
                    return;
                }
                return;
            case 26:
                ScreenStateController screenStateController = (ScreenStateController) target;
                AtomicBoolean active = (AtomicBoolean) argument;
                AppContextHelper wakeLockHelper = screenStateController.contextHelper;
                // Only while the flag is still set does a named background thread run the release
                // branch; type 27 lands in default.
                if (active.get()) {
                    new Thread(new TimeoutTask(wakeLockHelper, active, (byte) 27), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            default:
                AppContextHelper appContextHelper = (AppContextHelper) target;
                AtomicBoolean releaseFlag = (AtomicBoolean) argument;
                // Holding the helper's monitor makes the flag check and the release one step
                // against other code that synchronizes on appContextHelper; a cleared flag skips
                // the release.
                synchronized (appContextHelper) {
                    if (releaseFlag.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) appContextHelper.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
        }
    }
}
