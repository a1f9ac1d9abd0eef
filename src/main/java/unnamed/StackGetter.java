package unnamed;

/** Finds the caller of a class from the current stack; the default reads a Throwable's trace. */
public class StackGetter {

    /** The stack element that called target, skipping skip frames, or null when not found. */
    public StackTraceElement callerOf(Class target, int skip) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = target.getName();
        boolean inTarget = false;
        for (int i = skip + 1; i < stack.length; i++) {
            if (stack[i].getClassName().equals(name)) {
                inTarget = true;
            } else if (inTarget) {
                return stack[i];
            }
        }
        return null;
    }
}
