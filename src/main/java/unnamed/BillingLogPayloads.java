/*
 * Static helpers that turn billing outcomes and exceptions into logging messages and short text.
 * Each builder method fills a generated message builder field by field and returns the built
 * message. If anything throws, it logs a warning under the "BillingLogger" tag and returns null,
 * so callers must accept null.
 */
package unnamed;

public abstract class BillingLogPayloads {

  public static final int NONE;

  static {
    NONE = 0;
    int defaults = BillingDefaults.value;
  }

  /**
   * Gives "SimpleClassName:message", cut to its first 40 characters; a null message leaves just
   * "SimpleClassName:". Example: an IOException with message "timeout" gives
   * "IOException:timeout", 19 characters and kept whole. Null input returns null.
   */
  public static String describeException(Exception failure) {
    if (failure == null) {
      return null;
    }
    try {
      String className = failure.getClass().getSimpleName();
      String message = failure.getMessage();
      String logString = className + ":" + (message == null ? "" : message);
      int logLevel = BillingLog.logLevel;
      int MAX_EXCEPTION_INFO_LENGTH = 40;
      if (logString.length() > MAX_EXCEPTION_INFO_LENGTH) {
        logString = logString.substring(0, MAX_EXCEPTION_INFO_LENGTH);
      }
      return logString;
    } catch (Throwable t) {
      BillingLog.warn("BillingLogger", "Unable to get truncated exception info", t);
      return null;
    }
  }

  public static FailureLog buildEventPayload(
      int eventType,
      int relatedOriginModuleSubCode,
      BillingOutcome originModule,
      String description,
      BroadcastAction callerAction) {
    try {
      // Build typed blob
      ResultDetailsBuilder blobBuilder = ResultDetails.newBuilder();
      int newBlobEvent = originModule.responseCode;
      // Every direct write to builder.instance is preceded by copyOnWrite; keep that pairing when
      // adding fields.
      blobBuilder.copyOnWrite();
      ResultDetails.setResponseCode((ResultDetails) blobBuilder.instance, newBlobEvent);
      String descrip = originModule.debugMessage;
      blobBuilder.copyOnWrite();
      ResultDetails.setDebugMessage((ResultDetails) blobBuilder.instance, descrip);
      int errorCode = originModule.subCode;
      // Sub-code, module code and description are optional: zero or null leaves the field unset.
      if (errorCode != 0) {
        blobBuilder.copyOnWrite();
        ResultDetails.setSubCode((ResultDetails) blobBuilder.instance, errorCode);
      }
      if (eventType != 0) {
        blobBuilder.copyOnWrite();
        ResultDetails.setModuleCode((ResultDetails) blobBuilder.instance, eventType);
      }
      if (description != null) {
        blobBuilder.copyOnWrite();
        ResultDetails.setDescription((ResultDetails) blobBuilder.instance, description);
      }
      // Build outer log blob
      FailureLogBuilder logBuilder = FailureLog.newBuilder();
      logBuilder.setDetails(blobBuilder);
      logBuilder.copyOnWrite();
      FailureLog.setLogCode((FailureLog) logBuilder.instance, relatedOriginModuleSubCode);
      BroadcastAction newLogSize = BroadcastAction.BROADCAST_ACTION_UNSPECIFIED;
      // An UNSPECIFIED action leaves the field unset. A null callerAction throws here and, like
      // any failure, ends in the catch with a null result.
      if (!callerAction.equals(newLogSize)) {
        logBuilder.copyOnWrite();
        FailureLog.setBroadcastAction((FailureLog) logBuilder.instance, callerAction);
      }
      return (FailureLog) logBuilder.build();
    } catch (Throwable t) {
      BillingLog.warn("BillingLogger", "Unable to create logging payload", t);
    }
    return null;
  }

  /**
   * Builds a ResponseLog holding the response code and, unless it is UNSPECIFIED, the action. Only
   * Exception is caught here, so an Error still propagates.
   */
  public static ResponseLog buildErrorPayload(int responseCode, BroadcastAction actionSpecific) {
    try {
      ResponseLogBuilder errorBuilder = ResponseLog.newBuilder();
      errorBuilder.copyOnWrite();
      ResponseLog.setEventType((ResponseLog) errorBuilder.instance, responseCode);
      BroadcastAction serviceSize = BroadcastAction.BROADCAST_ACTION_UNSPECIFIED;
      if (!actionSpecific.equals(serviceSize)) {
        errorBuilder.copyOnWrite();
        ResponseLog.setBroadcastAction((ResponseLog) errorBuilder.instance, actionSpecific);
      }
      ResponseLog errorOutro = (ResponseLog) errorBuilder.build();
      return errorOutro;
    } catch (Exception t) {
      BillingLog.warn("BillingLogger", "Unable to create logging payload", t);
      return null;
    }
  }
}
