/*
 * Keeps one LifecycleSource's state and moves observers to it, leaving the per-observer stepping
 * to LifecycleTransition: kind 0 steps down and kind 1 steps up. The observer map sits in the
 * primary slot of a kind-3 DefaultEntry. setCurrentState changes the state and runs sync, unless a
 * sync is already running, in which case it only flags the change. sync repeats its two walks
 * until no flag is set and cuts a walk short when one is. Reaching DESTROYED clears the map.
 */
package unnamed;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * The lifecycle state of one activity. Each change of state brings every observer level with it
 * through LifecycleTransition: down newest first, then up oldest first, again while a new change
 * arrived during the walk.
 */
public final class LifecycleTracker {
    public final WeakReference<LifecycleSource> owner;
    /** Kind 3: primary holds the ObserverMap of observers to their ObserverWithState. */
    public final DefaultEntry observers;
    public final ArrayList<Lifecycle.State> parentStates = new ArrayList<>();
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public boolean newEventOccurred;
    public boolean handlingEvent;

    public LifecycleTracker(LifecycleSource owner) {
        this.owner = new WeakReference<>(owner);
        this.observers = new DefaultEntry(null, new ObserverMap(), null, (byte) 3);
    }

    public void checkMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Throws unless called on the main looper's thread, naming the method in the message.
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    /** Adds observer and brings it up to the current state at once. */
    public void register(LifecycleObserver observer) {
        ObserverMap map = (ObserverMap) observers.primary;
        if (map.containsKey(observer)) {
            return;
        }
        // The observer starts at INITIALIZED, or at DESTROYED when the source is already
        // destroyed, so nothing is sent to it in that case.
        Lifecycle.State initial = state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
        ObserverWithState withState = new ObserverWithState(observer, initial);
        map.put(observer, withState);
        LifecycleSource source = owner.get();
        if (source != null) {
            // The observer is wrapped as a single map entry, so the up transition steps it exactly
            // as sync steps existing entries.
            new LifecycleTransition(this, source, (byte) 1).transform(new AbstractMap.SimpleEntry<Object, Object>(observer, withState));
        }
    }

    public void setCurrentState(Lifecycle.State next) {
        if (state == next) {
            return;
        }
        // No down event leaves INITIALIZED, so a jump straight to DESTROYED is refused.
        if (state == Lifecycle.State.INITIALIZED && next == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("no event down from " + state);
        }
        state = next;
        // A change arriving during a walk is picked up by sync's repeat loop instead of starting a
        // nested walk.
        if (handlingEvent) {
            newEventOccurred = true;
            return;
        }
        handlingEvent = true;
        sync();
        handlingEvent = false;
        // The map is cleared only after sync, so every observer first steps down to DESTROYED.
        if (state == Lifecycle.State.DESTROYED) {
            ((ObserverMap) observers.primary).clear();
        }
    }

    private void sync() {
        LifecycleSource source = owner.get();
        if (source == null) {
            return;
        }
        do {
            newEventOccurred = false;
            // Each pass copies the map afresh, so observers added or removed during the last pass
            // are seen.
            ArrayList<Map.Entry<Object, Object>> entries = new ArrayList<>(((ObserverMap) observers.primary).entrySet());
            LifecycleTransition down = new LifecycleTransition(this, source, (byte) 0);
            // Both walks stop as soon as newEventOccurred is set; the remaining observers are
            // handled in the next pass, against the newest state.
            for (int i = entries.size() - 1; i >= 0 && !newEventOccurred; i--) {
                down.transform(entries.get(i));
            }
            LifecycleTransition up = new LifecycleTransition(this, source, (byte) 1);
            for (int i = 0; i < entries.size() && !newEventOccurred; i++) {
                up.transform(entries.get(i));
            }
        } while (newEventOccurred);
    }
}
