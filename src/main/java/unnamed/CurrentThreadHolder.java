/*
 * Gives each thread its own EventLoop through a ThreadLocal, creating a ThreadStateImpl for the
 * calling thread on first request and returning that same object afterwards.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal current = new ThreadLocal();

    public static EventLoop getCurrent() {
        ThreadLocal threadLocal = current;
        EventLoop eventLoopForCurrentThread = (EventLoop) threadLocal.get();
        if (eventLoopForCurrentThread == null) {
            eventLoopForCurrentThread = new ThreadStateImpl(Thread.currentThread());
            threadLocal.set(eventLoopForCurrentThread);
        }
        return eventLoopForCurrentThread;
    }
}
