/*
 * An immutable value holding a timeline, an index and a position; the constructor's periodIndex
 * argument is stored in index.
 */
package unnamed;

/** Holds a timeline together with an index and a position. */
public final class IndexedTimestamp {

  public final TimelineBase timeline;
  public final int index;
  public final long positionUs;

  public IndexedTimestamp(TimelineBase timeline, int periodIndex, long positionUs) {
    this.timeline = timeline;
    this.index = periodIndex;
    this.positionUs = positionUs;
  }
}
