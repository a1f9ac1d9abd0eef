package unnamed;

import java.io.IOException;

/**
 * An input that media is read from; read gives the number of bytes read, or -1 at the end.
 */
public interface nb0 {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
