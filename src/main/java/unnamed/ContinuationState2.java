/*
 * Two shared continuation callbacks that differ only by kind: COMPLETED (0) throws
 * IllegalStateException from resumeWith and getContext and describes itself as complete, while
 * RESUMED (1) ignores any result, returns EmptyContext.INSTANCE and uses the default toString.
 */
package unnamed;

public final class ContinuationState2 implements ContinuationCallback {

   public static final ContinuationState2 COMPLETED = new ContinuationState2((byte)0);
   public static final ContinuationState2 RESUMED = new ContinuationState2((byte)1);
	public final byte kind;

	private final void discard(Object value) {}
	
	public ContinuationState2(byte kind){
		this.kind=kind;
	}

	@Override
   public void resumeWith(Object result) {
      switch(kind){
		  case 0: throw new IllegalStateException("This continuation is already complete");
		  default: 
		}
   }

	@Override
   public CoroutineContext getContext() {
      switch(kind){
		  case 0: throw new IllegalStateException("This continuation is already complete");
		  default:return EmptyContext.INSTANCE;
		}
   }

	@Override
   public String toString() {
      switch(kind){
		  case 0:return "This continuation is already complete";
		  default:return super.toString();
		}
   }
}
