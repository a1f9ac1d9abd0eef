/*
 * IOException subtype built from a message and a cause.
 */
package unnamed;

import java.io.IOException;

public final class DataException
extends IOException {
    public DataException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
