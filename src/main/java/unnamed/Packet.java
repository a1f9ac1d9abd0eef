package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Message being assembled: a header value and fields by number.
 */
public final class Packet {
    public int header;
    public final Map<Integer, Object> fields = new HashMap<>();

    public final void setHeader(int header) {
        this.header = header;
    }

    public final void putField(int number, Object value) {
        fields.put(number, value);
    }
}
