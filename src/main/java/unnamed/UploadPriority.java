package unnamed;

/** How urgently queued events are uploaded. */
public enum UploadPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
