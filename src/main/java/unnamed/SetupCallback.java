package unnamed;

/** Told when the billing connection could not be set up. */
public interface SetupCallback {
    void onSetupFailed(SetupReply reply);
}
