/*
 * Cue source with one event at time 0: every non-negative time sees the whole cue list and
 * negative times see none.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

public final class StaticCues implements CueSource {
   public final List cues;

   public StaticCues(List cues) {
      this.cues = cues;
   }

   @Override
   public final int getNextIndex(long timeUs) {
      return timeUs < 0L ? 0 : -1;
   }

   @Override
   public final long getEventTime(int index) {
      boolean isFirst;
      if (index == 0) {
         isFirst = true;
      } else {
         isFirst = false;
      }

      // Any index but 0 makes Guava's checkArgument throw IllegalArgumentException.
      Preconditions.checkArgument(isFirst);
      return 0L;
   }

   @Override
   public final List getCues(long timeUs) {
      List result;
      if (timeUs >= 0L) {
         result = this.cues;
      } else {
         result = Collections.EMPTY_LIST;
      }

      return result;
   }

   @Override
   public final int getEventCount() {
      return 1;
   }
}
