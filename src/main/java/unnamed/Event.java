/*
 * Message holding a payload and a timestamp. A shared default instance is registered when the
 * class loads, and builders start from it. The static setters record each field they set as a bit
 * in bitField0.
 */
package unnamed;

public final class Event extends GeneratedMessageBase {
	private static final Event DEFAULT_INSTANCE;
	private int bitField0;
	private EventPayload payload;
	private long timestamp;

	static {
		Event event = new Event();
		DEFAULT_INSTANCE = event;
		GeneratedMessageBase.registerDefaultInstance(Event.class, event);
	}

	public static EventBuilder newBuilder() {
		return (EventBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	/**
	 * Bit 1 marks the payload as set, and bit 2 marks the timestamp.
	 */
	public static void setPayload(Event event, EventPayload payload) {
		event.payload = payload;
		event.bitField0 |= 1;
	}

	public static void setTimestamp(Event event, long timestamp) {
		event.bitField0 |= 2;
		event.timestamp = timestamp;
	}

	@Override // unnamed.GeneratedMessageBase
	public final Object dynamicMethod(int methodToInvoke) {
		// Requests count from 1: 1 gives byte 1, 3 the message info, 4 a new message, 5 a builder
		// and 6 the default instance; any other value throws.
		switch (methodToInvoke - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects = {"", "", ""};
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new Event();
			case 4:
				return new EventBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				throw null;
		}
	}
}
