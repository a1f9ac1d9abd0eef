package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of encoded messages. */
public final class EncodingUtils {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private EncodingUtils() {
    }
}
