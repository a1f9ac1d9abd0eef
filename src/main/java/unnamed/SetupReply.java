package unnamed;

/** How setting up the billing connection ended: status 0 is success, with a message otherwise. */
public final class SetupReply {
    public final int status;
    public final String message;

    public SetupReply(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
