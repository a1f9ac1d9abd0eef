/*
 * Single-method abstraction for anything that can hand over a File.
 */
package unnamed;

import java.io.File;

public interface FileSource {
    File getFile();
}
