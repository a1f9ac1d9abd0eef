/*
 * Semaphore tuning values (maximum spin cycles and segment size), read through ConfigUtils from
 * the named kotlinx.coroutines system properties, plus four distinct marker objects used to tag
 * slot states.
 */
package unnamed;

public abstract class SemaphoreConstants {
   public static final int MAX_SPIN_CYCLES = ConfigUtils.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
   public static final DirAndName PERMIT = new DirAndName("PERMIT", (byte)1);
   public static final DirAndName TAKEN = new DirAndName("TAKEN", (byte)1);
   public static final DirAndName BROKEN = new DirAndName("BROKEN", (byte)1);
   public static final DirAndName CANCELLED = new DirAndName("CANCELLED", (byte)1);
   public static final int SEGMENT_SIZE = ConfigUtils.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
