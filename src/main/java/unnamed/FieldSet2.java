package unnamed;

/**
 * Shared token object, told apart by kind: 15 the key under which creation extras carry the
 * application, 16 the field set of a service bundle, 20 the default (empty) extension field set
 * of message schemas. Equality is identity, so each instance is its own key.
 */
public final class FieldSet2 {
    public final byte kind;

    public FieldSet2(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "FieldSet2(" + kind + ")";
    }
}
