package unnamed;

import java.nio.ByteBuffer;

/**
 * One unit of an AV1 stream: its type and payload.
 */
public final class ParseInput {
    public final int type;
    public final ByteBuffer payload;

    public ParseInput(int type, ByteBuffer payload) {
        this.type = type;
        this.payload = payload;
    }
}
