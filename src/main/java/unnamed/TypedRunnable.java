/*
 * Bundles many unrelated deferred actions into one Runnable class. The type byte picks a case and
 * fixes how the untyped target is cast, so a mismatched pair throws ClassCastException when run.
 * Cases 0 to 28 each handle one action, and any other type value falls to the default, which
 * records PDF reading progress. The auto-scroll case reposts this same instance each frame, while
 * the countdown cases advance one tick per run.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvotro.nicev.NicePdfViewer;
import com.zenvotro.nicev.SVGButtonView;
import com.zenvotro.svggraphics.SVGView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.ProActActivity;
import com.simplecityapps.recyclerview_fastscroll.views.FastScroller;

import java.util.WeakHashMap;

// Runs one of several deferred actions on the target, chosen by type.
public final class TypedRunnable implements Runnable {
    /**
     * Values 0 to 28 select named cases; any other byte, including negatives, runs the default
     * case.
     */
    public final byte type;

    public final Object target;
    public TypedRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ActionBarContextView)this.target).showOverflowMenu();
                break;
            case 1:
                ((android.app.Activity)this.target).finish();
                break;
            case 2:
                // Auto-scroll tick for a list, which does anything only while animating is set.
                final ListAutoScroller autoScroller = (ListAutoScroller)this.target;
                final View f = autoScroller.target;
                final ScrollRamp c = autoScroller.ramp;
                if (!autoScroller.animating) {
                    break;
                }
                // The first tick after a start request restarts the ramp: start and delta times
                // become now, stopTime -1 marks that no stop is requested, and stopValue resets to
                // 0.5.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    final long startTime = c.startTime = AnimationUtils.currentAnimationTimeMillis();
                    c.stopTime = -1L;
                    c.deltaTime = startTime;
                    c.stopValue = 0.5f;
                }
                // Scrolling ends once a requested stop has fully ramped down, or when
                // shouldAnimate() returns false. For example, stopTime 1000 with rampDownDuration
                // 500 stops at any time after 1500.
                if ((c.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > c.stopTime + c.rampDownDuration) || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    break;
                }
                // A one-off ACTION_CANCEL (action 3) goes to the target view, so its own touch
                // handling ends once auto-scrolling takes over.
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    f.onTouchEvent(obtain);
                    obtain.recycle();
                }
                // A deltaTime of 0 means the ramp was never started; the reset above sets it on
                // the first tick.
                if (c.deltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                final float a = c.valueAt(currentAnimationTimeMillis);
                final long e2 = currentAnimationTimeMillis - c.deltaTime;
                c.deltaTime = currentAnimationTimeMillis;
                // Distance is elapsed milliseconds times 4a - 4a² times targetVelocity. That
                // factor is 0 at a = 0 and a = 1 and peaks at 1 for a = 0.5. For example, 16 ms at
                // a = 0.5 with velocity 2 scrolls 32 pixels, truncated to int.
                autoScroller.listView.scrollListBy((int)(e2 * (a * 4.0f - 4.0f * a * a) * c.targetVelocity));
                final WeakHashMap viewMap = ViewCompatUtils.viewMap;
                // Reposting this same instance keeps the loop going until one of the breaks above
                // ends it.
                f.postOnAnimation(this);
                break;
            case 3:
                ((CompletionListener)((ListenerHolder)((SubscriptionAction)this.target).holder).listener).onComplete();
                break;
            case 4:
                // Requeues a kind-0 PurchaseTask for the manager on its billing executor, wrapped
                // in a kind-12 BillingExecutor with false.
                final ActionStarter c2 = ((ApiCallback)this.target).manager;
                ((BillingExecutor)c2.billingClient).execute(new BillingExecutor((BillingExecutor)c2.billingClient, new PurchaseTask((byte)0, c2, false), (byte)12, false));
                break;
            case 5:
                AppUtils.showContactDialog((ProActActivity)((ActionStarter)this.target).activity, true);
                break;
            case 6:
                final ActionStarter c3 = ((ApiCallback)this.target).manager;
                c3.acknowledgePurchase((com.android.billingclient.api.Purchase)c3.pendingPurchase);
                break;
            case 7:
                // Works like case 4, but forwards the earlier task's built flag instead of false.
                final PurchaseTask purchaseTask = (PurchaseTask)this.target;
                ((BillingExecutor)((ActionStarter)purchaseTask.target).billingClient).execute(new BillingExecutor((BillingExecutor)((ActionStarter)purchaseTask.target).billingClient, new PurchaseTask((byte)0, (ActionStarter)purchaseTask.target, purchaseTask.built), (byte)12, false));
                break;
            case 8:
                // The Pair holds the sheet and the state to apply. The state is applied only if
                // the sheet is still settling, so a state reached in the meantime is kept.
                final android.util.Pair settleTarget = (android.util.Pair)this.target;
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)settleTarget.first;
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState((Integer)settleTarget.second);
                }
                break;
            case 9:
                ((ChallengeActivity)this.target).backCallback.handleBack();
                break;
            case 10:
                final TransitionEndAction endAction = (TransitionEndAction)this.target;
                endAction.container.endViewTransition(endAction.view);
                endAction.animationInfo.finish();
                break;
            case 11:
                final DialogOwner dialogOwner = (DialogOwner)this.target;
                dialogOwner.dismissListener.onDismiss(dialogOwner.dialog);
                break;
            case 12:
                // Drawer peek: slides the drawer on the callback's side to a position edgeSize
                // pixels into view.
                final DrawerDragCallback callback = (DrawerDragCallback)this.target;
                final DrawerLayout z = callback.drawerLayout;
                final int edgeSize = callback.dragHelper.edgeSize;
                final byte w = callback.gravity;
                // Gravity 3 uses the drawer found for 3; any other gravity uses the one found for
                // 5.
                final boolean b = w == 3;
                View view;
                int n;
                if (b) {
                    view = callback.findDrawer(3);
                    // For side 3, a drawer 300 wide with edgeSize 20 gives left -280, leaving 20
                    // pixels visible. The other side uses the parent width minus edgeSize, for
                    // example 1080 - 20 = 1060.
                    n = ((view != null) ? (-view.getWidth()) : 0) + edgeSize;
                }
                else {
                    view = callback.findDrawer(5);
                    n = z.getWidth() - edgeSize;
                }
                // Slides only when the drawer shows less than the peek position and its lock mode
                // is 0.
                if (view != null && ((b && view.getLeft() < n) || (!b && view.getLeft() > n))) {
                    if (z.getDrawerLockMode(view) == 0) {
                        final DrawerLayoutParams layoutParams = (DrawerLayoutParams)view.getLayoutParams();
                        callback.dragHelper.slideViewTo(view, n, view.getTop());
                        layoutParams.peeking = true;
                        z.invalidate();
                        final DrawerLayout z2 = callback.drawerLayout;
                        View w2;
                        // The drawer on the opposite side is closed with animation while this one
                        // peeks.
                        if (w == 3) {
                            w2 = callback.findDrawer(5);
                        }
                        else {
                            w2 = callback.findDrawer(3);
                        }
                        if (w2 != null) {
                            z2.closeDrawer(w2, true);
                        }
                        // childrenCanceledTouch makes the ACTION_CANCEL dispatch to every child
                        // happen at most once while that flag stays set.
                        if (!callback.childrenCanceledTouch) {
                            final long uptimeMillis2 = SystemClock.uptimeMillis();
                            final MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            for (int childCount = callback.drawerLayout.getChildCount(), i = 0; i < childCount; ++i) {
                                callback.drawerLayout.getChildAt(i).dispatchTouchEvent(obtain2);
                            }
                            obtain2.recycle();
                            callback.childrenCanceledTouch = true;
                        }
                    }
                }
                break;
            case 13:
                // Quiz countdown tick: counts the time limit down by one and updates the countdown
                // text and completion level.
                final SlideInPanel slideInPanel = (SlideInPanel)this.target;
                final int remaining = slideInPanel.initialTimeLimit;
                // A limit already at 0 makes the tick a no-op, so extra runs after expiry change
                // nothing.
                if (remaining != 0) {
                    final QuizGame game = slideInPanel.quizGame;
                    ++game.elapsedTicks;
                    slideInPanel.initialTimeLimit = remaining - 1;
                    slideInPanel.countDownView.setText(slideInPanel.initialTimeLimit + "");
                    // Completion is the remaining time over the default limit; for example, 45 of
                    // 60 gives 0.75.
                    slideInPanel.countDownView.setCompletionLevel((float)slideInPanel.initialTimeLimit / slideInPanel.defaultTimeLimit);
                    // On expiry the timer stops and any player is stopped and reset. The option
                    // for the current id (1-based, hence the -1) is marked correct and the result
                    // is submitted. A game-over dialog with a Replay button then replaces the
                    // overlay contents.
                    if (slideInPanel.initialTimeLimit <= 0) {
                        slideInPanel.countdownTimer.setRunning(false);
                        slideInPanel.quizGame.getClass();
                        final MediaPlayer player = slideInPanel.quizGame.player;
                        if (player != null) {
                            player.stop();
                            slideInPanel.quizGame.player.reset();
                        }
                        ((OptionView)slideInPanel.answerViews.get(slideInPanel.quizGame.selector.getCurrentId() - 1)).markCorrect();
                        slideInPanel.quizGame.submitResult(slideInPanel.subjectId);
                        slideInPanel.countdownTimer.setRunning(false);
                        if (!slideInPanel.quizGame.submitted) {
                            slideInPanel.quizGame.submitResult(slideInPanel.subjectId);
                        }
                        slideInPanel.quizGame.getClass();
                        slideInPanel.notifyContainer.removeAllViews();
                        final View inflate = LayoutInflater.from(slideInPanel.requireHostContext()).inflate(R.layout.million_game_start_dialog, slideInPanel.notifyContainer, false);
                        final SVGView svgView = (SVGView)inflate.findViewById(R.id.back_view);
                        svgView.setSvg(AppUtils.buildSvgRect(200, 200));
                        svgView.refresh();
                        svgView.padding = 10;
                        ((TextView)inflate.findViewById(R.id.display_text)).setText("Game over!\n\nYou correctly answered " + slideInPanel.quizGame.currentAmount + " out of " + slideInPanel.quizGame.totalAmount + ".");
                        final SVGButtonView svgButtonView = (SVGButtonView)inflate.findViewById(R.id.start_btn);
                        svgButtonView.setSvg(FileUtils.readAsset(slideInPanel.requireHostContext(), "app/svg/button.svg"));
                        svgButtonView.setText("Replay");
                        svgButtonView.applyFillGradient("");
                        slideInPanel.quizGame.getClass();
                        // Both limits are reset to 60 for the next round.
                        slideInPanel.initialTimeLimit = (slideInPanel.defaultTimeLimit = 60);
                        svgButtonView.setOnClickListener(new SkipClickListener(slideInPanel, (byte)0));
                        slideInPanel.notifyContainer.addView(inflate);
                        slideInPanel.slideNotifyOverlay(false);
                        Clock.show(inflate);
                    }
                    break;
                }
                break;
            case 14:
                // Auto-hides the fast scroller by animating offsetX, unless it is being dragged.
                final FastScroller fastScroller = (FastScroller)this.target;
                if (!fastScroller.isDragging()) {
                    // getLayoutDirectionFromLocale returns 1 for right-to-left, which flips the
                    // offset. A 40-pixel scroller slides to 40 in left-to-right layouts and to -40
                    // in right-to-left ones.
                    final int direction = android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == 1 ? -1 : 1;
                    final Animator autoHide = ObjectAnimator.ofInt((Object)fastScroller, "offsetX", new int[] { fastScroller.getWidth() * direction });
                    autoHide.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
                    autoHide.setDuration(200L);
                    autoHide.start();
                    break;
                }
                break;
            case 15:
                final ScrollbarFader fader = (ScrollbarFader)this.target;
                final ValueAnimator animator = fader.fadeAnimator;
                final int state = fader.animState;
                // State 1 cancels the running animation and state 2 goes straight on. Both then
                // fade from the current animated value to 0 over 500 ms and set state 3, while any
                // other state returns early.
                if (state == 1) {
                    animator.cancel();
                }
                else if (state != 2) {
                    break;
                }
                fader.animState = 3;
                animator.setFloatValues(new float[] { (float)animator.getAnimatedValue(), 0.0f });
                animator.setDuration(500L);
                animator.start();
                break;
            case 16:
                ((ForwardingListener)this.target).getPopup().show();
                break;
            case 17:
                ((FragmentManager)this.target).executePendingTransactions();
                break;
            case 18:
                // Cases 18 to 21 repeat cases 4 to 7 for an ActionSaver, using task kind 5, its
                // edges executor and pathA as the pending purchase.
                final ActionSaver c4 = ((PurchaseHandler)this.target).controller;
                ((BillingExecutor)c4.edges).execute(new BillingExecutor((BillingExecutor)c4.edges, new PurchaseTask((byte)5, c4, false), (byte)12, false));
                break;
            case 19:
                AppUtils.showContactDialog((BaseActivity)((ActionSaver)this.target).transforms, true);
                break;
            case 20:
                final ActionSaver c5 = ((PurchaseHandler)this.target).controller;
                c5.acknowledgePurchase((com.android.billingclient.api.Purchase)c5.pathA);
                break;
            case 21:
                final PurchaseTask purchaseTask2 = (PurchaseTask)this.target;
                ((BillingExecutor)((ActionSaver)purchaseTask2.target).edges).execute(new BillingExecutor((BillingExecutor)((ActionSaver)purchaseTask2.target).edges, new PurchaseTask((byte)5, (ActionSaver)purchaseTask2.target, purchaseTask2.built), (byte)12, false));
                break;
            case 22:
                final ClassroomViewModel controller = ((LectureMaterialFragment)this.target).activity.lectureController;
                String text = "";
                if (ListShuffler.isEmpty("")) {
                    text = controller.hashKey("");
                }
                TaskRunner.run(new StringTask(text, (byte)1), new ClassroomCallback((byte)3));
                break;
            case 23:
                // Shows the popup only while its anchor exists and is attached to a window, as a
                // non-null window token shows.
                final ListPopupWindow listPopupWindow = (ListPopupWindow)this.target;
                final View anchorView = listPopupWindow.getAnchorView();
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    listPopupWindow.show();
                    break;
                }
                break;
            case 24:
                final ObservableValue observable = (ObservableValue)this.target;
                final Object pending;
                // Taking the pending value and resetting it to NOT_SET happen together under the
                // lock, so one pending value cannot be taken twice. setValue then runs outside the
                // lock.
                synchronized (observable.lock) {
                    pending = observable.pendingValue;
                    observable.pendingValue = ObservableValue.NOT_SET;
                }
                observable.setValue(pending);
                break;
            case 25:
                // Releases a progressive period's loading resources. Each sample queue is reset
                // with true and drops its DRM session, released through the queue's own event
                // dispatcher, along with its upstream format. The extractor is then released and
                // the input reference cleared.
                final ProgressivePeriod period = (ProgressivePeriod)this.target;
                final SampleBuffer[] queues = period.sampleQueues;
                for (int length = queues.length, j2 = 0; j2 < length; ++j2) {
                    final SampleBuffer queue = queues[j2];
                    queue.reset(true);
                    final DrmSessionRef drmSession = queue.drmSession;
                    if (drmSession != null) {
                        drmSession.release(queue.eventDispatcher);
                        queue.drmSession = null;
                        queue.upstreamFormat = null;
                    }
                }
                final ExtractorHolder extractorHolder = period.extractorHolder;
                final ExtractorWrapper extractor = extractorHolder.extractor;
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }
                extractorHolder.input = null;
                break;
            case 26:
                // Countdown tick: the count drops by one and onTimeUp runs when it reaches 0. A
                // count already at 0 on entry stops the timer first.
                final CountdownFragment countdown = (CountdownFragment)this.target;
                if (countdown.state.secondsLeft == 0) {
                    countdown.timer.setRunning(false);
                }
                ++countdown.state.ticks;
                if (--countdown.state.secondsLeft == 0) {
                    countdown.onTimeUp();
                }
                // Completion is measured against 30; for example, 15 left gives 0.5.
                countdown.timerView.setCompletionLevel(countdown.state.secondsLeft / 30.0f);
                countdown.timerView.setText(countdown.state.secondsLeft + "");
                break;
            case 27:
                final MillionGameFragment millionGameFragment = (MillionGameFragment)this.target;
                final int remainingSeconds = millionGameFragment.secondsLeft;
                if (remainingSeconds != 0) {
                    ++millionGameFragment.lifelines.elapsedTicks;
                    millionGameFragment.secondsLeft = remainingSeconds - 1;
                    millionGameFragment.timerView.setText(millionGameFragment.secondsLeft + "");
                    millionGameFragment.timerView.setCompletionLevel((float)millionGameFragment.secondsLeft / millionGameFragment.totalSeconds);
                    // On expiry the timer and lifelines stop and paused.mp3 plays. The option for
                    // the current 1-based id is marked as the answer, and the game-over view is
                    // shown.
                    if (millionGameFragment.secondsLeft <= 0) {
                        millionGameFragment.timer.setRunning(false);
                        millionGameFragment.lifelines.setPlaying(false);
                        millionGameFragment.lifelines.playSound(millionGameFragment.requireHostContext(), "paused.mp3", true, false);
                        ((OptionView)millionGameFragment.options.get(millionGameFragment.lifelines.selector.getCurrentId() - 1)).markAnswer();
                        millionGameFragment.showGameOver();
                        break;
                    }
                    break;
                }
                break;
            case 28:
                final NicePdfViewer nicePdfViewer = (NicePdfViewer)this.target;
                nicePdfViewer.indicatorVisible = false;
                nicePdfViewer.renderPages(true);
                break;
            default:
                // Records reading progress for the lecture material shown in a PDF viewer.
                final PageChangeRecorder recorder = (PageChangeRecorder)this.target;
                final ClassroomSubjectActivity classroomSubjectActivity = (ClassroomSubjectActivity)recorder.activity;
                final NicePdfViewer nicePdfViewer2 = (NicePdfViewer)recorder.viewer;
                // Adding 1 to firstVisiblePage gives the page number that is stored and used for
                // the percent.
                final int page = nicePdfViewer2.firstVisiblePage + 1;
                int pageCount;
                if (nicePdfViewer2.renderer != null) {
                    pageCount = nicePdfViewer2.renderer.getPageCount();
                }
                else {
                    // The document was closed before this ran (another material was shown or the
                    // screen left), so it has no page to record.
                    break;
                }
                // Integer division truncates: page 3 of 12 gives 25, and page 5 of 12 gives 41.
                final int percent = page * 100 / pageCount;
                final PageState progress = classroomSubjectActivity.lectureController.getState(null);
                progress.pageNumber = page;
                // pageViewCount only grows here, keeping the furthest page reached even when the
                // reader goes back.
                progress.pageViewCount = Math.max(progress.pageViewCount, page);
                classroomSubjectActivity.lectureController.saveStateData(progress, null);
                classroomSubjectActivity.refreshIfStale(percent);
                break;
        }
    }
}
