package unnamed;

/** Sun times for the current location, filled in when they are next computed. */
public final class LocationState {
}
