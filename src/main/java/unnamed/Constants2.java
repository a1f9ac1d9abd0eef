package unnamed;

public abstract class Constants2 {

    public static final TaggedObject DEFAULT = new TaggedObject((byte) 20);

    static {
        // Reading this field makes sure Bootstrap is initialised first.
        int token = Bootstrap.token;
    }
}
