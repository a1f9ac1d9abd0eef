package unnamed;

import java.util.ArrayList;

/** A list used as a double-ended queue: added at the tail, taken from the head. */
public final class ArrayDeque2 extends ArrayList {
    public int count() {
        return size();
    }

    public void addLast(Object element) {
        add(element);
    }

    public Object removeFirstOrNull() {
        return isEmpty() ? null : remove(0);
    }
}
