package unnamed;

/** A field of an encoded message: its name and number. */
public final class FieldSpec {
    public final String name;
    public final int number;

    public FieldSpec(String name, int number) {
        this.name = name;
        this.number = number;
    }

    /** A field known by name only; 0 means no number was given. */
    public static FieldSpec of(String name) {
        return new FieldSpec(name, 0);
    }
}
