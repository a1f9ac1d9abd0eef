/*
 * Tracks one owner's lifecycle state and keeps each observer's ObserverWithState in step with it.
 * moveToState sets the new state and runs sync, which walks observers newest to oldest sending
 * down events, then oldest to newest sending up events. A state change that arrives during a walk
 * is only recorded, and it triggers another pass. The owner is held weakly, and once it is gone no
 * events are sent. Reaching DESTROYED empties the observer map.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the lifecycle state of one owner and brings every added observer level with it, one event
 * at a time: up in the order observers were added, down in reverse order.
 */
public final class LifecycleRegistry {
    public final WeakReference<ResultProvider> owner;
    public final ObserverMap observers;
    public Lifecycle.State state;
    public boolean handlingEvent;
    private boolean newEventOccurred;

    public LifecycleRegistry(ResultProvider owner) {
        this.owner = new WeakReference<>(owner);
        this.observers = new ObserverMap();
        this.state = Lifecycle.State.INITIALIZED;
    }

    public final Lifecycle.State getCurrentState() {
        return state;
    }

    public final void addObserver(LifecycleObserver observer) {
        // A new observer starts at INITIALIZED, or at DESTROYED if the owner is already destroyed,
        // in which case it receives no events.
        Lifecycle.State initialState = state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
        ObserverWithState withState = new ObserverWithState(observer, initialState);
        // An observer added twice keeps its first wrapper, and the new one is dropped.
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, withState);
        ResultProvider lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            return;
        }
        // A new observer is brought up to the current state at once.
        while (withState.state.compareTo(state) < 0 && observers.contains(observer)) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(withState.state);
            if (event == null) {
                throw new IllegalStateException("no event up from " + withState.state);
            }
            // Each dispatch moves the wrapper's state one step. The loop rechecks membership, so
            // an observer removed in its own callback gets no further events.
            withState.dispatchEvent(lifecycleOwner, event);
        }
    }

    public final void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public final void handleLifecycleEvent(Lifecycle.Event event) {
        moveToState(event.getTargetState());
    }

    public final void setCurrentState(Lifecycle.State newState) {
        moveToState(newState);
    }

    public final void moveToState(Lifecycle.State next) {
        if (state == next) {
            return;
        }
        // INITIALIZED has no down event, so going straight to DESTROYED is refused.
        if (state == Lifecycle.State.INITIALIZED && next == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("no event down from " + state);
        }
        state = next;
        // A change made from inside a callback only flags another pass, and the outer call's loop
        // syncs to the latest state without starting a nested walk.
        if (handlingEvent) {
            newEventOccurred = true;
            return;
        }
        handlingEvent = true;
        do {
            newEventOccurred = false;
            sync();
        } while (newEventOccurred);
        handlingEvent = false;
        // Observers are dropped only after the walk, so each one first receives its down events to
        // DESTROYED.
        if (state == Lifecycle.State.DESTROYED) {
            observers.clear();
        }
    }

    public final void sync() {
        ResultProvider lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            return;
        }
        // The entries are copied so that callbacks adding or removing observers cannot break the
        // iteration; removals are caught by the contains checks. Going from RESUMED to CREATED, an
        // observer at RESUMED gets ON_PAUSE, then ON_STOP.
        ArrayList<Map.Entry<Object, Object>> entries = new ArrayList<>(observers.entrySet());
        // Moving down walks the newest observers first.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Map.Entry<Object, Object> entry = entries.get(i);
            ObserverWithState withState = (ObserverWithState) entry.getValue();
            while (withState.state.compareTo(state) > 0 && observers.contains(entry.getKey())) {
                Lifecycle.Event event = Lifecycle.Event.downFrom(withState.state);
                if (event == null) {
                    throw new IllegalStateException("no event down from " + withState.state);
                }
                withState.dispatchEvent(lifecycleOwner, event);
            }
        }
        for (Map.Entry<Object, Object> entry : entries) {
            ObserverWithState withState = (ObserverWithState) entry.getValue();
            while (withState.state.compareTo(state) < 0 && observers.contains(entry.getKey())) {
                Lifecycle.Event event = Lifecycle.Event.upFrom(withState.state);
                if (event == null) {
                    throw new IllegalStateException("no event up from " + withState.state);
                }
                withState.dispatchEvent(lifecycleOwner, event);
            }
        }
    }
}
