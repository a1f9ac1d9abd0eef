package unnamed;

/**
 * The tutor account shown in the settings dialog: the email entered, the email once verified,
 * the verification still waiting for its code, the auth key, the token counts, the chosen model and
 * how many prior messages a request carries.
 */
public final class UserProfile {
    public String email = "";
    public String verifiedEmail = "";
    public String pendingVerification;
    public long paidTokens;
    public long freeTokens;
    public String name = "";
    public String key = "";
    public int count;
    public String auth = "";
    public String model = "";
    public int maxContext;

    /** Stores the auth key and token counts where the tutor reads them. */
    public void persist() {
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString("lecture_set_auth", auth);
        store.putInt((int) freeTokens, "lecture_set_free_tok");
        store.putInt((int) paidTokens, "lecture_set_paid_tok");
    }
}
