/*
 * Packs a tag byte and two untyped arguments into one Runnable, so many small jobs can be queued
 * on executors and handlers without a class per job. run() switches on the tag and casts firstArg
 * and secondArg to the types that branch expects. There are 29 numbered branches, and every other
 * tag falls to the default. Some branches hand work on to other threads: tag 4 posts a tag-5
 * instance to a handler, tag 6 posts a tag-8 instance to TaskRunner.mainHandler, and tag 7 posts
 * its completion runnable there.
 */
package unnamed;

import android.media.metrics.PlaybackSession;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.StrictMode;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.ClassroomSubjectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); each value decides which types firstArg and secondArg must
     * hold.
     */
    public final byte taskId;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The caller must pick a tag whose branch casts first and second to the types actually passed;
     * otherwise run() throws ClassCastException.
     */
    public TaskRunnable(Object first, Object second, byte id) {
        this.taskId = id;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * Fixes tag 7. task runs on the calling thread and onDone is then posted to the main handler;
     * note that task goes into secondArg and onDone into firstArg.
     */
    public TaskRunnable(Runnable task, Runnable onDone) {
        this.taskId = (byte) 7;
        this.secondArg = task;
        this.firstArg = onDone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                RunTracker tracker = (RunTracker) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                // Because finish() sits in the finally block, the tracker is told the run ended
                // even when the runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.finish();
                }
            case 1:
                OneShotLatch audioSetupTask = (OneShotLatch) this.secondArg;
                // The audio service is stored in the shared static before the latch opens, so a
                // thread released by the latch finds it already set.
                NotificationHelper.audioManager = (AudioManager) ((Context) this.firstArg).getSystemService("audio");
                audioSetupTask.open();
                return;
            case 2:
                ((Owner) this.firstArg).host.player.updateSink.dispatch((PlaybackUpdate) this.secondArg);
                return;
            case 3:
                Owner owner = (Owner) this.firstArg;
                synchronized ((CounterSet) this.secondArg) {
                }
                EventLog eventLog = owner.host.player.eventLog;
                // Sends event 1013, timed with the event time worked out for the period tracker's
                // reading id.
                eventLog.sendEvent(eventLog.eventTimeFor(eventLog.periodTracker.readingId), 1013, new Action2((byte) 13));
                return;
            case 4:
                DataSeries dataSeries = (DataSeries) this.firstArg;
                // Reads the routed device on the calling thread. With no routed device (null)
                // nothing happens; otherwise the series' handler gets a tag-5 task carrying the
                // device.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.secondArg).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) dataSeries.handler).post(new TaskRunnable(dataSeries, routedDevice, (byte) 5));
                    return;
                }
                return;
            case 5:
                DataSeries targetSeries = (DataSeries) this.firstArg;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.secondArg;
                // Does nothing once the listener is cleared, when there is no emitter, or when the
                // device equals the one already recorded. Repeated routing callbacks for the same
                // device therefore cause no rebuild.
                if (((AudioRouting.OnRoutingChangedListener) targetSeries.listener) != null) {
                    StepEmitter stepEmitter = ((AudioSinkState) ((ValueHolder) targetSeries.sinkHolder).value).emitter;
                    if (stepEmitter == null || audioDeviceInfo.equals((AudioDeviceInfo) stepEmitter.routedDevice)) {
                        return;
                    }
                    stepEmitter.routedDevice = audioDeviceInfo;
                    Context context = (Context) stepEmitter.context;
                    AudioAttributesHolder audioAttributesHolder = (AudioAttributesHolder) stepEmitter.attributes;
                    List profiles = stepEmitter.currentProfiles();
                    ImmutableList defaults = AudioCapabilitySet.DEFAULTS;
                    // Registering a null receiver for the sticky HDMI audio plug action only
                    // returns the last such broadcast, or null, without subscribing. That intent
                    // feeds the capability rebuild for the new device.
                    stepEmitter.update(AudioCapabilitySet.fromIntent(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), audioAttributesHolder, audioDeviceInfo, profiles));
                    return;
                }
                return;
            case 6:
                try {
                    // The supplier is called on this thread and a tag-8 task then delivers the
                    // value to the consumer on the main handler's thread. If get() throws, the
                    // consumer is never called and the exception is only printed.
                    TaskRunner.mainHandler.post(new TaskRunnable((Consumer) this.secondArg, ((Supplier) this.firstArg).get(), (byte) 8));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    ((Runnable) this.secondArg).run();
                    TaskRunner.mainHandler.post((Runnable) this.firstArg);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                ((Consumer) this.firstArg).accept(this.secondArg);
                return;
            case 9:
                StateStore stateStore = (StateStore) this.firstArg;
                // The state is replaced on this thread before the alive check below, so the store
                // still updates when no notification can be posted.
                Object newState = stateStore.state = ((Function) this.secondArg).apply(stateStore.state);
                StateRunnable notifier = new StateRunnable(stateStore, newState, (byte) 1);
                LooperHandler looperHandler = (LooperHandler) stateStore.dispatcher;
                // only post while the handler's thread is still running
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(notifier);
                }
                return;
            case 10:
                // Runs the task under the supplied thread name, then restores the old name.
                Thread current = Thread.currentThread();
                String oldName = current.getName();
                current.setName((String) ((com.google.common.base.Supplier) this.firstArg).get());
                // Because the name is restored in the finally block, a thread from a pool does not
                // keep the borrowed name after the task throws.
                try {
                    ((Runnable) this.secondArg).run();
                } finally {
                    current.setName(oldName);
                }
                return;
            case 11:
                ChallengeActivity challengeActivity = (ChallengeActivity) this.firstArg;
                Runnable callback = (Runnable) this.secondArg;
                int defaultRound = ChallengeActivity.DEFAULT_ROUND;
                challengeActivity.ensureResultPosted(callback);
                return;
            case 12:
                ClassroomSubjectActivity classroomSubjectActivity = (ClassroomSubjectActivity) this.firstArg;
                ItemCollection selection = (ItemCollection) this.secondArg;
                int initialIndex = ClassroomSubjectActivity.INITIAL_INDEX;
                // The filter menu item is shown only when the subject has more than one topic; for
                // example, 2 topics show it and 1 hides it. This is skipped while the menu does
                // not exist yet, but the current item is shown either way.
                if (classroomSubjectActivity.optionsMenu != null) {
                    classroomSubjectActivity.optionsMenu.findItem(R.id.filterActionMenu).setVisible(classroomSubjectActivity.lectureController.subject.collectTopics().size() > 1);
                }
                classroomSubjectActivity.showMaterial(selection.currentItem());
                return;
            case 13:
                ClassroomSubjectActivity hostActivity = (ClassroomSubjectActivity) this.firstArg;
                ArrayList topics = (ArrayList) this.secondArg;
                int startIndex = ClassroomSubjectActivity.INITIAL_INDEX;
                // The fragment is looked up by its tag; the getClass() call throws
                // NullPointerException right away if no such fragment exists.
                LectureMaterialFragment lectureMaterialFragment = (LectureMaterialFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("lc_mat");
                lectureMaterialFragment.getClass();
                Iterator topicIterator = topics.iterator();
                while (topicIterator.hasNext()) {
                    lectureMaterialFragment.topicLoaderTwo.addTopic((TopicItem) topicIterator.next());
                }
                TopicLoader topicLoader = lectureMaterialFragment.topicLoaderTwo;
                topicLoader.getClass();
                // Loops over a copy of the adapter's items, so additions or removals made while
                // downloading do not affect this loop.
                Iterator downloadIterator = new ArrayList((ArrayList) topicLoader.classAdapter.items).iterator();
                while (downloadIterator.hasNext()) {
                    ((DownloadItem) downloadIterator.next()).download((ClassroomSubjectActivity) topicLoader.activity, true);
                }
                return;
            case 14:
                BaseActivity baseActivity = (ExportActivityHolder) this.firstArg;
                OnBackPressedDispatcher exportRequest = (OnBackPressedDispatcher) this.secondArg;
                int mode = ExportActivityHolder.MODE;
                // Registers a tag-0 ExportCallback that pairs the back-press dispatcher with the
                // activity on the activity's lifecycle registry.
                baseActivity.lifecycleRegistry.register(new ExportCallback(exportRequest, baseActivity, (byte) 0));
                return;
            case 15:
                DeferredProvider deferredProvider = (DeferredProvider) this.firstArg;
                ValueProvider valueProvider = (ValueProvider) this.secondArg;
                // provide() may succeed once: the provider is swapped in under the lock and the
                // pending handler detached, then handed the provider; a second call reaches
                // Errors.fail.
                if (deferredProvider.provider == DeferredProvider.EMPTY) {
                    DeferredHandler pendingHandler;
                    synchronized (deferredProvider) {
                        pendingHandler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.provider = valueProvider;
                    }
                    // handle() is called after the synchronized block ends, so the handler's work
                    // does not run while the provider's lock is held.
                    pendingHandler.handle(valueProvider);
                    return;
                }
                Errors.fail("provide() can be called only once.");
                return;
            case 16:
                LazyProviderSet providerSet = (LazyProviderSet) this.firstArg;
                ValueProvider addedProvider = (ValueProvider) this.secondArg;
                // Under the set's lock: before values exist (null), the provider is queued for
                // later; afterwards its value is fetched at once and added, so a late provider is
                // not skipped.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.providers.add(addedProvider);
                    } else {
                        providerSet.values.add(addedProvider.get());
                    }
                }
                return;
            case 17:
                PriorityThreadConfig threadConfig = (PriorityThreadConfig) this.firstArg;
                Runnable task = (Runnable) this.secondArg;
                // The priority and the optional StrictMode policy apply to the current thread
                // before the task runs and are not reset afterwards, so they remain on that
                // thread.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            case 18:
                PreacquiredDrmSession sessionRequest = (PreacquiredDrmSession) this.firstArg;
                Format trackFormat = (Format) this.secondArg;
                DrmSessionPool sessionPool = sessionRequest.manager;
                // Acquisition is skipped when the pool has no references (refCount 0) or the
                // request was already released. Otherwise a session is acquired on the pool's
                // looper, which must be non-null, and the request is tracked as active.
                if (sessionPool.refCount == 0 || sessionRequest.released) {
                    return;
                }
                sessionRequest.session = sessionPool.acquire(Preconditions.checkNotNull(sessionPool.looper), sessionRequest.eventDispatcher, trackFormat, false);
                sessionPool.activeRequests.add(sessionRequest);
                return;
            case 19:
                ((PlayerState) ((BillingExecutor) this.firstArg).playerState).videoListener.onVideoSize((VideoSize) this.secondArg);
                return;
            case 20:
                // Completes a pending task from a Callable: a normal return sets the result and
                // any Exception becomes the task's failure; an Error still escapes run().
                PendingTask pendingTask = (PendingTask) ((ValueHolder) this.secondArg).value;
                try {
                    pendingTask.setResult(((Callable) this.firstArg).call());
                    return;
                } catch (Exception e) {
                    pendingTask.setException(e);
                    return;
                }
            case 21:
                PurchaseTask purchaseTask = (PurchaseTask) this.firstArg;
                ((WebView) purchaseTask.target).evaluateJavascript((String) this.secondArg, null);
                purchaseTask.built = true;
                return;
            case 22:
                PlayerCore playerCore = (PlayerCore) this.firstArg;
                PendingUpdate pendingUpdate = (PendingUpdate) this.secondArg;
                // Subtracts this update's acknowledgements from the outstanding count, and the
                // snapshot is applied only when the count reaches zero. For example, 3 pending
                // minus an update of 2 leaves 1, so the method returns without applying.
                int remainingAcks = playerCore.pendingAcks - pendingUpdate.ackCount;
                playerCore.pendingAcks = remainingAcks;
                boolean discontinuity = true;
                // The discontinuity flag and reason persist across updates until an update that
                // brings the count to zero consumes them.
                if (pendingUpdate.hasDiscontinuity) {
                    playerCore.pendingReason = pendingUpdate.reason;
                    playerCore.hasPendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    TimelineBase timelineBase = ((PlaybackSnapshot) pendingUpdate.snapshot).timeline;
                    // True only when the current timeline has content and the new one is empty; in
                    // that case the masked index and position reset to -1 and 0.
                    boolean becameEmpty = !playerCore.playbackState.timeline.isEmpty() && timelineBase.isEmpty();
                    int windowIndex = -1;
                    // Equals Long.MIN_VALUE + 1 and is passed unchanged unless a discontinuity
                    // position is computed below.
                    long positionUs = -9223372036854775807L;
                    if (becameEmpty) {
                        playerCore.maskedIndex = -1;
                        playerCore.maskedPositionMs = 0L;
                    }
                    if (!timelineBase.isEmpty()) {
                        List children = Arrays.asList(((MultiSourceTimeline) timelineBase).childTimelines);
                        // The new timeline must have exactly one child per source holder, or
                        // checkState throws IllegalStateException. Each holder then takes the
                        // child at its own index.
                        Preconditions.checkState(children.size() == playerCore.holders.size());
                        for (int i = 0; i < children.size(); i++) {
                            ((SourceHolder) playerCore.holders.get(i)).timeline = (TimelineBase) children.get(i);
                        }
                    }
                    if (playerCore.hasPendingDiscontinuity) {
                        boolean bothEmpty = ((PlaybackSnapshot) pendingUpdate.snapshot).timeline.isEmpty() && playerCore.playbackState.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackSnapshot) pendingUpdate.snapshot).periodId.matches(playerCore.playbackState.periodId);
                        boolean samePosition = ((PlaybackSnapshot) pendingUpdate.snapshot).startPositionUs == playerCore.playbackState.currentPositionUs;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period id matches and the start position equals the current position.
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            windowIndex = playerCore.currentIndex();
                            // For a non-ad period in a non-empty timeline, the period's offset in
                            // its window is added. For example, start 5,000,000 us plus offset
                            // 1,000,000 us gives 6,000,000 us. Ads or an empty timeline use the
                            // start position as is.
                            if (!timelineBase.isEmpty() && !((PlaybackSnapshot) pendingUpdate.snapshot).periodId.isAd()) {
                                long startPositionUs = ((PlaybackSnapshot) pendingUpdate.snapshot).startPositionUs;
                                Object periodUid = ((PlaybackSnapshot) pendingUpdate.snapshot).periodId.uid;
                                TimelinePeriod periodInfo = playerCore.scratchPeriod;
                                timelineBase.getPeriodByUid(periodUid, periodInfo);
                                positionUs = startPositionUs + periodInfo.positionInWindowUs;
                            } else {
                                positionUs = ((PlaybackSnapshot) pendingUpdate.snapshot).startPositionUs;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // The flag is cleared before applying, so the next update starts without a
                    // pending discontinuity; pendingReason is kept until another discontinuity
                    // overwrites it.
                    playerCore.hasPendingDiscontinuity = false;
                    playerCore.applyUpdate((PlaybackSnapshot) pendingUpdate.snapshot, 1, discontinuity, playerCore.pendingReason, positionUs, windowIndex, false);
                    return;
                }
                return;
            case 23:
                ((IntentHandler) this.firstArg).handle((Intent) this.secondArg);
                return;
            case 24:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.firstArg;
                TaskSource taskSource = (TaskSource) this.secondArg;
                try {
                    // Tasks.await blocks until the token task completes and throws if called on
                    // the main thread, so this branch must run off it. Any failure is recorded on
                    // the task source instead of escaping.
                    taskSource.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e) {
                    taskSource.task.setException(e);
                    return;
                }
            case 25:
                ImageFetcher fetcher = (ImageFetcher) this.firstArg;
                TaskSource fetchSource = (TaskSource) this.secondArg;
                try {
                    // Any Exception from fetch() fails the task source's task rather than escaping
                    // run().
                    fetchSource.setResult(fetcher.fetch());
                    return;
                } catch (Exception e) {
                    fetchSource.task.setException(e);
                    return;
                }
            case 26:
                ((JobInfoSchedulerService) this.firstArg).jobFinished((JobParameters) this.secondArg, false);
                return;
            case 27:
                ArrayList pathsToDelete = (ArrayList) this.firstArg;
                ArrayList cachedNames = (ArrayList) this.secondArg;
                // Each listed path is deleted directly and the boolean result is ignored. Each
                // named cache file is then removed only if it exists, and missing files are passed
                // over silently.
                Iterator deleteIterator = pathsToDelete.iterator();
                while (deleteIterator.hasNext()) {
                    new File((String) deleteIterator.next()).delete();
                }
                Iterator cacheIterator = cachedNames.iterator();
                while (cacheIterator.hasNext()) {
                    File cached = FileUtils.cacheFile((String) cacheIterator.next());
                    if (cached.exists()) {
                        cached.delete();
                    }
                }
                return;
            case 28:
                ActionSaver actionSaver = (ActionSaver) this.firstArg;
                // Opens the URL string using the activity held in the saver's transforms field.
                AppUtils.openUrl((BaseActivity2) actionSaver.transforms, (String) this.secondArg);
                return;
            default:
                ((PlaybackSession) this.firstArg).reportTrackChangeEvent((TrackChangeEvent) this.secondArg);
                return;
        }
    }
}
