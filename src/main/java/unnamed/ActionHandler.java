package unnamed;

/** Billing side of an entry: query the products, react to a failed connection or a reset. */
public interface ActionHandler {
    void queryProducts();

    void onConnectionFailed();

    void onReset();
}
