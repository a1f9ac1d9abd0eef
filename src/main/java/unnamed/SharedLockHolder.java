/*
 * Holds one static ActionSaver shared by every user of sharedLock.
 */
package unnamed;

public abstract class SharedLockHolder {
   public static final ActionSaver sharedLock = new ActionSaver();
}
