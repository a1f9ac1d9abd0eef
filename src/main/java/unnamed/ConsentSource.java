package unnamed;

/** Where a consent setting came from; code is its character in the serialized settings. */
public enum ConsentSource {
    UNSET('-'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    API('4'),
    TCF('6');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    /** The source whose code is c, or UNSET for an unknown code. */
    public static ConsentSource fromCode(char c) {
        for (ConsentSource source : values()) {
            if (source.code == c) {
                return source;
            }
        }
        return UNSET;
    }
}
