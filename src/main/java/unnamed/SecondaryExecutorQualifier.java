package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the secondary background executor among the app's components. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SecondaryExecutorQualifier {
}
