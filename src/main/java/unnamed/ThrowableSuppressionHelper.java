/*
 * Finds Throwable's public addSuppressed(Throwable) once, when the class is initialized, and keeps
 * it in addSuppressedMethod, or null when no such method exists.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Holds Throwable's {@code addSuppressed(Throwable)} method, looked up reflectively.
 */
public abstract class ThrowableSuppressionHelper {
  /** The method, or null where Throwable has none. */
  public static final Method addSuppressedMethod;

  static {
    Method[] throwableMethods = Throwable.class.getMethods();

    Method addSuppressedMethodCached = null;
    for (Method m : throwableMethods) {
      if (m.getName().equals("addSuppressed")) {
        Class<?>[] params = m.getParameterTypes();
        // Both the name and the single Throwable parameter must match, so any other overload with
        // that name is skipped.
        if (params.length == 1 && params[0].equals(Throwable.class)) {
          addSuppressedMethodCached = m;
          break;
        }
      }
    }
    addSuppressedMethod = addSuppressedMethodCached;

    // getSuppressed is searched as well; the result is not kept
    for (Method m : throwableMethods) {
      if (m.getName().equals("getSuppressed")) {
        break;
      }
    }
  }

}
