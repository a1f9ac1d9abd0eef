package unnamed;

/** Told when a billing operation fails, with the reason. */
public interface BillingFailureListener {
    void onError(String message);
}
