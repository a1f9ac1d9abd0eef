/*
 * Reads one entry of a FlatBuffers-style binary table and its int vector of codepoints.
 * getAccessor takes the DataSeries root, goes to the vector in its slot 6, picks element `index`
 * and follows that element's relative offset. It then points a per-thread TableAccessor at the
 * element, setting its position and vtable, so the other methods can read fields by vtable slot.
 * getCodepoint and toString both read through that accessor.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
   public final DataSeries table;
   public final int index;
   /**
    * Holds one accessor per thread, shared by every instance. On the same thread each getAccessor
    * call overwrites the object handed out before, as tbl and tbl2 in toString show.
    */
   public static final ThreadLocal cachedAccessor = new ThreadLocal();
   public volatile int cachedHash = 0;

   public CodepointTable(DataSeries table, int index) {
      this.table = table;
      this.index = index;
   }

   public final int getCodepoint(int index) {
      TableView tbl = this.getAccessor();
      // field 16 holds the vector of codepoints
      int o = tbl.offset(16);
      if (o != 0) {
         ByteBuffer bb = (ByteBuffer)tbl.buffer;
         int start = tbl.position + o;
         // Follows the stored relative offset to the vector, then adds 4 to step past its length
         // prefix.
         start += bb.getInt(start) + 4;
         // Elements are 4-byte ints, so element i sits at start + 4*i. The caller must keep index
         // below the vector length, which toString reads.
         return bb.getInt(4 * index + start);
      } else {
         // When the field is absent from the vtable, every index reads as codepoint 0.
         return 0;
      }
   }

   public final TableAccessor getAccessor() {
      ThreadLocal cache = cachedAccessor;
      TableAccessor obj = (TableAccessor)cache.get();
      if (obj == null) {
         obj = new TableAccessor();
         cache.set(obj);
      }

      TableView root = (RootTable)this.table.data;
      int o = root.offset(6);
      // If the root vector is absent, obj keeps whatever position it had from the previous call on
      // this thread.
      if (o != 0) {
         int start = o + root.position;
         int vector = start + ((ByteBuffer)root.buffer).getInt(start) + 4;
         int element = vector + 4 * this.index;
         // The element slot holds an offset relative to itself, so adding it gives the child
         // table's position.
         element += ((ByteBuffer)root.buffer).getInt(element);
         ByteBuffer bb = (ByteBuffer)root.buffer;
         obj.buffer = bb;
         if (bb != null) {
            obj.position = element;
            // A table begins with a signed int that is subtracted from its position to reach its
            // vtable.
            int vtable = element - ((ByteBuffer)obj.buffer).getInt(element);
            obj.vtableStart = vtable;
            obj.vtableSize = ((ByteBuffer)obj.buffer).getShort(vtable);
         } else {
            obj.position = 0;
            obj.vtableStart = 0;
            obj.vtableSize = 0;
         }
      }

      return obj;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append(", id:");
      TableView tbl = this.getAccessor();
      int o = tbl.offset(4);
      // Prints the slot-4 int in hex, or 0 when that field is absent.
      builder.append(Integer.toHexString(o != 0 ? ((ByteBuffer)tbl.buffer).getInt(o + tbl.position) : 0));
      builder.append(", codepoints:");
      TableView tbl2 = this.getAccessor();
      int o2 = tbl2.offset(16);
      int length2 = 0;
      if (o2 != 0) {
         int start = tbl2.position + o2;
         // No +4 here, because the length prefix sits at the vector's start.
         start += ((ByteBuffer)tbl2.buffer).getInt(start);
         length2 = ((ByteBuffer)tbl2.buffer).getInt(start);
      }

      for(int i = 0; i < length2; ++i) {
         builder.append(Integer.toHexString(this.getCodepoint(i)));
         builder.append(" ");
      }

      return builder.toString();
   }
}
