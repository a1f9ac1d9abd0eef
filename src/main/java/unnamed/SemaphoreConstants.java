package unnamed;

public abstract class SemaphoreConstants {
   /**
    * Spin cycles default to 100 and segment size to 16, each overridable by the named system
    * property.
    */
   public static final int MAX_SPIN_CYCLES = ConfigUtils.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
   /**
    * Sentinels are compared by identity, so each name gets its own instance.
    */
   public static final SentinelState PERMIT = new SentinelState("PERMIT", (byte)1);
   public static final SentinelState TAKEN = new SentinelState("TAKEN", (byte)1);
   public static final SentinelState BROKEN = new SentinelState("BROKEN", (byte)1);
   public static final SentinelState CANCELLED = new SentinelState("CANCELLED", (byte)1);
   public static final int SEGMENT_SIZE = ConfigUtils.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
