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
}
