package unnamed;

/** A marker object shared by callers that compare against it by identity; kind tells its use. */
public final class SharedToken {
    public final byte kind;

    public SharedToken(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "SharedToken(" + kind + ")";
    }
}
