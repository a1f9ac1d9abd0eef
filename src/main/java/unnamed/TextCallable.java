/*
 * Produces its message by calling the wrapped Callable on every getMessage. Any exception,
 * including a non-String result failing the cast inside the try, is logged and yields null.
 */
package unnamed;

public final class TextCallable extends ActivationResponse {
  public final java.util.concurrent.Callable callable;

  public TextCallable(java.util.concurrent.Callable callable) {
    super(false, null, null);
    this.callable = callable;
  }

  @Override
  public final String getMessage() {
    try {
      return (String) this.callable.call();
    } catch (Exception e) {
      Checks.log(e);
      return null;
    }
  }
}
