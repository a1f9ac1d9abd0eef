package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Linked map of nodes in insertion order that may change while it is iterated: each removal is
 * reported to the iterators still open.
 */
public class NodeList2 implements Iterable {
    public Node2 head;
    public Node2 tail;
    public int size;
    private final WeakHashMap<BaseIterator, Boolean> iterators = new WeakHashMap<>();

    public Node2 find(Object key) {
        Node2 node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /** The value already held for key, or null after adding key with value. */
    public Object putIfAbsent(Object key, MapValue value) {
        Node2 existing = find(key);
        if (existing != null) {
            return existing.value;
        }
        Node2 node = new Node2(key, value);
        size++;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
        }
        tail = node;
        return null;
    }

    public Object remove(Object key) {
        Node2 node = find(key);
        if (node == null) {
            return null;
        }
        size--;
        for (BaseIterator iterator : iterators.keySet()) {
            iterator.unlink(node);
        }
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            head = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            tail = node.previous;
        }
        node.next = null;
        node.previous = null;
        node.wasRemoved = true;
        return node.value;
    }

    /** Walks the nodes from head; stays valid when nodes are removed meanwhile. */
    @Override
    public Iterator iterator() {
        NodeIterator2 iterator = new NodeIterator2(this);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /** Walks the nodes from tail back to head. */
    public Iterator descendingIterator() {
        NodeIterator iterator = new NodeIterator();
        iterator.end = head;
        iterator.cursor = tail;
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }
}
