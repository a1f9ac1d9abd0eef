package unnamed;

/**
 * Makes the Kotlin-style class references that view model keys and the database builder use.
 */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class javaClass) {
        return new ClassRef(javaClass);
    }
}
