package unnamed;

/** The server rejected the request itself (HTTP 4xx other than 401 and 403); not retried. */
public final class ClientRequestError extends RequestError {
}
