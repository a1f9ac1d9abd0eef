/*
 * Two process-wide reentrant locks shared by every subclass, plus an onReset hook that does
 * nothing unless overridden.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SharedPair {
  public static final Lock primary = new ReentrantLock();
  public static final Lock secondary = new ReentrantLock();

  public void onReset() {}
}
