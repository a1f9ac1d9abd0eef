/*
 * Records the thread that creates each node through FutureBase.atomics and links nodes through
 * next. SENTINEL never has an owning thread.
 */
package unnamed;

public final class ThreadOwner {
  public static final ThreadOwner SENTINEL = new ThreadOwner(0);

  public volatile Thread owner;
  public volatile ThreadOwner next;

  public ThreadOwner() {
    Thread thread = Thread.currentThread();
    FutureBase.atomics.putThread(this, thread);
  }

  // Marker instance without an owning thread
  public ThreadOwner(int unused) {}
}
