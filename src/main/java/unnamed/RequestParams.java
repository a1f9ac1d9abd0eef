package unnamed;

/** Parameters of a call made through a client; the client reads them when it runs the call. */
public final class RequestParams {
}
