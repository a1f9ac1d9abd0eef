package unnamed;

/**
 * Binds a GeneratedMessageBase through the AbstractMessageBuilder constructor and adds nothing of its
 * own.
 */
public final class BaseActivityBinding
extends AbstractMessageBuilder {
  public BaseActivityBinding(GeneratedMessageBase generatedMessageBase) {
    super(generatedMessageBase);
  }
}
