package unnamed;

/** A message that can be sent as bytes. */
public interface PayloadSource {
    byte[] toByteArray();
}
