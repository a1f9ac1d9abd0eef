package unnamed;

import java.util.UUID;

/** The ids of the DRM schemes whose licence requests need their own content type. */
public final class DrmSchemes {
    public static final UUID playReadyUuid = new UUID(-7348484286925749626L, -6083546864340672619L);
    public static final UUID clearKeyUuid = new UUID(-2129748144642739255L, 8654423357094679310L);

    private DrmSchemes() {
    }
}
