package unnamed;

/** Gives the client's user-agent string: the libraries and versions the app runs with. */
public interface UserAgentSource {
    String getUserAgent();
}
