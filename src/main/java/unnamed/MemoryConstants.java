package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    /**
     * Always zero.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // refers to libcore's Memory class when this class is initialized
        final Class<Memory> memoryClass = Memory.class;
    }
}
