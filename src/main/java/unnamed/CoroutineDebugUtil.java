/*
 * Static initialization fixes recoveryMode at 0 and looks up the canonical names of
 * ContinuationBase and of this class. Each lookup runs inside a try that wraps any Throwable in a
 * Failure.
 */
package unnamed;

public abstract class CoroutineDebugUtil {
    public static final int recoveryMode;

    static {
        recoveryMode = 0;
        Throwable throwable = new Exception();
        String simpleName = ComparatorUtils.class.getSimpleName();
        StackTraceElement stackTraceElement = throwable.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object object;
        try {
            object = ContinuationBase.class.getCanonicalName();
        }
        catch (Throwable throwable2) {
            object = new Failure(throwable2);
        }
        // When NullCheck.exceptionOf reports an exception for the lookup result, the fixed Kotlin
        // class name is used in place of the looked-up one.
        String baseContinuationName = (String) (NullCheck.exceptionOf(object) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : object);
        Object object2;
        try {
            object2 = CoroutineDebugUtil.class.getCanonicalName();
        }
        catch (Throwable throwable3) {
            object2 = new Failure(throwable3);
        }
        String recoveryName = (String) (NullCheck.exceptionOf(object2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : object2);
    }
}
