/*
 * A value type wrapping a non-null encoding name, with equality and hashing based only on that
 * name.
 */
package unnamed;

public final class EncodingName {

    public final String name;

    public EncodingName(String name) {
        // A null name goes to EventPayloadC.fail, and if that returns, throw null raises
        // NullPointerException, so no instance holds a null name.
        if (name == null) {
            EventPayloadC.fail("name is null");
            throw null;
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that instanceof EncodingName) {
            EncodingName other = (EncodingName) that;
            return this.name.equals(other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal names give equal hashes; for the name "a" (hash 97) the result is 1000003 ^ 97 =
        // 999970.
        int h = 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return StringFormatter.finish(
            new StringBuilder("Encoding{name=\""),
            this.name,
            "\"}"
        );
    }
}
