/*
 * One-time gate: only the first open() call sets signaled and wakes all waiters, and later calls
 * return false. awaitSignal blocks until that happens.
 */
package unnamed;

public final class OneShotLatch {
  public final TimeSource lock;
  public boolean signaled;

  public final boolean open() {
    synchronized (this) {
      if (signaled) {
        return false;
      }
      signaled = true;
      notifyAll();
      return true;
    }
  }

  public final synchronized void awaitSignal() {
    boolean interrupted = false;
    while (!signaled) {
      try {
        lock.getClass();
        wait();
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
    // Interrupts are absorbed so the wait goes on; the interrupt flag is restored once the latch
    // is signaled.
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  public OneShotLatch(int ignored) {
    lock = TimeSource.SYSTEM;
  }
}
