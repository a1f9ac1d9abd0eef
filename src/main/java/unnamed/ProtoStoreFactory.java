/*
 * Builder bound to a ProtoMessage that adds nothing to AbstractMessageBuilder.
 */
package unnamed;

public final class ProtoStoreFactory extends AbstractMessageBuilder {
   public ProtoStoreFactory(ProtoMessage message) {
      super(message);
   }
}
