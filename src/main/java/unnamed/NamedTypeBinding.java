/*
 * PropertyBinding whose type name is the receiver's simple class name and which returns itself as
 * its readable reference.
 */
package unnamed;

public final class NamedTypeBinding extends PropertyBinding {
   @Override
   public final Object getTypeName() {
      return this.receiver.getClass().getSimpleName();
   }

   @Override
   public final ReadableRef asReadable() {
      // Throws NullPointerException if Reflections.factory is null.
      Reflections.factory.getClass();
      return this;
   }

   public NamedTypeBinding(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
