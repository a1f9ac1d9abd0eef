/*
 * Holds one ReferenceTarget in a public final field set at construction.
 */
package unnamed;

public final class ReferenceHolder {
    public final ReferenceTarget delegate;

    public ReferenceHolder(ReferenceTarget delegate) {
        this.delegate = delegate;
    }
}
