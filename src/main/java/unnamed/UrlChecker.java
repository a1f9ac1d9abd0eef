package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

/** Checks addresses received from the server before they are fetched. */
public final class UrlChecker {
    private UrlChecker() {
    }

    /** The address trimmed when it is a well-formed http or https address with a host, else null. */
    public static String sanitize(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        try {
            URI uri = new URI(trimmed);
            String scheme = uri.getScheme();
            if (scheme == null || uri.getHost() == null
                    || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return null;
            }
            return trimmed;
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
