package unnamed;

/** The held step of an email verification. */
public final class VerifyEmailHolder implements Holder {
}
