package unnamed;

/** The service that serves flag overrides; the default one adds none of its own. */
public class FlagsService {
}
