package unnamed;

/**
 * The markers a buffered channel keeps in its cells and returns from its cell updates, and its
 * segment size.
 */
public final class ChannelSymbols {
    /** Cells per channel segment. */
    public static final int SEGMENT_SIZE = 32;
    public static final long segmentSize = SEGMENT_SIZE;

    // Cell states.
    public static final WaiterToken BUFFERED = new WaiterToken("BUFFERED");
    public static final WaiterToken DONE_RECEIVE = new WaiterToken("DONE_RCV");
    public static final WaiterToken INTERRUPTED_SEND = new WaiterToken("INTERRUPTED_SEND");
    public static final WaiterToken INTERRUPTED_RECEIVE = new WaiterToken("INTERRUPTED_RCV");
    public static final WaiterToken RESUMING_BY_RECEIVER = new WaiterToken("RESUMING_BY_RCV");
    public static final WaiterToken RESUMING_BY_EXPAND_BUFFER = new WaiterToken("RESUMING_BY_EB");
    public static final WaiterToken CHANNEL_CLOSED = new WaiterToken("CHANNEL_CLOSED");

    // Results of a cell update on the receiving side.
    /** The receiver was stored in the cell and waits. */
    public static final WaiterToken suspendMarker = new WaiterToken("SUSPEND");
    /** The cell was lost to a cancelled or closed sender; the next cell is tried. */
    public static final WaiterToken failedMarker = new WaiterToken("FAILED");
    /** The cell holds no element and no waiter could be stored. */
    public static final WaiterToken unexpectedMarker = new WaiterToken("SUSPEND_NO_WAITER");
    /** The waiter a receive that must not suspend passes: it is never stored. */
    public static final WaiterToken waiter = new WaiterToken("NO_RECEIVE_RESULT");

    private ChannelSymbols() {
    }
}
