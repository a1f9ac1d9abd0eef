package unnamed;

/** A key of the preference cache; its string names the stored entry. */
public final class CacheKey {
    public final String key;

    public CacheKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
