/*
 * Sends one event to the event log of the owner's host player when run, choosing the event code,
 * the Action2 argument and the time source by the action byte. Each constructor keeps only the
 * owner and fixes the action: the (String, long, long) form gives 0, (int, long) gives 2, (long,
 * int) gives 3, (Format, Tag) gives 6, and the (Object, byte) form takes the byte as given.
 */
package unnamed;

public final class SectionRunnable implements Runnable {
    public final Owner owner;
    public final byte action;

    public SectionRunnable(Owner owner, String id, long interval, long duration) {
        action = 0;
        this.owner = owner;
    }

    public SectionRunnable(Owner owner, int sectionId, long col) {
        action = 2;
        this.owner = owner;
    }

    public SectionRunnable(Owner owner, long value, int row) {
        action = 3;
        this.owner = owner;
    }

    /**
     * Actions 1, 4 and 5 can only come from this constructor; bytes outside 0 to 5 run the default
     * case.
     */
    public SectionRunnable(Owner owner, Object f, byte val) {
        action = val;
        this.owner = owner;
    }

    public SectionRunnable(Owner owner, Format format, Tag tag) {
        action = 6;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte ss = action;
        final Owner outer = this.owner;
        // Codes by action: 0 sends 1016, 1 sends 1019, 2 sends 1018, 3 sends 1021, 4 sends 1030, 5
        // sends 1015, and anything else sends 1017.
        switch (ss) {
            case 0:
                Host host = outer.host;
                final String poKey = BundleKeys.KEY;
                EventLog eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.generateEventTime(),
                        1016,
                        new Action2((byte) 20));
                return;
            case 1:
                host = outer.host;
                final String interRewardKey = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.generateEventTime(),
                        1019,
                        new Action2((byte) 9));
                return;
            case 2:
                host = outer.host;
                final String iapKey = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                // Actions 2 and 3 take the time for periodTracker.playingId instead of a freshly
                // generated event time.
                eventLog.sendEvent(eventLog.eventTimeFor(eventLog.periodTracker.playingId),
                        1018,
                        new Action2((byte) 10));
                return;
            case 3:
                host = outer.host;
                final String homeNativeKey = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.eventTimeFor(eventLog.periodTracker.playingId),
                        1021,
                        new Action2((byte) 11));
                return;
            case 4:
                host = outer.host;
                final String keyInstrumentation = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.generateEventTime(),
                        1030,
                        new Action2((byte) 7));
                return;
            case 5:
                host = outer.host;
                final String sessionEndPoKey = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.generateEventTime(),
                        1015,
                        new Action2((byte) 19));
                return;
            // Reached by action 6 from the Format and Tag constructor as well as by any unmatched
            // byte.
            default:
                host = outer.host;
                final String viewKey = BundleKeys.KEY;
                eventLog = host.player.eventLog;
                eventLog.sendEvent(eventLog.generateEventTime(),
                        1017,
                        new Action2((byte) 16));
        }
    }
}
