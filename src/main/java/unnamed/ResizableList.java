/*
 * Random-access list that can produce a list sized to a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ResizableList extends List, RandomAccess {
    ResizableList withCapacity(int i);
}
