/*
 * Exception that keeps a Play services Status and builds its message as the status code, a colon
 * and a space, then the status message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException
extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(StatusException.describe(status));
        this.status = status;
    }

    private static String describe(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        // A null status message becomes empty, so a code alone yields text like "7: ".
        if (message == null) {
            message = "";
        }
        int codeLength = String.valueOf(code).length();
        int messageLength = String.valueOf(message).length();
        StringBuilder stringBuilder = new StringBuilder(codeLength + 2 + messageLength).append(code).append(": ").append(message);
        return stringBuilder.toString();
    }
}
