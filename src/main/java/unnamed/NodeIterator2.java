/*
 * Walks a NodeList2 forward from its head and keeps going correctly when the node it last returned
 * is unlinked.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator2 extends BaseIterator implements Iterator {
    public Node2 current;
    public final NodeList2 list;
    public boolean atStart;

    public NodeIterator2(NodeList2 nodelist) {
        this.list = nodelist;
        this.atStart = true;
    }

    @Override
    public final void unlink(Node2 node) {
        // Unlinking the current node steps back to its predecessor, so the next call continues
        // from that node's next; with no predecessor, iteration restarts at the head.
        if (node == this.current) {
            this.current = this.current.previous;
            this.atStart = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atStart) {
            if (this.list.head == null) {
                return false;
            }
        } else if (this.current == null || this.current.next == null) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        Node2 newCurrent;
        if (this.atStart) {
            this.atStart = false;
            newCurrent = this.list.head;
        } else {
            // Past the end, next returns null instead of throwing, and the null current makes
            // hasNext report false.
            newCurrent = this.current != null ? this.current.next : null;
        }
        return this.current = newCurrent;
    }
}
