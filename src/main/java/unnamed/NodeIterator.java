/*
 * Iterates a chain of Node2 objects backward through previous links, from cursor down to and
 * including end, and repairs both bounds when a node is unlinked mid-iteration.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends BaseIterator implements Iterator {
   public Node2 end;
   public Node2 cursor;

   // Keeps the iteration bounds valid when a node is removed from the underlying list.
   @Override
   public final void unlink(Node2 node) {
      if (this.end == node && node == this.cursor) {
         this.cursor = null;
         this.end = null;
      }

      if (this.end == node) {
         this.end = this.end.next;
      }

      if (this.cursor == node) {
         Node2 following;
         if (this.cursor != this.end && this.end != null) {
            following = this.cursor.previous;
         } else {
            following = null;
         }

         this.cursor = following;
      }

   }

   @Override
   public final boolean hasNext() {
      return this.cursor != null;
   }

   @Override
   public final Object next() {
      Node2 current = this.cursor;
      Node2 following;
      // Stepping stops once end has been returned, or after the first node when end is null.
      if (this.cursor != this.end && this.end != null) {
         following = this.cursor.previous;
      } else {
         following = null;
      }

      this.cursor = following;
      return current;
   }
}
