/*
 * Holds a media item's DRM settings in final fields and gives them value equality, so two configs
 * built from the same settings compare equal and hash alike. equals and hashCode read the same
 * eight fields, which keeps the hashes of equal configs equal; a change to one method's field set
 * must be made in the other as well.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * The DRM settings of a media item: scheme, licence server and its request headers, and how keys
 * and sessions are used.
 */
public final class DrmConfig {
    public final UUID scheme;
    public final Uri licenseUri;
    public final ImmutableMap requestHeaders;
    public final boolean multiSession;
    public final boolean playClearContentWithoutKey;
    public final boolean forceDefaultLicenseUri;
    public final ImmutableList forcedSessionTrackTypes;
    /**
     * Compared and hashed by content through Arrays, so two configs holding separate arrays with
     * the same bytes are equal.
     */
    public final byte[] keySetId;

    public DrmConfig(UUID scheme, Uri licenseUri, ImmutableMap requestHeaders, boolean multiSession,
            boolean playClearContentWithoutKey, boolean forceDefaultLicenseUri, ImmutableList forcedSessionTrackTypes, byte[] keySetId) {
        this.scheme = scheme;
        this.licenseUri = licenseUri;
        this.requestHeaders = requestHeaders;
        this.multiSession = multiSession;
        this.playClearContentWithoutKey = playClearContentWithoutKey;
        this.forceDefaultLicenseUri = forceDefaultLicenseUri;
        this.forcedSessionTrackTypes = forcedSessionTrackTypes;
        this.keySetId = keySetId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for a null argument.
        if (!(o instanceof DrmConfig)) {
            return false;
        }
        DrmConfig other = (DrmConfig) o;
        // scheme, requestHeaders and forcedSessionTrackTypes are dereferenced on this object and
        // so must never be null; licenseUri alone may be null, and two null URIs count as equal.
        return scheme.equals(other.scheme) && Objects.equals(licenseUri, other.licenseUri) && requestHeaders.equals(other.requestHeaders)
                && multiSession == other.multiSession && forceDefaultLicenseUri == other.forceDefaultLicenseUri
                && playClearContentWithoutKey == other.playClearContentWithoutKey
                && forcedSessionTrackTypes.equals(other.forcedSessionTrackTypes) && Arrays.equals(keySetId, other.keySetId);
    }

    @Override
    public final int hashCode() {
        // Each field folds into the running result times 31; a null licenseUri adds 0 and each
        // boolean adds 1 or 0, mirroring the null handling in equals.
        int result = scheme.hashCode();
        result = 31 * result + (licenseUri != null ? licenseUri.hashCode() : 0);
        result = 31 * result + requestHeaders.hashCode();
        result = 31 * result + (multiSession ? 1 : 0);
        result = 31 * result + (forceDefaultLicenseUri ? 1 : 0);
        result = 31 * result + (playClearContentWithoutKey ? 1 : 0);
        result = 31 * result + forcedSessionTrackTypes.hashCode();
        // Arrays.hashCode gives 0 for a null array, matching Arrays.equals, which treats two null
        // key set ids as equal.
        return 31 * result + Arrays.hashCode(keySetId);
    }
}
