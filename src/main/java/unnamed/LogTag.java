/*
 * Source-retention annotation, dropped after compilation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTag {
   /**
    * Describes the "android_log_tag" key with a String value type.
    */
   AnnotationDescriptor ANDROID_LOG_TAG = new AnnotationDescriptor("android_log_tag", String.class, false, false);
}
