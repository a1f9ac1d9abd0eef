package unnamed;

/** What an attach listener is attached to. */
public interface Attachment {
}
