/*
 * Every entry goes to LogDispatcher with Level.ALL and the shared default tags and formatter, so
 * this class only decides which tag to use.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

/** Logs entries under a tag taken from the metadata, the logger name or the calling class. */
public final class PackageLogger extends RequestBase {
  public final Set tags = LogDispatcher.DEFAULT_TAGS;
  public final LogFormatter formatter = LogDispatcher.DEFAULT_FORMATTER;

  public PackageLogger(String packageName) {
    super(packageName);
  }

  
  @Override
  public final void log(LogEntry rawRecord) {
    String loggerTag = (String) rawRecord.getMetadata().get(LogTag.ANDROID_LOG_TAG);
    if (loggerTag == null) {
      // With no tag in the metadata, the inherited name given to the constructor is used.
      loggerTag = (String) name;
    }
    // Fall back to the outer class name of the log site.
    if (loggerTag == null) {
      CallerInfo logSite = rawRecord.logSite;
      if (logSite == null) {
        // Without a log site no tag can be derived, so the entry is dropped after an error is
        // logged.
        Errors.logError("cannot request log site information prior to postProcess()");
        return;
      }

      String className = logSite.getClassName();
      int nestedClassIndex = className.lastIndexOf('.');
      // Searching for '$' only after the last dot trims nested classes: a.b.Outer$Inner becomes
      // a.b.Outer, while a.b.Outer stays whole.
      int insertionIndex = className.indexOf('$', nestedClassIndex);
      if (insertionIndex >= 0) {
        className = className.substring(0, insertionIndex);
      }
      loggerTag = className;
    }

    Level level = Level.ALL;
    LogFormatter renderer = formatter;
    LogDispatcher.log(rawRecord, LoggerNames.toLoggerKey(loggerTag), level, tags, renderer);
  }

}
