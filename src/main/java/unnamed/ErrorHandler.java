package unnamed;

/** Decides what happens to a failure; handleError answers whether it was dealt with. */
public abstract class ErrorHandler {
    public abstract boolean handleError(Throwable error);
}
