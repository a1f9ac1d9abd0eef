/*
 * Defines a message with a label, a count, three boolean flags and nested ConfigMessage details,
 * and tracks field presence in bitField. Its one default instance is registered when the class
 * loads. dynamicMethod returns, for each numeric code, one of the pieces the message runtime asks
 * for: the default instance, a new instance, a builder, schema info or a lazily created parser.
 */
package unnamed;

public final class DetailedMessage extends GeneratedMessageBase {
  private static final DetailedMessage DEFAULT_INSTANCE = new DetailedMessage();
  private int bitField;
  private ConfigMessage details;
  private boolean active;
  private boolean verified;
  private String label = "";
  private int count;
  private boolean visible;
  static {
    GeneratedMessageBase.registerDefaultInstance(DetailedMessage.class, DEFAULT_INSTANCE);
  }

  public static ConfigStoreFactory newBuilder() {
    return (ConfigStoreFactory) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // Codes are shifted down by one, so 5 gives a new ConfigStoreFactory builder and 6 gives the
    // default instance; a code with no case throws.
    switch (methodToInvoke - 1) {
      case 0: return (byte) 1;
      case 2: {
        Object[] fieldDefaults = new Object[] {"", "", "", "", "", "", ""};
        DetailedMessage defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", fieldDefaults);
      }
      case 3: return new DetailedMessage();
      case 4: return new ConfigStoreFactory(DEFAULT_INSTANCE);
      case 5: return DEFAULT_INSTANCE;
      case 6:
        MessageParser protoMessageParser = PARSER;
        if (protoMessageParser == null) {
          MessageParser result;
          // Double-checked locking on the volatile PARSER creates the parser at most once, even
          // when threads race here.
          synchronized (DetailedMessage.class) {
            result = PARSER;
            if (result == null) {
              result = new ParserWrapper(DEFAULT_INSTANCE);
              PARSER = result;
            }
          }
          return result;
        }
        return protoMessageParser;
      default:
        throw null;
    }
  }

  public final boolean hasCount() {
    return (bitField & 1) != 0;
  }

  public final int getCount() {
    return count;
  }

  public final void setLabel(String value) {
    // Bit 2 records that the label was set; hasCount reads bit 1 and hasDetails reads bit 32.
    bitField |= 2;
    label = value;
  }

  public final String getLabel() {
    return label;
  }

  public final ConfigMessage getDetails() {
    // Never returns null: unset details read as ConfigMessage's default instance.
    return details == null ? ConfigMessage.getDefaultInstance() : details;
  }

  public final boolean getActive() {
    return active;
  }

  public final boolean getVisible() {
    return visible;
  }

  public final boolean hasDetails() {
    return (bitField & 32) != 0;
  }

  public final boolean getVerified() {
    return verified;
  }

  private static volatile MessageParser PARSER;
}
