package unnamed;

/** Base of the network connection information attached to a logged event. */
public abstract class NetworkConnectionInfo2 {
}
