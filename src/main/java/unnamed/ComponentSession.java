package unnamed;

/**
 * A DRM session acquired for a format; getError gives why it failed, or null while it works.
 */
public interface ComponentSession {
    Exception getError();
}
