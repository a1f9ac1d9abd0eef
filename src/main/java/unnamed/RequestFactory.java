package unnamed;

/**
 * Factory that declares {@link #createRequest}.
 */
public interface RequestFactory
{
    /**
     * Creates a new {@link Request}.
     * @param r The {@link RequestParams} to associate with the request.
     * @param t A time value passed along with the request.
     */
    Request createRequest(RequestParams r, long t);
    /**
     * Default hook that does nothing, so implementers need only provide createRequest.
     */
    default void onReady() {}
}
