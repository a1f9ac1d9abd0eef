/*
 * A coroutine-context element whose mode byte changes only getKey. In every other method both
 * switch branches do the same thing: delegate to the helper or pass initial and this to the
 * combine operation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

public final class OperationMode implements DbValue, ContextKey {
  public static final OperationMode ZERO = new OperationMode((byte) 0);
  public static final OperationMode ONE = new OperationMode((byte) 1);

  public final byte mode;

  public OperationMode(byte mode) {
    this.mode = mode;
  }

  @Override public final CoroutineContext minusKey(Key key) {
    switch (mode) {
      case 0:
        return ClassroomHelper.minusKey(this, key);
      default:
        return ClassroomHelper.minusKey(this, key);
    }
  }

  @Override public final CoroutineContext plus(CoroutineContext coroutineContext) {
    switch (mode) {
      case 0:
        return ClassroomHelper.plus(this, coroutineContext);
      default:
        return ClassroomHelper.plus(this, coroutineContext);
    }
  }

  @Override public final Object fold(Object initial, SuspendFunction operation) {
    switch (mode) {
      case 0:
        return operation.combine(initial, this);
      default:
        return operation.combine(initial, this);
    }
  }

  /**
   * Every mode-0 instance reports the shared ZERO as its key, so all of them count as one key. Any
   * other mode uses the instance itself, so each such instance is a separate key.
   */
  @Override public final ContextKey getKey() {
    switch (mode) {
      case 0:
        return ZERO;
      default:
        return this;
    }
  }

  @Override public final DbValue get(Key key) {
    switch (mode) {
      case 0:
        return ClassroomHelper.get(this, key);
      default:
        return ClassroomHelper.get(this, key);
    }
  }
}
