/*
 * Method-reference style task that acts on its receiver according to kind. Kinds 0 and 1 both call
 * launch on a JobLauncher, and any other kind calls release on a ReleasableStore.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class ReleaseTask extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   public final byte kind;

   /**
    * Arguments go to super unchanged. The receiver is only cast in invoke, so a wrong type fails
    * there.
    */
   public ReleaseTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      // The result is always UnitValue.INSTANCE, whatever the kind.
      Unit result = Unit.INSTANCE;
      Object target = this.receiver;
      switch(kind) {
         case 0:
            ((JobLauncher)target).launch();
            return result;
         case 1:
            ((JobLauncher)target).launch();
            return result;
         default:
            ((ReleasableStore)target).release();
            return result;
      }
   }
}
