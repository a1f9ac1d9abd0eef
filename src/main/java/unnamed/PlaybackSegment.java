/*
 * Immutable time span with a speed divisor. It is validated on construction and compared by all
 * three fields.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Locale;
import java.util.Objects;

public final class PlaybackSegment {
   public final long startTimeMs;
   public final long endTimeMs;
   public final int speedDivisor;

   public PlaybackSegment(long startTimeMs, long endTimeMs, int speedDivisor) {
      // startTimeMs must be strictly less than endTimeMs; equal or reversed times throw
      // IllegalArgumentException.
      Preconditions.checkArgument(startTimeMs < endTimeMs);
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
      this.speedDivisor = speedDivisor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // Only an exact PlaybackSegment can match, and then all three fields must be equal.
            if (PlaybackSegment.class == otherClass) {
               PlaybackSegment that = (PlaybackSegment)other;
               if (this.startTimeMs == that.startTimeMs && this.endTimeMs == that.endTimeMs && this.speedDivisor == that.speedDivisor) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same three boxed fields that equals compares, so equal segments share a hash.
      return Objects.hash(new Object[]{this.startTimeMs, this.endTimeMs, this.speedDivisor});
   }

   @Override
   public final String toString() {
      String tag = BundleKeys.TAG;
      // Locale.US fixes the digit format; (0, 1500, 2) prints "Segment: startTimeMs=0,
      // endTimeMs=1500, speedDivisor=2".
      tag = String.format(Locale.US, "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d", this.startTimeMs, this.endTimeMs, this.speedDivisor);
      return tag;
   }
}
