/*
 * Builder bound to a GeneratedMessageBase that adds nothing to AbstractMessageBuilder.
 */
package unnamed;

public final class ConfigStoreFactory extends AbstractMessageBuilder {
   public ConfigStoreFactory(GeneratedMessageBase message) {
      super(message);
   }
}
