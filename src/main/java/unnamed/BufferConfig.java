/*
 * Loads the channel buffer size once from a property, with 64 as the fallback.
 */
package unnamed;

public final class BufferConfig {
    public static final BufferConfig INSTANCE = new BufferConfig();

    public static final int DEFAULT_BUFFER_SIZE = (int) ConfigUtils.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
