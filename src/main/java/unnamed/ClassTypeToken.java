/*
 * Wraps a plain Class so that equality, hash code and text all come from that class. Two tokens
 * are equal only when the other object is also a ClassTypeToken holding an equal class.
 */
package unnamed;

public final class ClassTypeToken implements TypeToken2 {
    public final Class type;

    public ClassTypeToken(Class type) {
        this.type = type;
    }

    @Override
    public final Class getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClassTypeToken) {
            Class otherType = ((ClassTypeToken)obj).type;
            if (this.type.equals(otherType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // The fixed suffix follows the class's own text, e.g. "class java.lang.String (Kotlin
        // reflection is not available)".
        return this.type + " (Kotlin reflection is not available)";
    }
}
