package unnamed;

/**
 * Subscription-update part of a purchase flow's parameters; the flows built here replace no
 * earlier purchase, so it carries only its kind.
 */
public final class UpdateParams {
    public final byte kind;

    public UpdateParams(byte kind) {
        this.kind = kind;
    }
}
