/*
 * Linked record with first and last nodes and a count, recycled through a shared pool.
 */
package unnamed;

public final class PooledRecord {
   public PooledNode first;
   public PooledNode last;
   public int count;
   public static final TaggedHolder POOL = new TaggedHolder((byte)6, 20);

   /**
    * Pops a pooled instance or allocates a new one when the pool is empty. Fields are not reset
    * here.
    */
   public static PooledRecord obtain() {
      PooledRecord record = (PooledRecord)POOL.pop();
      return record == null ? new PooledRecord() : record;
   }
}
