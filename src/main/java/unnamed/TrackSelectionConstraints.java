package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * The limits and preferences that track selection works with; the defaults set no limits and no
 * preferences.
 */
public final class TrackSelectionConstraints {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public float maxFrameRate = Integer.MAX_VALUE;
    public int maxBitrate = Integer.MAX_VALUE;
    public ImmutableList preferredMimeTypes = ImmutableList.of();
    public ImmutableList preferredLanguages = ImmutableList.of();
    public int preferredFlags;
    public boolean allowMixedAdaptation;
    public boolean allowUnsupported = true;
    public boolean allowExceedLimits = true;
}
