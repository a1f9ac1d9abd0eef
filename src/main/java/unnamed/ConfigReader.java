package unnamed;

/**
 * A marker object: UNINITIALIZED stands in a lazy value's slot until the value is built; an
 * instance is also what a message schema holds for reading the fields it does not know.
 */
public final class ConfigReader {
    public static final ConfigReader UNINITIALIZED = new ConfigReader("UNINITIALIZED_VALUE");

    public final String name;

    public ConfigReader(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
