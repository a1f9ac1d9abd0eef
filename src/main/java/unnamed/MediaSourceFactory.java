/*
 * Configures media-source creation: DRM, load-error policy, subtitles and extraction.
 */
package unnamed;

public interface MediaSourceFactory {
    void setDrmProvider(DrmProvider provider);

    void setLoadErrorPolicy(LoadErrorPolicy policy);

    void configureSubtitles();

    void configureExtraction();
}
