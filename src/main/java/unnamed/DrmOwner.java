package unnamed;

/**
 * Owns DRM sessions and receives the events of their media DRM.
 */
public interface DrmOwner {
}
