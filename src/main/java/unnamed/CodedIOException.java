/*
 * IOException that carries an integer code, set by every constructor alongside an optional message
 * and cause.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException
extends IOException {
    public final int code;

    public CodedIOException(Exception exception, int n) {
        super(exception);
        this.code = n;
    }

    public CodedIOException(int n) {
        this.code = n;
    }

    public CodedIOException(String string, Exception exception, int n) {
        super(string, exception);
        this.code = n;
    }
}
