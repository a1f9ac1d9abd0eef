package unnamed;

public abstract class Constants2 {

    public static final FieldSet2 DEFAULT = new FieldSet2((byte) 20);

    static {
        // Reading this field makes sure Bootstrap is initialised first.
        int token = Bootstrap.token;
    }
}
