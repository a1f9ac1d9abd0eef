/*
 * Runs one deferred action chosen by a byte tag, with a single untyped payload cast to whatever
 * that tag's branch expects. Several branches re-post a fresh instance of the same tag with the
 * same payload after 50 ms, which turns the class into a frame loop for two animations; the task
 * object stored on the payload is the pending step. Other branches rebuild a toolbar menu, deliver
 * a delayed tap, time out futures, RPCs or wake locks, and drive a measurement component's
 * background and initialization sequences. The payload type must match the tag, or `run` fails
 * with a ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zenvotro.svggraphics.SVGView;
import com.gallatec.qualera.SelectExamActivity;
import com.gallatec.qualera.StudyPlanActivity;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

// Runnable that performs one of several deferred actions, selected by its tag.
public final class DispatchTask implements Runnable {
   /**
    * Selects the branch in `run`; it is fixed at construction, so one instance always performs the
    * same action.
    */
   public final byte tag;
   /**
    * Branch-specific argument, cast differently per tag; it is mutable because tag 22 clears it
    * after its first effective run.
    */
   public Object payload;

   /**
    * Tag 16: rejects a null host up front, so the sign-out event later has somewhere to go.
    */
   public DispatchTask(SignOutHost host) {
      this.tag = 16;
      Objects.requireNonNull(host);
      this.payload = host;
   }

   /**
    * General form used for re-posting, for example `new DispatchTask(scheduler, (byte) 1)`; the
    * caller must pair the tag with a payload of the matching type.
    */
   public DispatchTask(Object payload, byte tag) {
      this.tag = tag;
      this.payload = payload;
   }

   /**
    * Tag 24: only the controller is kept; the boolean does not affect the task.
    */
   public DispatchTask(UploadController controller, boolean flag) {
      this.tag = 24;
      this.payload = controller;
   }

   /**
    * Tag 22 starts with a null payload; until a holder is assigned, `run` returns without doing
    * anything.
    */
   public DispatchTask() {
      this.tag = 22;
   }

   /**
    * Tag 17: the owner is only null-checked and the task becomes the payload.
    */
   public DispatchTask(Owner owner, Task task) {
      this.tag = 17;
      Objects.requireNonNull(owner);
      this.payload = task;
   }

   /**
    * Tag 28: only the controller is stored; the options argument is not used.
    */
   public DispatchTask(MeasurementController controller, Options options) {
      this.tag = 28;
      this.payload = controller;
   }

   @Override
   public final void run() {
      // Tags 0 to 28 have explicit branches; every other value falls to `default`, which expects
      // an ExecutionException payload.
      switch (this.tag) {
      case 0:
         ((ChallengeRoundFragment) this.payload).updateViews();
         return;
      case 1:
         {
            // One 50 ms frame of a scheduler that plays transform animations on SVG nodes.
            PendingScheduler scheduler = (PendingScheduler) this.payload;
            BatchedDraw session = scheduler.session;
            // The scheduler's clock advances a fixed 50 per tick, matching the post delay below.
            scheduler.offset += 50;
            LinkedHashMap pending = scheduler.pending;
            // The loop walks a copy of the keys, so `pending.remove(entry)` further down cannot
            // break the iteration.
            for (Iterator iterator = new LinkedHashMap<>(pending).keySet().iterator(); iterator.hasNext();) {
               ScheduledEntry entry = (ScheduledEntry) iterator.next();
               // Each map value is the clock offset at which that entry starts. For example, a
               // start of 100 at offset 150 gives elapsed 50.
               int elapsed = scheduler.offset - ((Integer) pending.get(entry)).intValue();
               // Entries whose start has not been reached, where elapsed is zero or less, are left
               // untouched this frame.
               if (elapsed > 0) {
                  AnimationHost animator = entry.animator;
                  SvgNode node = entry.node;
                  // An entry keeps updating while it is within its duration or not yet marked
                  // finished, so the frame that overshoots the duration is still drawn once.
                  if (elapsed <= entry.duration || !entry.finished) {
                     Matrix matrix = new Matrix();
                     RectF bounds = entry.bounds;
                     float left = bounds.left;
                     float top = bounds.top;
                     PointF origin = new PointF(left, top);
                     RectF scaledBounds = new RectF(entry.bounds);
                     ScaleCurve scaleCurve = entry.scaleCurve;
                     if (scaleCurve != null) {
                        if (elapsed >= 0) {
                           PointF scaleOrigin = new PointF(origin.x, origin.y);
                           PointF scale;
                           if (elapsed < 0) {
                              scale = new PointF(1.0F, 1.0F);
                           } else {
                              // Linear blend between start and end scale. With start 1, end 2 and
                              // fraction 0.5, the scale is 0.5*2 + 0.5*1 = 1.5.
                              float fraction = scaleCurve.fraction(elapsed);
                              float remaining = 1.0F - fraction;
                              PointF startScale = scaleCurve.startScale;
                              float startX = startScale.x * remaining;
                              PointF endScale = scaleCurve.endScale;
                              float scaleX = endScale.x * fraction + startX;
                              float startY = remaining * startScale.y;
                              float scaleY = endScale.y * fraction + startY;
                              scale = new PointF(scaleX, scaleY);
                           }
                           // Scaling is anchored at the bounds' top-left corner, so that corner
                           // stays fixed while width and height grow.
                           matrix.postScale(scale.x, scale.y, scaleOrigin.x, scaleOrigin.y);
                           float scaledLeft = scaledBounds.left;
                           float scaledTop = scaledBounds.top;
                           // The scaled bounds keep the same left and top. A width of 40 at scale
                           // 1.5 gives right = left + 60.
                           float right = scaledBounds.width() * scale.x + scaledLeft;
                           float bottom = scaledBounds.height() * scale.y + scaledBounds.top;
                           scaledBounds = new RectF(scaledLeft, scaledTop, right, bottom);
                        }
                     }
                     FloatValueHolder rotation = entry.rotation;
                     if (rotation != null) {
                        if (elapsed >= 0) {
                           PointF pivot = entry.pivot;
                           // Without an explicit pivot, rotation turns about the centre of the
                           // already scaled bounds, so scaling must be applied first.
                           if (pivot == null) {
                              float centerX = scaledBounds.centerX();
                              float centerY = scaledBounds.centerY();
                              pivot = new PointF(centerX, centerY);
                           }
                           float angle;
                           if (elapsed < 0) {
                              angle = 0.0F;
                           } else {
                              float fraction = rotation.fraction(elapsed);
                              // Angle runs from 0 up to `rotation.value` as the fraction goes from
                              // 0 to 1.
                              angle = fraction * rotation.value + (1.0F - fraction) * 0.0F;
                           }
                           matrix.postRotate(angle, pivot.x, pivot.y);
                        }
                     }
                     // Composition order: base, then the animated scale and rotation, then the
                     // entry's local transform, all wrapped by the outer transform.
                     Matrix combined = new Matrix(entry.baseTransform);
                     combined.preConcat(matrix);
                     combined.preConcat(entry.localTransform);
                     Matrix outer = new Matrix(entry.outerTransform);
                     outer.preConcat(combined);
                     node.properties.transform = outer;
                     // The style transform additionally has the local transform in front of the
                     // full outer result, so it differs from the properties transform.
                     Matrix local = new Matrix(entry.localTransform);
                     local.preConcat(outer);
                     node.style.transform = local;
                     // The animator hears about every drawn frame; `finish` is called only once
                     // elapsed reaches the duration.
                     animator.update(elapsed, entry.duration);
                     if (elapsed >= entry.duration) {
                        animator.finish();
                        entry.finished = true;
                     }
                  }
                  // Finished entries leave the pending map, so later ticks skip them.
                  if (entry.finished) {
                     pending.remove(entry);
                  }
               }
            }
            // Progress is reported as the current offset against `maxEnd`, the end of the latest
            // animation.
            if (session != null) {
               session.onProgress(scheduler.offset, scheduler.maxEnd);
            }
            // Another tick is scheduled only while the clock is short of `maxEnd` and the
            // scheduler is not paused. The new task is stored on the scheduler as its listener.
            if (scheduler.offset < scheduler.maxEnd) {
               if (!scheduler.paused) {
                  DispatchTask next = scheduler.listener = new DispatchTask(scheduler, (byte) 1);
                  scheduler.handler.postDelayed(next, 50L);
               }
            } else {
               if (session != null) {
                  session.onFinished();
               }
               // Reaching the end pauses the scheduler, which stops any further re-posting.
               scheduler.paused = true;
            }
            return;
         }
      case 2:
         {
            // One 50 ms frame of a fling-like pan and zoom of an SVGView.
            ZoomAnimation animation = (ZoomAnimation) this.payload;
            animation.frames++;
            // Elapsed time grows by 50 per frame and is clamped to the duration, so the last frame
            // lands exactly on it.
            int elapsed = animation.elapsed += 50;
            short duration = animation.duration;
            int clamped = animation.elapsed = Math.min(elapsed, duration);
            float velocity = animation.velocity;
            float acceleration = animation.acceleration;
            float seconds = clamped / 1000.0F;
            // Distance travelled under constant acceleration, 0.5*a*t² + v*t, floored at 0 and
            // normalized by the total distance. For v = 2, a = 0 and t = 0.5 s, the distance is 1,
            // and progress is 1/distance.
            float progress = Math.max(0.0F, acceleration * 0.5F * seconds * seconds + velocity * seconds) / animation.distance;
            PointF start = animation.start;
            float startX = start.x;
            PointF end = animation.end;
            // The current focus point is interpolated from start toward end using that progress.
            float x = MathHelper.interpolate(end.x, startX, progress, startX);
            float startY = start.y;
            float y = MathHelper.interpolate(end.y, startY, progress, startY);
            // Zoom compounds per frame. A per-frame factor of 1.1 gives 1.1³ ≈ 1.33 after three
            // frames.
            float zoom = (float) Math.pow(animation.zoomPerFrame, animation.frames);
            Matrix matrix = new Matrix(animation.baseMatrix);
            // The base matrix is moved by the focus point's offset from the start and then scaled
            // about the new point, so the point under the focus stays put while zooming.
            matrix.postTranslate(x - startX, y - startY);
            matrix.postScale(zoom, zoom, x, y);
            SVGView view = animation.view;
            view.matrix = matrix;
            // Frames continue while time remains. The `finished` flag suppresses re-posting but
            // still lets the current frame refresh.
            if (animation.elapsed < duration) {
               if (!animation.finished) {
                  DispatchTask next = animation.nextStep = new DispatchTask(animation, (byte) 2);
                  animation.handler.postDelayed(next, 50L);
               }
               view.refresh(true);
            } else {
               // The final frame still refreshes the view before the animation is marked finished.
               view.refresh(true);
               animation.finished = true;
            }
            return;
         }
      case 3:
         {
            // The search plate and submit area show the focused state of the query text.
            SearchView searchView = (SearchView) this.payload;
            // Focus is read from the query text field, not from the SearchView itself.
            boolean focused = searchView.findViewById(androidx.appcompat.R.id.search_src_text).hasFocus();
            int[] stateSet = focused ? new int[]{android.R.attr.state_focused} : android.util.StateSet.NOTHING;
            // The same state set is applied to both backgrounds so that they change together;
            // views with no background are skipped.
            for (int id : new int[]{androidx.appcompat.R.id.search_plate, androidx.appcompat.R.id.submit_area}) {
               android.graphics.drawable.Drawable background = searchView.findViewById(id).getBackground();
               if (background != null) {
                  background.setState(stateSet);
               }
            }
            searchView.invalidate();
         }
         return;
      case 4:
         ((SelectExamActivity) this.payload).backStackListener.handleBack();
         return;
      case 5:
         ((StaggeredGridLayoutManager) this.payload).invalidateSpanAssignments();
         return;
      case 6:
         {
            // The activity held by the setup task is used as the context to start the study plan
            // screen.
            Context context = ((ClassroomSetupTask) this.payload).activity;
            context.startActivity(new Intent(context, StudyPlanActivity.class));
            return;
         }
      case 7:
         ((Toolbar) this.payload).showOverflowMenu();
         return;
      case 8:
         {
            // Rebuilds the toolbar's options menu from the window callback.
            GestureController controller = (GestureController) this.payload;
            Window.Callback windowCallback = controller.windowCallback;
            DecorToolbar toolbar = controller.toolbar;
            // Menu callbacks are attached only on the first rebuild, and the flag prevents
            // installing them twice.
            if (!controller.menuCallbacksSet) {
               toolbar.setMenuCallbacks(new PurchaseTask(controller), new MenuCallbackHelper(controller, (byte) 9));
               controller.menuCallbacksSet = true;
            }
            Menu menu = toolbar.getMenu();
            Renderer renderer;
            // Only a menu that is a Renderer can pause change notifications; for any other menu,
            // the rebuild notifies on every change.
            if (menu instanceof Renderer) {
               renderer = (Renderer) menu;
            } else {
               renderer = null;
            }
            if (renderer != null) {
               renderer.stopDispatchingItemsChanged();
            }
            // Notifications stay suspended while the menu is cleared and refilled. The `finally`
            // block resumes them even if a callback throws.
            try {
               menu.clear();
               // If creating or preparing panel 0 declines, the partially filled menu is cleared,
               // leaving it empty rather than half-built.
               if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                  menu.clear();
               }
            } finally {
               if (renderer != null) {
                  renderer.startDispatchingItemsChanged();
               }
            }
            return;
         }
      case 9:
         {
            TouchGestureHandler handler = (TouchGestureHandler) this.payload;
            // The delayed tap fires only if it is still pending and no pointer is down; a new
            // touch in the meantime suppresses it.
            if (handler.pending && handler.activePointers == 0) {
               // Clearing `pending` first means a second run of this task cannot deliver the same
               // tap again.
               handler.pending = false;
               TouchGestureListener listener = handler.listener;
               PointF lastPoint = handler.lastPoint;
               listener.onTap(lastPoint.x, lastPoint.y);
            }
            return;
         }
      case 10:
         {
            String value = (String) this.payload;
            // The string is wrapped in a background task whose result goes to a classroom
            // callback.
            TaskRunner.execute(new StringTask(value, (byte) 1), new ClassroomCallback((byte) 3));
            return;
         }
      case 11:
         ((StateTarget) this.payload).apply(0);
         return;
      case 12:
         {
            ViewPager pager = (ViewPager) this.payload;
            // Settles the pager: its pages are laid out again around the current item.
            pager.requestLayout();
            return;
         }
      case 13:
         {
            AppContext page = (AppContext) this.payload;
            // Reads the page's full HTML from its web view. The result arrives asynchronously in
            // HtmlCallback.
            page.webView.evaluateJavascript("document.documentElement.outerHTML", new HtmlCallback(page));
            return;
         }
      case 14:
         ((Session) this.payload).close();
         return;
      case 15:
         {
            // The payload is a helper whose own payload is the session, and the log goes to that
            // session's connection.
            Connection connection = ((Session) ((MenuCallbackHelper) this.payload).payload).connection;
            String message = connection.getClass().getName().concat(" disconnecting because it was signed out.");
            ((Logger) connection).write(message);
            return;
         }
      case 16:
         {
            // Emits a signed-out event with code 4 and no further data.
            SignedOut event = new SignedOut(4, null, null);
            ((SignOutHost) this.payload).events.emit(event);
            return;
         }
      case 17:
         throw null;
      case 18:
         {
            WakeLockHolder holder = (WakeLockHolder) this.payload;
            Object lock;
            lock = holder.lock;
            // Checking and releasing happen under the holder's lock so that a concurrent acquire
            // or release cannot interleave.
            synchronized (lock) {
               if (holder.isHeld()) {
                  Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                  holder.forceRelease();
                  // If the lock is still held after the forced release, the holder is set to state
                  // 1 and its release is completed by hand.
                  if (holder.isHeld()) {
                     holder.state = 1;
                     holder.finishRelease();
                  }
               }
            }
            return;
         }
      case 19:
         {
            IOException timeout = new IOException("TIMEOUT");
            // Fails the RPC with a TIMEOUT IOException. The warning is logged only if `fail`
            // reports that it took effect, so an already answered call stays quiet.
            if (((TaskSource) this.payload).fail(timeout)) {
               Log.w("Rpc", "No response");
            }
            return;
         }
      case 20:
         {
            DatabaseHelper helper = (DatabaseHelper) this.payload;
            try {
               SQLiteDatabase database = helper.openDatabase();
               ContentValues values = new ContentValues();
               // A null where-clause makes the update touch every row, resetting elapsed_time to 0
               // across the whole table.
               values.put("elapsed_time", Long.valueOf(0L));
               database.update("raw_events", values, null, null);
            } catch (SQLiteException e) {
               // SQLite errors are logged and swallowed, so a failed reset does not propagate to
               // the caller.
               AppLogger logger = ((AppCore) helper.core).logger;
               AppCore.requireInit(logger);
               logger.errors.error(e, "Failed to remove elapsed times from raw events table");
            }
            return;
         }
      case 21:
         {
            SessionState state = (SessionState) this.payload;
            Packet packet = state.packet;
            // The header is reset to 0 before field 24 is filled with the default key, and the
            // same key is then applied to the state.
            packet.setHeader(0);
            Key key = Keys.defaultKey;
            packet.putField(24, key);
            state.applyKey(key);
            return;
         }
      case 22:
         {
            // Timeout task for a future that mirrors an input future: it either copies the
            // finished input's result or fails the holder with a timeout.
            FutureHolder holder = (FutureHolder) this.payload;
            if (holder != null) {
               com.google.common.util.concurrent.ListenableFuture input = holder.inputFuture;
               if (input != null) {
                  // Clearing the payload makes any later run of this same task a no-op.
                  this.payload = null;
                  if (input.isDone()) {
                     Object value = holder.value;
                     // A null value means the holder is still unset; a non-null value means the
                     // holder already completed, possibly by cancellation.
                     if (value == null) {
                        if (input.isDone()) {
                           Object result = FutureHolder.getDoneValue(input);
                           // The compare-and-set from null means only the first writer's result is
                           // stored, and completion listeners run only if this write won.
                           if (FutureUpdater.updater.casValue(holder, null, result)) {
                              FutureHolder.complete(holder);
                           }
                           return;
                        }
                        Listener listener = new Listener(holder, input);
                        if (FutureUpdater.updater.casValue(holder, null, listener)) {
                           try {
                              input.addListener(listener, DirectExecutor.INSTANCE);
                              return;
                           } catch (Throwable e) {
                              ErrorResult failure;
                              try {
                                 failure = new ErrorResult(e);
                              } catch (Exception | Error inner) {
                                 failure = ErrorResult.FAILURE;
                              }
                              FutureUpdater.updater.casValue(holder, listener, failure);
                              return;
                           }
                        }
                        value = holder.value;
                     }
                     // If the holder was cancelled, the cancellation is forwarded to the input
                     // with the same interrupt choice.
                     if (value instanceof Cancellation) {
                        input.cancel(((Cancellation) value).mayInterrupt);
                     }
                  } else {
                     // Input not yet done: this is the timeout path.
                     try {
                        Delayed timer = holder.timeoutFuture;
                        holder.timeoutFuture = null;
                        String message = "Timed out";
                        String fullMessage;
                        try {
                           if (timer != null) {
                              // A ready timer reports a zero or negative delay; its absolute value
                              // is how late this task ran. A delay of -25 gives 25 ms, which
                              // exceeds 10 and is mentioned in the message.
                              long overdue = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                              if (overdue > 10L) {
                                 message = "Timed out (timeout delayed by " + overdue + " ms after scheduled time)";
                              }
                           }
                           // Building the message calls `input.toString()`, which runs arbitrary
                           // code and may throw.
                           fullMessage = message + ": " + input.toString();
                        } catch (Throwable e) {
                           // If composing the message fails, the holder still gets a plain timeout
                           // failure before the throwable is rethrown.
                           Timeout timeout = new Timeout(message);
                           ErrorResult failure = new ErrorResult(timeout);
                           if (FutureUpdater.updater.casValue(holder, null, failure)) {
                              FutureHolder.complete(holder);
                           }
                           throw e;
                        }
                        // Normal path: the holder fails with the detailed message unless it
                        // already has a value.
                        Timeout timeout = new Timeout(fullMessage);
                        ErrorResult failure = new ErrorResult(timeout);
                        if (FutureUpdater.updater.casValue(holder, null, failure)) {
                           FutureHolder.complete(holder);
                        }
                     } finally {
                        // The input is always cancelled with interruption, whether or not the
                        // holder accepted the timeout.
                        input.cancel(true);
                     }
                  }
               }
            }
            return;
         }
      case 23:
         {
            LockHolder holder = (LockHolder) this.payload;
            // Processing runs while holding the holder's lock, serializing it with other users of
            // that lock.
            synchronized (holder.lock) {
               ((PendingWork) holder.worker).process();
            }
            return;
         }
      case 24:
         ((UploadController) this.payload).service.scheduleUpload();
         return;
      case 25:
         {
            ServiceOps ops = ((ServiceHolder) this.payload).ops;
            Context context = ((AppCore) ops.core).context;
            // Passes a component name built from the app context and a fixed service class name.
            ops.onComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
            return;
         }
      case 26:
         {
            ServiceOps ops = ((ServiceHolder) this.payload).ops;
            EventQueue queue = ((AppCore) ops.core).eventQueue;
            AppCore.requireInit(queue);
            // The lookup is deferred: a tag 25 task with the same payload is queued on the app's
            // event queue instead of running here.
            queue.enqueue(new DispatchTask(this.payload, (byte) 25));
            return;
         }
      case 27:
         {
            BackgroundEvent event = (BackgroundEvent) this.payload;
            TimedTask task = (TimedTask) event.source.tracker;
            task.checkMain();
            AppCore core = (AppCore) task.core;
            AppLogger logger = core.logger;
            Context context = core.context;
            AppCore.requireInit(logger);
            // Handles the app moving to the background.
            logger.info.log("Application going to the background");
            Prefs prefs = core.prefs;
            AppCore.requireReady(prefs);
            // The background flag is stored in preferences and also set on the task, so both
            // persisted state and in-memory state reflect it.
            prefs.backgroundFlag.set(true);
            task.checkMain();
            task.backgrounded = true;
            Settings settings = core.settings;
            // Engagement is recorded up to the event's uptime and its timer is cancelled, except
            // when settings are restricted.
            if (!settings.isRestricted()) {
               long uptime = event.uptime;
               EngagementTracker engagement = task.timer;
               engagement.recordEngagement(uptime, false, false);
               ((EngagementTimer) engagement.exception).cancel();
            }
            long timestamp = event.timestamp;
            AppCore.requireInit(logger);
            logger.details.error(timestamp, "Application backgrounded at: timestamp_millis");
            ServiceComponent lifecycle = core.lifecycle;
            AppCore.requireActive(lifecycle);
            lifecycle.checkMain();
            AppCore lifecycleCore = (AppCore) lifecycle.core;
            lifecycle.checkInitialized();
            ServiceOps ops = lifecycleCore.serviceOps();
            ops.checkMain();
            ops.checkInitialized();
            // Older service versions are skipped when the service is available
            serviceCall: {
               // A service request is sent unless the service is available and the config version
               // is below 242600; the labelled break skips only that request.
               if (ops.isServiceAvailable()) {
                  Config config = ((AppCore) ops.core).config;
                  AppCore.requireReady(config);
                  if (config.getVersion() < 242600) {
                     break serviceCall;
                  }
               }
               ServiceOps requestOps = lifecycleCore.serviceOps();
               requestOps.checkMain();
               requestOps.checkInitialized();
               ServiceRequest request = requestOps.createRequest(true);
               requestOps.post(new ServiceCallTask(requestOps, request, (byte) 2));
            }
            // Batch upload scheduling happens only with this flag enabled.
            if (settings.isEnabled(null, Flags.SGTM_ENABLED)) {
               Config config = core.config;
               AppCore.requireReady(config);
               long latency;
               // A config match fixes the minimum latency at 1000 ms; otherwise the latency is
               // read from settings for this package.
               if (config.matches(context.getPackageName(), settings.appId)) {
                  latency = 1000L;
               } else {
                  latency = settings.getLong(context.getPackageName(), Flags.SGTM_LATENCY);
               }
               AppCore.requireInit(logger);
               logger.verbose.error(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
               AppCore.requireStarted(core.batchUploader);
               core.batchUploader.schedule(latency);
            }
            return;
         }
      case 28:
         {
            MeasurementController controller = (MeasurementController) this.payload;
            controller.signals().checkMain();
            // Initialization order: each component is created with the controller, has `init()`
            // called, and is only then stored on it.
            controller.adapter = new MultiRoleAdapter(controller);
            DatabaseHelper database = new DatabaseHelper(controller);
            database.init();
            controller.database = database;
            CacheOwner cacheOwner = controller.cacheOwner;
            Settings settings = controller.settings();
            InitChecks.check(cacheOwner);
            settings.cacheOwner = cacheOwner;
            Uploader uploader = new Uploader(controller);
            uploader.init();
            controller.uploader = uploader;
            Throttle throttle = new Throttle(controller);
            throttle.init();
            controller.throttle = throttle;
            AckHandler ackHandler = new AckHandler(controller, (byte) 1);
            ackHandler.init();
            controller.ackHandler = ackHandler;
            UploadScheduler scheduler = new UploadScheduler(controller);
            scheduler.init();
            controller.scheduler = scheduler;
            controller.uploadController = new UploadController(controller);
            // Registered and initialized counts are compared. A mismatch is logged, but
            // initialization still completes.
            if (controller.registeredCount != controller.initializedCount) {
               controller.logger().errors.errorWithArgs("Not all upload components initialized", controller.registeredCount, controller.initializedCount);
            }
            // Marked as initialized before the cleanup and upload steps below run.
            controller.initialized.set(true);
            controller.logger().verbose.log("UploadController is now fully initialized");
            controller.signals().checkMain();
            DatabaseHelper helper = controller.database;
            MeasurementController.ensureInit(helper);
            helper.cleanUp();
            DatabaseHelper staleHelper = controller.database;
            MeasurementController.ensureInit(staleHelper);
            staleHelper.checkMain();
            staleHelper.checkInitialized();
            // Stale trigger URI cleanup runs only when the database is ready and the TTL flag is
            // non-zero.
            if (staleHelper.isReady()) {
               Flag ttl = Flags.STALE_URI_TTL;
               if (((Long) ttl.get(null)).longValue() != 0L) {
                  SQLiteDatabase db = staleHelper.openDatabase();
                  AppCore core = (AppCore) staleHelper.core;
                  // Because of `abs`, rows too far in the past or in the future are deleted. With
                  // now 10000 and a TTL of 3000, a timestamp of 6000 (difference 4000) is deleted
                  // and 8000 is kept.
                  int deleted = db.delete("trigger_uris",
                        "abs(timestamp_millis - ?) > cast(? as integer)",
                        new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(ttl.get(null))});
                  if (deleted > 0) {
                     AppLogger logger = core.logger;
                     AppCore.requireInit(logger);
                     logger.verbose.error(deleted, "Deleted stale trigger uris. rowsDeleted");
                  }
               }
            }
            // The upload start time is written only the first time, when it is still 0.
            if (controller.uploader.startTime.get() == 0L) {
               TimestampPref startTime = controller.uploader.startTime;
               startTime.set(System.currentTimeMillis());
            }
            // An upload is scheduled as the last step, after all components exist.
            controller.scheduleUpload();
            return;
         }
      default:
         {
            // Unwraps the ExecutionException and rethrows its cause as an unchecked
            // RuntimeException.
            Throwable cause = ((ExecutionException) this.payload).getCause();
            throw new RuntimeException(cause);
         }
      }
   }
}
