package unnamed;

/** A named marker object (for example NO_OWNER); equal only to itself, shown by its name. */
public final class DirAndName {
    public final String name;
    public final byte kind;

    public DirAndName(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
