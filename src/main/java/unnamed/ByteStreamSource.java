package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * A source of bytes, such as a file or an HTTP connection: opened for a StreamSpec (answering the
 * length, or -1 when unknown), read in pieces (-1 at the end) and closed.
 */
public interface ByteStreamSource {
    long open(StreamSpec spec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws SourceReadException, StreamException, LoadException, TransferException,
            InputException, ReadInterruptedException;

    void close() throws IOException;

    Uri currentUri();

    Map responseHeaders();

    void addListener(CodecCallbacks listener);
}
