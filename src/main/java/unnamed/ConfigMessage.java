/*
 * Defines a generated message with four optional fields whose presence is tracked by bits in
 * bitField: 0x1 header, 0x2 settings, 0x4 enabled and 0x8 label. The static initializer builds and
 * registers a single default instance. dynamicMethod answers numbered requests from the base
 * class.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
	
	private static final ConfigMessage DEFAULT_INSTANCE;
	private static volatile MessageParser PARSER;
	private int bitField;
	private Header header;
	private Settings2 settings;
	private boolean enabled;
	private String label;
	
	static {
		GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE = new ConfigMessage());
	}
	
	public ConfigMessage() {
		
		label = "";
	}
	
	public static ConfigMessage getDefaultInstance() {
		
		return ConfigMessage.DEFAULT_INSTANCE;
	}
	
	public final void setLabel(final String label) {
		
		// Marks label as present so hasLabel reports true, even when the new value is empty.
		bitField |= 0x8;
		this.label = label;
	}
	
	@Override
	public final Object dynamicMethod(final int n) {
		
		// Requests count from 1: n = 1 returns (byte)1, 3 the schema info, 4 a fresh instance, 5 a
		// builder, 6 the default instance and 7 the parser. n = 2 or any other value reaches throw
		// null, which raises NullPointerException.
		switch (n - 1) {
		default: {
			throw null;
		}
		case 5: {
			return ConfigMessage.DEFAULT_INSTANCE;
		}
		case 2: {
			final Object[] array = {"", "", "", "", ""};
			ConfigMessage defaultInstance = ConfigMessage.DEFAULT_INSTANCE;
			return new RawMessageInfo(defaultInstance, "", array);
		}
		case 3: {
			return new ConfigMessage();
		}
		case 4: {
			return new MessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
		}
		case 6: {
			final MessageParser parser = ConfigMessage.PARSER;
			if (parser == null) {
				// Double-checked locking on the volatile field means concurrent first calls create
				// at most one parser.
				synchronized (ConfigMessage.class) {
					MessageParser parser2;
					if ((parser2 = ConfigMessage.PARSER)== null) {
						parser2 = (ConfigMessage.PARSER = new ParserWrapper(ConfigMessage.DEFAULT_INSTANCE));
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
	
	public final boolean hasHeader() {
		
		return (byte)(bitField & 0x1) != 0x0;
	}
	
	public final Header getHeader() {
		
		final Header header = this.header;
		// An unset header reads as the default instance rather than null; use hasHeader to tell
		// the two apart.
		if(header == null) {
			return Header.getDefaultInstance();
		}
		return header;
	}
	
	public final boolean hasSettings() {
		
		return (byte)(bitField & 0x2) != 0x0;
	}
	
	public final Settings2 getSettings() {
		
		final Settings2 settings = this.settings;
		if(settings == null) {
			return Settings2.getDefaultInstance();
		}
		return settings;
	}
	
	public final boolean hasEnabled() {
		
		return (byte)(bitField & 0x4) != 0x0;
	}
	
	public final boolean getEnabled() {
		
		return enabled;
	}
	
	public final boolean hasLabel() {
		
		return (byte)(bitField & 0x8) != 0x0;
	}
	
	public final String getLabel() {
		return label;
	}
}
