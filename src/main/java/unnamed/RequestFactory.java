package unnamed;

/**
 * Factory that declares {@link #createRequest}.
 */
public interface RequestFactory
{
    /**
     * Creates a new {@link SeekResult}.
     * @param r The {@link ExtractorInput} to associate with the request.
     * @param t A time value passed along with the request.
     */
    SeekResult createRequest(ExtractorInput r, long t);
    /**
     * Default hook that does nothing, so implementers need only provide createRequest.
     */
    default void onReady() {}
}
