/*
 * Collects an IterableSource into a List in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceSupport {

    public static final List toList(final IterableSource iterableSource) {
        final Iterator iterator = iterableSource.iterator();
        // iterator is requested once, so a single-use source such as OnceSequence works here. An
        // empty source gives the shared EMPTY_LIST, one element gives a singleton list, and only
        // two or more elements allocate an ArrayList.
        if (!iterator.hasNext()) {
            return Collections.EMPTY_LIST;
        }

        final Object value = iterator.next();
        if (!iterator.hasNext()) {
            return ComparatorUtils.singletonList(value);
        }

        final ArrayList elements = new ArrayList();
        elements.add(value);
        while (iterator.hasNext()) {
            elements.add(iterator.next());
        }

        return elements;
    }

}
