package unnamed;

/**
 * Action of the given kind; kind 20 is the empty reference that a session manager hands out when
 * it holds no session, so performing it releases nothing.
 */
public final class DefaultAction implements Action {
    public final byte kind;

    public DefaultAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void perform() {
        switch (this.kind) {
            case 20:
            default:
                // nothing is held, so nothing is released
                return;
        }
    }
}
