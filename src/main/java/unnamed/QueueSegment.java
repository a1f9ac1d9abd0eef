package unnamed;

/**
 * One fixed-size ring of a task queue. The state word holds the head index in bits 0-29, the tail
 * index in bits 30-59, the frozen bit 60 and the closed bit 61. A full ring freezes; its tasks then
 * move to a ring twice its size, reached through next(). add answers 0 when added, 1 when this
 * ring is frozen and 2 when the queue is closed.
 */
public final class QueueSegment {
    public static final Object REMOVE_FROZEN = new WaiterToken("REMOVE_FROZEN");
    public static final long STATE_OFFSET;

    private static final long HEAD_MASK = 0x3fffffffL;
    private static final long TAIL_MASK = 0xfffffffc0000000L;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    private volatile long _state$volatile;
    private final int capacity;
    private final int mask;
    private final boolean singleConsumer;
    private final Object[] array;
    private QueueSegment nextSegment;

    static {
        try {
            STATE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(QueueSegment.class.getDeclaredField("_state$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public QueueSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.mask = capacity - 1;
        this.singleConsumer = singleConsumer;
        this.array = new Object[capacity];
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> 30);
    }

    private static long withTail(long state, int tail) {
        return (state & ~TAIL_MASK) | ((long) (tail & 0x3fffffff) << 30);
    }

    public synchronized int add(Object element) {
        long state = _state$volatile;
        if ((state & CLOSED) != 0) {
            return 2;
        }
        if ((state & FROZEN) != 0) {
            return 1;
        }
        int head = head(state);
        int tail = tail(state);
        if (((tail + 2) & mask) == (head & mask)) {
            _state$volatile = state | FROZEN;
            return 1;
        }
        array[tail & mask] = element;
        _state$volatile = withTail(state, tail + 1);
        return 0;
    }

    /** The next task, null when empty, or REMOVE_FROZEN when the tasks moved to the next ring. */
    public synchronized Object poll() {
        long state = _state$volatile;
        if ((state & FROZEN) != 0) {
            return REMOVE_FROZEN;
        }
        int head = head(state);
        if ((head & mask) == (tail(state) & mask)) {
            return null;
        }
        Object element = array[head & mask];
        array[head & mask] = null;
        _state$volatile = (state & ~HEAD_MASK) | ((head + 1) & HEAD_MASK);
        return element;
    }

    /** Closes the queue; false when this ring is frozen and the next ring must be closed instead. */
    public synchronized boolean close() {
        long state = _state$volatile;
        if ((state & CLOSED) != 0) {
            return true;
        }
        if ((state & FROZEN) != 0) {
            return false;
        }
        _state$volatile = state | CLOSED;
        return true;
    }

    /** Freezes this ring and gives the ring, twice as large, that holds its tasks from now on. */
    public synchronized QueueSegment next() {
        long state = _state$volatile | FROZEN;
        _state$volatile = state;
        if (nextSegment == null) {
            QueueSegment next = new QueueSegment(capacity * 2, singleConsumer);
            int head = head(state);
            int tail = tail(state);
            int count = 0;
            while ((head & mask) != (tail & mask)) {
                next.array[count & next.mask] = array[head & mask];
                head++;
                count++;
            }
            next._state$volatile = withTail(state & ~(FROZEN | HEAD_MASK), count);
            nextSegment = next;
        }
        return nextSegment;
    }
}
