package unnamed;

/** Takes one value, here mostly a listener an event is delivered to. */
public interface Consumer2 {
    void accept(Object value);
}
