package unnamed;

/** Makes the class reference object for a Java class. */
public final class ClassRefFactory {
    private ClassRefFactory() {
    }

    public static ClassRef create(Class javaClass) {
        return new ClassRef(javaClass);
    }
}
