package unnamed;

/** A named marker object that a channel passes where a waiter is expected but none is installed. */
public final class WaiterToken {
    public final String name;

    public WaiterToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
