package unnamed;

/** Receives the reply of a request to the app's backend (or a local failure) on the main thread. */
public interface BillingListener {
    void onResponse(ActivationResponse response);
}
