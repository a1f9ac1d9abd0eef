package unnamed;

/**
 * One call prepared for the measurement service, with its creation time.
 */
public final class ServiceRequest {
    public final boolean background;
    public final long createdAt;

    public ServiceRequest(boolean background, long createdAt) {
        this.background = background;
        this.createdAt = createdAt;
    }
}
