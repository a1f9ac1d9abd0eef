package unnamed;

/** Told how setting up the billing connection ended. */
public interface SetupListener {
    void onSetupFinished(SetupReply result);
}
