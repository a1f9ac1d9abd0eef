/*
 * Implements four suspend lambdas in one class, selected by caseId. combine makes a fresh instance
 * through create, binding the first argument as receiver and the second as completion. It then
 * calls invokeSuspend with UnitValue.INSTANCE. captured holds the value each lambda closes over,
 * and its expected type depends on caseId.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CoroutineLambda extends SuspendBlock implements SuspendFunction {

    /**
     * Set by create on each fresh instance and read by invokeSuspend. An instance not made by
     * create keeps a null receiver.
     */
    public Object receiver;
    public final byte caseId;
    public final Object captured;

    public CoroutineLambda(Object captured, ContinuationCallback completion, byte caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        switch (caseId) {
            case 0: {
                Outcome outcome = (Outcome) p1;
                // A new instance is built for every call, so concurrent calls never share a
                // receiver field.
                return ((CoroutineLambda) create((ContinuationCallback) p2, outcome)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope2 scope = (CoroutineScope2) p1;
                ((CoroutineLambda) create((ContinuationCallback) p2, scope)).invokeSuspend(Unit.INSTANCE);
                throw null;
            }
            case 2: {
                CoroutineScope2 scope = (CoroutineScope2) p1;
                return ((CoroutineLambda) create((ContinuationCallback) p2, scope)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                DatabaseWriter writer = (DatabaseWriter) p1;
                return ((CoroutineLambda) create((ContinuationCallback) p2, writer)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final ContinuationCallback create(ContinuationCallback completion, Object p1) {
        switch (caseId) {
            case 0: {
                // The copy keeps this instance's captured value and caseId, cast to the type that
                // case expects. A captured value of another type fails here with
                // ClassCastException.
                CoroutineLambda lambda = new CoroutineLambda((Outcome) captured, completion, (byte) 0);
                lambda.receiver = p1;
                return lambda;
            }
            case 1: {
                CoroutineLambda lambda = new CoroutineLambda((AtomicReference) captured, completion, (byte) 1);
                lambda.receiver = p1;
                return lambda;
            }
            case 2: {
                CoroutineLambda lambda = new CoroutineLambda((SuspendFunction) captured, completion, (byte) 2);
                lambda.receiver = p1;
                return lambda;
            }
            default: {
                CoroutineLambda lambda = new CoroutineLambda((Set) captured, completion, (byte) 3);
                lambda.receiver = p1;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (caseId) {
            case 0: {
                ComparatorUtils.checkNotNull($result);
                Outcome outcome = (Outcome) receiver;
                // True only when the receiver is a SuccessOutcome whose rank is at most the
                // captured outcome's rank. Any other Outcome gives false.
                return outcome instanceof SuccessOutcome && outcome.priority <= ((Outcome) captured).priority;
            }
            case 1: {
                ComparatorUtils.checkNotNull($result);
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                throw null;
            }
            case 2: {
                ComparatorUtils.checkNotNull($result);
                CoroutineContext scopeContext = ((CoroutineScope2) receiver).getCoroutineContext();
                // The PRIMARY element of the receiver's context is used as the event loop. The
                // cast fails if that element is of another type.
                DbValue element = scopeContext.get(ContextKey.PRIMARY);
                EventLoop eventLoop = (EventLoop) element;
                DeferredResult deferred = AndroidUtils.newDefaultInstance();
                BuilderCoroutine source = new BuilderCoroutine(deferred, (SuspendFunction) captured, null, (byte) 8);
                CoroutineContext combined = ChartUtils.withContext(DefaultDispatcher.INSTANCE, eventLoop, true);
                DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
                // CoroutineDefaults.EMPTY is appended only when the combined context is not
                // already that object and has no PRIMARY element.
                CoroutineContext newContext = combined != defaultDispatcher && combined.get(ContextKey.PRIMARY) == null
                        ? combined.plus(defaultDispatcher) : combined;
                CoroutineBase coroutine = new ScopedCoroutine(newContext, true);
                // The coroutine is passed as its own receiver, with source as the body it starts.
                coroutine.start(StartMode.UNDISPATCHED, coroutine, source);
                Object result;
                // Runs the event loop until the deferred result is no longer suspended.
                while (deferred.peekState() instanceof IncompleteState) {
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Returns what runLoop produces. An InterruptedException restores the
                        // thread's interrupt flag and ends the wait with an unchecked exception.
                        result = ComparatorUtils.runLoop(eventLoop, new BlockingSuspend(deferred, null, (byte) 3));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new RuntimeException(e);
                    }
                    return result;
                }
                // Reached when the deferred had already left the suspended state before the loop
                // was entered.
                result = deferred.getResult();
                return result;
            }
            default: {
                ComparatorUtils.checkNotNull($result);
                Set keys = ((DatabaseWriter) receiver).getEntries().keySet();
                // names starts from CollectionUtils.copyOf of the raw keys and then gains each
                // CacheKey's key string, so a required name can match either form.
                ArrayList names = new ArrayList<>(CollectionUtils.copyOf(keys));
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    names.add(((CacheKey) iterator.next()).key);
                }
                Set required = (Set) captured;
                boolean missing = false;
                // Returns true when required is Markers.ANY or when any required name is absent.
                // An empty required set gives false. Example: required {"a"} with an entry whose
                // key is "a" gives false.
                if (required != Markers.ANY) {
                    if (!required.isEmpty()) {
                        for (Object name : required) {
                            if (!names.contains((String) name)) {
                                missing = true;
                                break;
                            }
                        }
                    }
                } else {
                    missing = true;
                }
                return missing;
            }
        }
    }
}
