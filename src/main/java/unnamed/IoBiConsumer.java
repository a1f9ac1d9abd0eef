/*
 * Two-argument callback whose accept may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoBiConsumer<T, U>
{
    void accept(T t, U u) throws IOException;
}
