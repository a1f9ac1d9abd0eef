package unnamed;

import java.util.Iterator;

/**
 * Classes which can provide the Iterator interface should implement
 * this interface
 */
public interface IterableSource {
    /**
     * Returns a raw Iterator over the implementer's elements.
     */
    Iterator iterator();

}
