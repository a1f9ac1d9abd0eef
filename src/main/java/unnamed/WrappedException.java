/*
 * Wraps an exception together with an integer code, passing both to CodedIOException.
 */
package unnamed;

public final class WrappedException extends CodedIOException {
	
	public WrappedException(final Exception e, final int code) {
		
		super(e, code);
	}
}
