/*
 * Immutable record of a parcelable source, its string id and a timestamp in milliseconds.
 */
package unnamed;

public final class QueuedItem {
   public final BaseParcelable source;
   public final String id;
   public final long timestampMs;

   public QueuedItem(BaseParcelable source, String id, long timestampMs) {
      this.source = source;
      this.id = id;
      this.timestampMs = timestampMs;
   }
}
