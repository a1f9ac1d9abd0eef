/*
 * Checked exception that pairs a StreamFormat with either a wrapped cause or a message.
 */
package unnamed;

public final class ProcessingException extends Exception {
   public final StreamFormat errorInfo;

   public ProcessingException(Exception exception, StreamFormat errorInfo) {
      super(exception);
      this.errorInfo = errorInfo;
   }

   public ProcessingException(String message, StreamFormat errorInfo) {
      super(message);
      this.errorInfo = errorInfo;
   }
}
