package unnamed;

import java.io.IOException;

/** Decodes the file or stream a request names. */
public interface FileDecoder {
    Object decode(SourceRequest request) throws IOException;
}
