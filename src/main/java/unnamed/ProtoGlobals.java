package unnamed;

/** What all message schemas share: the one reader of the fields a schema does not know. */
public final class ProtoGlobals {
    public static final ConfigReader reader = new ConfigReader("unknown_fields");

    private ProtoGlobals() {
    }
}
