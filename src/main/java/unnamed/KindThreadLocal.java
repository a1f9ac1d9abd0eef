/*
 * The first get on each thread builds its value from kind. Kind 1 gives a RecursionGuard at depth
 * 0, kind 2 gives 0L, kind 3 gives a new ThreadState also recorded in a shared registry, and any
 * other kind gives a new Random.
 */
package unnamed;

import java.util.Random;
import java.util.WeakHashMap;

/** A thread-local whose initial value depends on {@link #kind}. */
public final class KindThreadLocal extends ThreadLocal {
	public final byte kind;

	public KindThreadLocal(final byte kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final Object initialValue() {
		switch (kind) {
			case 1:
				RecursionGuard recursionGuard = new RecursionGuard();
				recursionGuard.depth = 0;
				return recursionGuard;
			case 2:
				return 0L;
			case 3:
				Checks2.checkThread(Thread.currentThread());
				ThreadState threadState = new ThreadState();
				threadState.active = false;
				threadState.holder = null;
				Thread currentThread = Thread.currentThread();
				WeakHashMap weakHashMap = ThreadStateRegistry.states;
				// The registry map is shared by all threads, so the put is synchronized on it.
				// Being a WeakHashMap, it drops an entry once its thread is no longer strongly
				// reachable.
				synchronized (weakHashMap) {
					weakHashMap.put(currentThread, threadState);
				}
				return threadState;
			default:
				return new Random();
		}
	}
}
