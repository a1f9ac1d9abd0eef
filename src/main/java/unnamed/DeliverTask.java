/*
 * When run, logs event 26 with the stored token and timestamp through the target host player's
 * event log. It then dispatches event 26 to the player's listeners only if that token is still the
 * player's current one.
 */
package unnamed;

public final class DeliverTask implements Runnable {
	
	public final Owner target;
	
	public final Object token;
	
	public final long timestamp;
	
	public DeliverTask(Owner target, Object token, long timestamp) {
		this.target = target;
		this.token = token;
		this.timestamp = timestamp;
	}
	
	@Override
	public final void run() {
		Host host = this.target.host;
		String callable = BundleKeys.DEFAULT_KEY;
		Player player = host.player;
		EventLog eventLog = player.eventLog;
		EventLog.EventTime cmds = eventLog.generateEventTime();
		Object token = this.token;
		eventLog.sendEvent(cmds, 26, new Action2((byte) 26));
		if (player.currentToken == token) {
			player.listeners.sendEvent(26, new InsetsReader((byte)27));
		}
	}
	
}
