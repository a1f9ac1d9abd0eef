/*
 * Declares one Boolean option, do_not_log_to_logcat, as an AnnotationDescriptor.
 */
package unnamed;

/** Logging options. */
public abstract class LogOptions {
    public static final AnnotationDescriptor doNotLogToLogcat =
            new AnnotationDescriptor("do_not_log_to_logcat", Boolean.class, false, false);
}
