/*
 * Applied to one map entry pairing a LifecycleObserver with its ObserverWithState, this moves that
 * observer's state toward the registry's state one event at a time. Each step pushes a state onto
 * registry.parentStates, dispatches the event and pops the state again. The walk stops early with
 * j62.a when the registry flags a new event or the observer is no longer in its map. When a state
 * has no event in the requested direction, it reports the state and returns null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

public final  class LifecycleTransition implements Transformer {
    public final  byte direction;
    public final  LifecycleTracker registry;
    public final  LifecycleSource observer;
    public LifecycleTransition(LifecycleTracker registry, LifecycleSource observer,byte direction) {
        this.direction = direction;
        this.registry = registry;
        this.observer = observer;
    }
    @Override
    public final Object transform(Object e) {
        // j62.a is the value returned on every path except the unexpected-state one.
        byte directionOfCallReturn = this.direction;
        Unit unit = Unit.INSTANCE;
        LifecycleSource observer = this.observer;
        LifecycleTracker registry = this.registry;
        Map.Entry entry = (Map.Entry)e;
        // 0 moves the observer down to the registry state, anything else moves it up
        switch (directionOfCallReturn){
            case 0:{
                LifecycleObserver key = (LifecycleObserver)entry.getKey();
                ObserverWithState observerWithState = (ObserverWithState)entry.getValue();
                // Enum compareTo follows ordinal order. The loop re-reads the observer's state on
                // each pass, so it ends only once dispatchEvent has brought it level with the
                // registry or an early exit fires.
                while (observerWithState.state.compareTo(registry.state) > 0) {
                    ArrayList arrayList = registry.parentStates;
                    // Checked before every step, so a newly flagged event ends the walk and leaves
                    // the observer part-way.
                    if (!registry.newEventOccurred) {
                        DefaultEntry observers = registry.observers;
                        // An observer removed from the map, for example during an earlier
                        // dispatch, gets no further events.
                        if (((ObserverMap)observers.primary).contains(key)) {
                            Lifecycle.State state = observerWithState.state;
                            // Ordinal 2 takes ON_DESTROY, 3 takes ON_STOP and 4 takes ON_PAUSE;
                            // any other ordinal has no downward event. For example, an observer at
                            // ordinal 4 receives ON_PAUSE first.
                            int event = state.ordinal();
                            Lifecycle.Event lifecycleEvent = null;
                            if (event != 2) {
                                if (event != 3) {
                                    if (event == 4) {
                                        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
                                    }
                                } else {
                                    lifecycleEvent = Lifecycle.Event.ON_STOP;
                                }
                            } else {
                                lifecycleEvent = Lifecycle.Event.ON_DESTROY;
                            }
                            if (lifecycleEvent != null) {
                                // The downward walk pushes the event's target state, while the
                                // upward walk pushes the current state. The pop after dispatch
                                // keeps parentStates balanced.
                                arrayList.add(lifecycleEvent.getTargetState());
                                observerWithState.dispatchEvent(observer, lifecycleEvent);
                                ListUtils.removeLast(arrayList);
                            } else {
                                // Returns null rather than j62.a, so the caller can tell this case
                                // from a normal finish.
                                ReflectionLogger.reportUnexpected(observerWithState.state, "no event down from ");
                                return null;
                            }
                        } else {
                            return unit;
                        }
                    } else {
                        return unit;
                    }
                }
                return unit;
            }
            default:{
                LifecycleObserver key = (LifecycleObserver)entry.getKey();
                ObserverWithState observerWithState = (ObserverWithState)entry.getValue();
                while (observerWithState.state.compareTo(registry.state) < 0) {
                    ArrayList arrayList = registry.parentStates;
                    if (!registry.newEventOccurred) {
                        DefaultEntry observers = registry.observers;
                        if (((ObserverMap)observers.primary).contains(key)) {
                            arrayList.add(observerWithState.state);
                            Lifecycle.State state = observerWithState.state;
                            // Ordinal 1 takes ON_CREATE, 2 takes ON_START and 3 takes ON_RESUME;
                            // any other ordinal has no upward event.
                            int event = state.ordinal();
                            Lifecycle.Event lifecycleEvent = null;
                            if (event != 1) {
                                if (event != 2) {
                                    if (event == 3) {
                                        lifecycleEvent = Lifecycle.Event.ON_RESUME;
                                    }
                                } else {
                                    lifecycleEvent = Lifecycle.Event.ON_START;
                                }
                            } else {
                                lifecycleEvent = Lifecycle.Event.ON_CREATE;
                            }
                            if (lifecycleEvent == null) {
                                ReflectionLogger.reportUnexpected(observerWithState.state, "no event up from ");
                                return null;
                            }
                            observerWithState.dispatchEvent(observer, lifecycleEvent);
                            ListUtils.removeLast(arrayList);
                        } else {
                            return unit;
                        }
                    } else {
                        return unit;
                    }
                }
                return unit;
            }
        }
    }
}
