package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * {@link FilterOutputStream} whose bulk writes go straight to the underlying {@link OutputStream}.
 */
public abstract class DelegatingOutputStream extends FilterOutputStream {

	public DelegatingOutputStream(final OutputStream out) {
		super(out);
	}

	/**
	 * Bypasses FilterOutputStream's byte-at-a-time loop, so a bulk write reaches the underlying
	 * stream as one call.
	 */
	@Override
	public void write(final byte[] b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(final byte[] b, final int off, final int len) throws IOException {
		out.write(b, off, len);
	}
}
