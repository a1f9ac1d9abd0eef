package unnamed;

/** A source of items that subscribers attach to. */
public interface Publisher {
    void subscribe(Subscriber subscriber);
}
