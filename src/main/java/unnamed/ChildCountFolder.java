/*
 * Folds over an emission's context with an Integer running count. Each element is compared with
 * the collector's element under the same key. A mismatch outside the job key poisons the count.
 */
package unnamed;

/**
 * Folds over the context elements of an emission, counting them and checking that the emission
 * comes from the coroutine that is collecting.
 */
public final class ChildCountFolder implements FoldFunction {

  public final CheckedCollector owner;

  public ChildCountFolder(final CheckedCollector owner) {
    this.owner = owner;
  }

  @Override
  public final Object accumulate(Object count, final Object element) {
    // The accumulator arrives boxed, so the fold must start from an Integer.
    int intValue = (Integer) count;
    DbValue current = (DbValue) element;
    ContextKey key = current.getKey();
    DbValue collectorElement = owner.collectContext.get(key);
    if (key == RandomSource.kindFive) {
      JobBase collectorJob = (JobBase) collectorElement;
      JobBase emitterJob = (JobBase) current;
      // Walk up from the emitting job through scoped coroutines until the collector's job is reached.
      while (true) {
        if (emitterJob == null) {
          emitterJob = null;
          break;
        }
        if (emitterJob == collectorJob || !(emitterJob instanceof ScopedJob)) {
          break;
        }
        ScopedJob scoped = (ScopedJob) emitterJob;
        // Reads the scoped job's parent handle through a volatile Unsafe read at the fixed field
        // offset, then climbs to that handle's parent.
        ChildHandleRef parentHandle = (ChildHandleRef) UnsafeAccess.UNSAFE.getObjectVolatile(scoped, JobBase.PARENT_HANDLE_OFFSET);
        if (parentHandle != null) {
          emitterJob = parentHandle.getParent();
          continue;
        }
        emitterJob = null;
      }
      // A null emitter job only passes when the collector has no job either; any other mismatch
      // throws.
      if (emitterJob != collectorJob) {
        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
            + emitterJob + ", expected child of " + collectorJob
            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            .toString());
      }
      // The job key adds to the count only when the collector actually has a job.
      if (collectorJob != null) {
        intValue++;
      }
    } else if (current != collectorElement) {
      // Integer.MIN_VALUE stays negative under any realistic number of later increments, so the
      // final count cannot match a real element count.
      intValue = Integer.MIN_VALUE;
    } else {
      intValue++;
    }
    return intValue;
  }
}
