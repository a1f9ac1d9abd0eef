package unnamed;

/** Parser of one message type, known by the type's default instance. */
public interface MessageParser {
    GeneratedMessageBase getDefaultInstance();
}
