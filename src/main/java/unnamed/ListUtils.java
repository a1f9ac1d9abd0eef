package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small list helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : new ArrayList();
    }

    /** A modifiable copy of a message list, with room for twice its size (10 when empty). */
    public static MessageList mutableCopyOf(MessageList list) {
        int size = list.size();
        return (MessageList) ((ResizableList) list).withCapacity(size == 0 ? 10 : size + size);
    }

    public static ImmutableList copyOf(List list) {
        return ImmutableList.copyOf(list);
    }

    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
