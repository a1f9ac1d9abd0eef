package unnamed;

/**
 * The media item a timeline window plays: its id and, when it is loaded from a uri, that
 * configuration.
 */
public final class MediaSourceRef {
    public final String mediaId;
    public final MediaItemConfig localConfiguration;

    public MediaSourceRef(String mediaId, MediaItemConfig localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }
}
