package unnamed;

import java.io.IOException;

/** How one message class is written field by field through a writer, and its encoded size. */
public interface MessageSchema {
    void writeTo(Object message, Object writer) throws IOException;

    int getSerializedSize(Object message);
}
