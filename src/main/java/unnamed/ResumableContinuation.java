package unnamed;

public final class ResumableContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public StateHolder stateHolder;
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
      return CoroutineMarkers.COROUTINE_SUSPENDED;
   }
}
