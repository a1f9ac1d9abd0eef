package unnamed;

/** Describes message classes for the schema builder. */
public interface MessageInfoSource {
    boolean isSupported(Class clazz);

    RawMessageInfo createMessageInfo(Class clazz);
}
