package unnamed;

/**
 * Both locks are shared by every subclass; onReset does nothing unless overridden.
 */
public abstract class SharedPair {
  public static final Lock primary = new Lock();
  public static final Lock secondary = new Lock();

  public void onReset() {}
}
