/*
 * Records the thread that creates each node through FutureBase.atomics and links nodes through
 * next. SENTINEL never has an owning thread.
 */
package unnamed;

public final class WaiterNode {
  public static final WaiterNode SENTINEL = new WaiterNode(0);

  public volatile Thread owner;
  public volatile WaiterNode next;

  public WaiterNode() {
    Thread thread = Thread.currentThread();
    FutureBase.atomics.lazySetThread(this, thread);
  }

  // Marker instance without an owning thread
  public WaiterNode(int unused) {}
}
