package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

/**
 * A font family fetched from a font provider: its request, the request tried when that fails
 * (may be null), the fetch strategy and timeout, and the system family name to use if present.
 */
public final class ProviderFontFamilyResult implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontRequest request;
    public final FontRequest fallbackRequest;
    public final int strategy;
    public final int timeout;
    public final String systemFontFamilyName;

    public ProviderFontFamilyResult(FontRequest request, FontRequest fallbackRequest, int strategy, int timeout,
            String systemFontFamilyName) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
        this.strategy = strategy;
        this.timeout = timeout;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
