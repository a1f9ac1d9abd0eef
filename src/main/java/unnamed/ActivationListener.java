package unnamed;

/** Receives the server's answer to an activation request. */
public interface ActivationListener {
    void onActivationResult(ActivationResponse response);
}
