/*
 * Saved state for a suspended call into RingBuffer. invokeSuspend stores the resumed value, sets
 * the top bit of label while keeping its lower bits, and re-enters RingBuffer.resume with this
 * object as the continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ResumableContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public AtomicReference stateHolder;
   public BufferSlot collector;
   public final RingBuffer outer;
   public RingBuffer ownerFlow;
   public ValueCollector flowCollector;

   public ResumableContinuation(RingBuffer outer, ContinuationBase completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      RingBuffer.resume(this.outer, null, this);
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }
}
