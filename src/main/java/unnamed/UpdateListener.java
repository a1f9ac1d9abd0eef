package unnamed;

/** Follows a purchase: the store's connection, the purchases it reports and any failure text. */
public interface UpdateListener {
    void onPurchasesUpdated(java.util.List list);

    void onFailure(String message);

    void onStart();

    void onStop();
}
