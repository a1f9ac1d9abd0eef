package unnamed;

/**
 * The tutor account shown in the settings dialog: the email entered, the email once verified,
 * the verification still waiting for its code, and the two token counts shown as text.
 */
public final class UserProfile {
    public String email = "";
    public String verifiedEmail = "";
    public String pendingVerification;
    public long firstDetail;
    public long secondDetail;
}
