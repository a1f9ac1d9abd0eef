package unnamed;

/**
 * Collects the metadata fields of a media item; each metadata entry applies what it knows.
 */
public final class MetadataBuilder {
    public CharSequence title;
}
