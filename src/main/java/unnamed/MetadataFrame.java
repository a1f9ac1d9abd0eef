package unnamed;

/**
 * One ID3 frame, known by its four-letter id.
 */
public abstract class MetadataFrame {
    public final String id;

    public MetadataFrame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
