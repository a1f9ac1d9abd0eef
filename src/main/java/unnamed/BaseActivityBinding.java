package unnamed;

/**
 * Binds a GeneratedMessageBase through the MessageBuilderBase constructor and adds nothing of its
 * own.
 */
public final class BaseActivityBinding
extends MessageBuilderBase {
  public BaseActivityBinding(GeneratedMessageBase generatedMessageBase) {
    super(generatedMessageBase);
  }
}
