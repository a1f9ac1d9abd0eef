/*
 * Holds per-sample parse state and passes finished samples to a SampleSink; emitSample reports a
 * sample only when its time is set and it spans at least one byte.
 */
package unnamed;

public final class DurationReporter {

   public final SampleSink output;
   public long unitPosition;
   public boolean unitHasKeyframe;
   public int unitBytesRead;
   public long unitTimeUs;
   public boolean seekingFirstSlice;
   public boolean firstSlice;
   public boolean firstPrefix;
   public boolean readingSample;
   public boolean readingPrefix;
   public long sampleStart;
   public long sampleTimeUs;
   public boolean sampleIsKeyframe;

   public DurationReporter(SampleSink output) {
      this.output = output;
   }

   /**
    * Size is unitPosition minus sampleStart, so 1500 - 1000 gives 500 bytes; keyframe samples get
    * flag 1, others 0, and offset is passed on unchanged.
    */
   public final void emitSample(int offset) {
      long timeUs = this.sampleTimeUs;
      // -9223372036854775807L marks an unset time
      if (timeUs != -9223372036854775807L) {
         long position = this.unitPosition;
         long start = this.sampleStart;
         if (position != start) {
            int flags = this.sampleIsKeyframe ? 1 : 0;
            this.output.sampleMetadata(timeUs, flags, (int)(position - start), offset, null);
         }
      }

   }

}
