/*
 * Defines a generated message with a name string, an enabled flag and a list of entries, with
 * presence tracked in a bit field. The static initializer builds and registers the single default
 * instance. dynamicMethod serves the base class's numbered requests and creates the parser lazily
 * under a class lock.
 */
package unnamed;

public final class NameListMessage extends GeneratedMessageBase {
	
	private static final NameListMessage DEFAULT_INSTANCE;
	private static volatile MessageParser PARSER;
	private int bitField;
	private String name;
	private boolean enabled;
	private MessageList entries;
	
	static {
		GeneratedMessageBase.registerDefaultInstance(NameListMessage.class, DEFAULT_INSTANCE = new NameListMessage());
	}
	
	public NameListMessage() {
		
		name = "";
		// entries starts as the shared ArrayMessageList.EMPTY rather than null.
		entries = ArrayMessageList.EMPTY;
	}
	
	@Override
	public final Object dynamicMethod(final int n) {
		
		switch (n - 1) {
		default: {
			throw null;
		}
		case 5: {
			return NameListMessage.DEFAULT_INSTANCE;
		}
		case 2: {
			// The schema array includes ItemKind.class as its only non-string element.
			final Object[] array = {"", "", "", ItemKind.class, ""};
			NameListMessage defaultInstance = NameListMessage.DEFAULT_INSTANCE;
			return new RawMessageInfo(defaultInstance, "", array);
		}
		case 3: {
			return new NameListMessage();
		}
		case 4: {
			return new MessageBuilder(NameListMessage.DEFAULT_INSTANCE);
		}
		case 6: {
			final MessageParser parser = NameListMessage.PARSER;
			if (parser == null) {
				synchronized (NameListMessage.class) {
					MessageParser parser2;
					if ((parser2 = NameListMessage.PARSER)== null) {
						parser2 = (NameListMessage.PARSER = new ParserWrapper(NameListMessage.DEFAULT_INSTANCE));
					}
					return parser2;
				}
			}
			return parser;
		}
		case 0: {
			return (byte)1;
		}
		}
	}
	
	public final String getName() {
		return name;
	}
}
