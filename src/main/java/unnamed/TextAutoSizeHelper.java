package unnamed;

import java.lang.reflect.Method;

/** Reads hidden TextView state through reflection. */
public final class TextAutoSizeHelper {
    private TextAutoSizeHelper() {
    }

    /** Calls the named no-argument method of target; on any failure gives back defaultValue. */
    public static Object invokeOrDefault(Object target, String methodName, Object defaultValue) {
        try {
            Method method = null;
            for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass()) {
                try {
                    method = c.getDeclaredMethod(methodName);
                } catch (NoSuchMethodException e) {
                    // Look in the superclass.
                }
            }
            if (method == null) {
                return defaultValue;
            }
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
