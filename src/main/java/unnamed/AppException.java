package unnamed;

public final class AppException extends Exception {
    /**
     * @param message The error message detailing the cause of the error.
     */
    public AppException(String message) {
        super(message);
    }
}
