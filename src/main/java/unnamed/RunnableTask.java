/*
 * Runnable that sends one event, chosen by opCode, to the owner's player event log. The typed
 * constructors fix opCode to 8, 2, 1 or 4 according to their parameter lists, and the general one
 * takes it directly.
 */
package unnamed;

public final class RunnableTask implements Runnable {
	public final Owner owner;
	public final byte opCode;

	public RunnableTask(Owner owner, Format format, Tag tag) {
		this.owner = owner;
		this.opCode = 8;
	}

	public RunnableTask(Owner owner, long positionMs) {
		this.owner = owner;
		this.opCode = 2;
	}

	public RunnableTask(Owner owner, int itag, long primaryAudio, long secondaryAudio) {
		this.owner = owner;
		this.opCode = 1;
	}

	public RunnableTask(Owner owner, Object track, byte opCode) {
		this.owner = owner;
		this.opCode = opCode;
	}

	public RunnableTask(Owner owner, String mimeType, long duration, long frameCount) {
		this.owner = owner;
		this.opCode = 4;
	}

	@Override
	public final void run() {
		byte opCode = this.opCode;
		Owner owner = this.owner;
		// The opCode sets the event id: 0 gives 1029, 1 gives 1011, 2 gives 1010, 3 gives 1032, 4
		// gives 1008, 5 gives 1012, 6 gives 1007, 7 gives 1014, 8 gives 1009, and anything else
		// gives 1031.
		switch (opCode) {
			case 0:
				Host host = owner.host;
				String tag = BundleKeys.TAG;
				EventLog eventLog = host.player.eventLog;
				// The event time is generated immediately before each send.
				eventLog.sendEvent(eventLog.generateEventTime(), 1029, new Action2((byte) 2));
				break;
			case 1:
				Host host1 = owner.host;
				String tag1 = BundleKeys.TAG;
				EventLog eventLog1 = host1.player.eventLog;
				eventLog1.sendEvent(eventLog1.generateEventTime(), 1011, new Action2((byte) 0));
				break;
			case 2:
				Host host2 = owner.host;
				String tag2 = BundleKeys.TAG;
				EventLog eventLog2 = host2.player.eventLog;
				eventLog2.sendEvent(eventLog2.generateEventTime(), 1010, new Action2((byte) 1));
				break;
			case 3:
				Host host3 = owner.host;
				String tag3 = BundleKeys.TAG;
				EventLog eventLog3 = host3.player.eventLog;
				// Codes 3 and 4 send EventPayloadC payloads; every other code sends an Action2.
				eventLog3.sendEvent(eventLog3.generateEventTime(), 1032, new EventPayloadC((byte) 17));
				break;
			case 4:
				Host host4 = owner.host;
				String tag4 = BundleKeys.TAG;
				EventLog eventLog4 = host4.player.eventLog;
				eventLog4.sendEvent(eventLog4.generateEventTime(), 1008, new EventPayloadC((byte) 21));
				break;
			case 5:
				Host host5 = owner.host;
				String tag5 = BundleKeys.TAG;
				EventLog eventLog5 = host5.player.eventLog;
				eventLog5.sendEvent(eventLog5.generateEventTime(), 1012, new Action2((byte) 5));
				break;
			case 6:
				Host host6 = owner.host;
				String tag6 = BundleKeys.TAG;
				EventLog eventLog6 = host6.player.eventLog;
				eventLog6.sendEvent(eventLog6.generateEventTime(), 1007, new Action2((byte) 6));
				break;
			case 7:
				Host host7 = owner.host;
				String tag7 = BundleKeys.TAG;
				EventLog eventLog7 = host7.player.eventLog;
				eventLog7.sendEvent(eventLog7.generateEventTime(), 1014, new Action2((byte) 21));
				break;
			case 8:
				Host host8 = owner.host;
				String tag8 = BundleKeys.TAG;
				EventLog eventLog8 = host8.player.eventLog;
				eventLog8.sendEvent(eventLog8.generateEventTime(), 1009, new Action2((byte) 18));
				break;
			// Any opCode outside 0 to 8, including negative bytes from the general constructor,
			// ends up here.
			default:
				Host host9 = owner.host;
				String tag9 = BundleKeys.TAG;
				EventLog eventLog9 = host9.player.eventLog;
				eventLog9.sendEvent(eventLog9.generateEventTime(), 1031, new Action2((byte) 27));
				break;
		}
	}
}
