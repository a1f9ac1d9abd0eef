package unnamed;

/**
 * One entry of a stream's metadata. An entry that carries titles, artwork or the like copies them
 * into the builder in applyTo; other entries leave the builder as it is.
 */
public interface DataSource {
    default void applyTo(MetadataBuilder builder) {
    }
}
