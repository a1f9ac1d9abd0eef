package unnamed;

/** Source of the app instance's installation id. */
public interface IdSource {
}
