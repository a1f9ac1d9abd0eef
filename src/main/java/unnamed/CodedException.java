/*
 * Final subtype that passes message, cause and code unchanged to CodedIOException.
 */
package unnamed;

public final class CodedException extends CodedIOException {

    public CodedException(String msg, Exception exception, int code) {
        super( msg, exception, code );
    }

}
