/*
 * Holds two longs and two object slots that different methods read in different roles. recordError
 * keeps the first error and delays throwing it until a start time has passed, suppressing later
 * errors into it. recordEngagement measures screen time against the stored times and reschedules a
 * timer kept in the exception slot. consumeDeadline, seekTo and toSnapshot read and write the
 * times for stream seeking. -9223372036854775807L marks a time as unset wherever recordError
 * resets or tests it.
 */
package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.common.base.Preconditions;

public final class EngagementTracker implements StreamSeeker {
   public long endTime;
   public Object owner;
   public Object exception;
   public long startTime;

   public EngagementTracker() {
   }

   /**
    * Sets the window from start to start + length.
    */
   public EngagementTracker(int length, long start) {
      Preconditions.checkState(this.exception == null);
      this.startTime = start;
      this.endTime = start + length;
   }

   public EngagementTracker(Session session) {
      this.owner = session;
      this.startTime = -9223372036854775807L;
      this.endTime = -9223372036854775807L;
   }

   public EngagementTracker(String exception, byte[] owner, long startTime, long endTime) {
      this.exception = exception;
      this.owner = owner;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   /**
    * The first error waits: with no active session, the throw time becomes now + 200 ms, and once
    * now reaches it the first error is thrown with later ones suppressed. For example, an error at
    * 1,000 ms sets the start to 1,200 and the end to 1,050, and another error at 1,250 throws the
    * first with the second suppressed.
    */
   public void recordError(Exception error) {
      try {
         long now = SystemClock.elapsedRealtime();
         if (this.exception == null) {
            this.exception = error;
         }

         if (this.startTime == -9223372036854775807L) {
            boolean active;
            synchronized (SessionRegistry.LOCK) {
               active = SessionRegistry.activeCount > 0;
            }

            if (!active) {
               this.startTime = 200L + now;
            }
         }

         long start = this.startTime;
         if (start != -9223372036854775807L && now >= start) {
            Exception pending = (Exception)this.exception;
            if (pending != error) {
               pending.addSuppressed(error);
            }

            Exception toThrow = (Exception)this.exception;
            // State is reset before throwing so the next error starts a fresh batch.
            this.exception = null;
            this.startTime = -9223372036854775807L;
            this.endTime = -9223372036854775807L;
            throw toThrow;
         }

         this.endTime = now + 50L;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public long consumeDeadline(ExtractorInput source) {
      long deadline = this.endTime;
      if (deadline >= 0L) {
         this.endTime = -1L;
         return -(deadline + 2L);
      } else {
         return -1L;
      }
   }

   /**
    * Without force, less than 1,000 ms since startTime logs and returns false. Otherwise the
    * duration since startTime, or since endTime when skipUpdate is false, goes into the _et
    * parameter. The _e event is logged only when skipUpdate is false. startTime then becomes time
    * and the timer in the exception slot is rescheduled.
    */
   public boolean recordEngagement(long time, boolean force, boolean skipUpdate) {
      TimedTask task = (TimedTask)this.owner;
      task.checkMain();
      task.checkInitialized();
      MeasurementService service = (MeasurementService)task.host;
      boolean enabled = service.isEnabled();
      MeasurementLog log = service.log;
      if (enabled) {
         MeasurementPreferences preferences = service.preferences;
         MeasurementService.checkInitialized(preferences);
         preferences.lastActiveTime.set(System.currentTimeMillis());
      }

      long duration = time - this.startTime;
      if (!force && duration < 1000L) {
         MeasurementService.checkLogInitialized(log);
         log.verbose.log(duration, "Screen exposed for less than 1000 ms. Event not sent. time");
         return false;
      } else {
         if (!skipUpdate) {
            duration = time - this.endTime;
            this.endTime = time;
         }

         MeasurementService.checkLogInitialized(log);
         log.verbose.log(duration, "Recording user engagement, ms");
         Bundle bundle = new Bundle();
         bundle.putLong("_et", duration);
         boolean unrestricted = !service.settings.isRestricted();
         ScreenService screenService = service.screenService;
         MeasurementService.checkComponentInitialized(screenService);
         MeasurementUtils.addScreenParams(screenService.getCurrentScreen(unrestricted), bundle, true);
         if (!skipUpdate) {
            EventService eventService = service.eventService;
            MeasurementService.checkComponentInitialized(eventService);
            eventService.logEvent("auto", "_e", bundle);
         }

         this.startTime = time;
         EngagementTimer timer = (EngagementTimer)this.exception;
         timer.cancel();
         timer.schedule((Long)ConfigFlags.ENGAGEMENT_INTERVAL.get(null));
         return true;
      }
   }

   @Override
   public Timeline toSnapshot() {
      // A startTime of -1 is rejected before the seek table is built.
      Preconditions.checkState(this.startTime != -1L);
      return new MetadataSeekTable((FlacStreamMetadata)this.exception, this.startTime, (byte)1);
   }

   @Override
   public void seekTo(long position) {
      long[] values = ((FlacStreamMetadata.SeekTable)this.owner).pointSampleNumbers;
      this.endTime = values[BundleKeys.binarySearchFloor(values, position, true)];
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
