package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * A node of a doubly linked list updated without locks: next and prev are swapped atomically at
 * NEXT_OFFSET and PREV_OFFSET. A new node links to itself, which makes it an empty list.
 */
public class LinkedNode {
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Unsafe unsafe = (Unsafe) field.get(null);
            NEXT_OFFSET = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("next"));
            PREV_OFFSET = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("prev"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object next = this;
    public volatile Object prev = this;
    public volatile boolean removed;

    private static final Object UNLINK_LOCK = new Object();

    public boolean isRemoved() {
        return removed;
    }

    /** Takes this node out of its list; false when it was already removed. */
    public synchronized boolean remove() {
        synchronized (UNLINK_LOCK) {
            if (removed) {
                return false;
            }
            removed = true;
            LinkedNode before = (LinkedNode) prev;
            LinkedNode after = (LinkedNode) next;
            before.next = after;
            after.prev = before;
            return true;
        }
    }

    /** Adds node before this one, that is at the end of the list this node heads. */
    public synchronized void addLast(LinkedNode node) {
        LinkedNode last = (LinkedNode) prev;
        node.prev = last;
        node.next = this;
        last.next = node;
        prev = node;
    }

    /** Adds node at the end unless a MarkerNode closing the list to permission is there; false then. */
    public synchronized boolean addNode(LinkedNode node, int permission) {
        Object last = prev;
        if (last instanceof MarkerNode && (((MarkerNode) last).permission & permission) != 0) {
            return false;
        }
        addLast(node);
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
