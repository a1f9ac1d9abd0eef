package unnamed;

public class Clock {

    /** Subscribes the subscriber to this source. */
    public void subscribe(Subscriber subscriber) {
        subscribeImpl(subscriber);
    }

    /** The source's own subscribe step. */
    public void subscribeImpl(Subscriber subscriber) {
        attach(subscriber);
    }

    /** The source's own subscribe step, for sources that name it attach. */
    public void attach(Subscriber subscriber) {
        throw new UnsupportedOperationException(getClass().getName() + " does not subscribe");
    }
}
