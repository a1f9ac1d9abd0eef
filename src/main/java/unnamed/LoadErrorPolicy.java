package unnamed;

/** How a media source handles failed loads. */
public interface LoadErrorPolicy {
}
