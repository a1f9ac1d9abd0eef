/*
 * Chainable sink for strings and booleans; each write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Writer {
    Writer writeString(String value) throws IOException;

    Writer writeBoolean(boolean value) throws IOException;
}
