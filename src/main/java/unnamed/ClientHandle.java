package unnamed;

/** A connected service client that requests are made on. */
public interface ClientHandle {
}
