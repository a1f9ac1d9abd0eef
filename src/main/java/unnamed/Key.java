package unnamed;

/** Key data of a secure session: the key type and its serialized value; empty by default. */
public final class Key {
    public final String typeUrl;
    public final byte[] value;

    public Key(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
