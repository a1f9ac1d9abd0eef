/*
 * Holds, unchanged, the profile space, tier flag, profile idc, compatibility flags, constraint
 * bytes and level idc of an H.265 stream.
 */
package unnamed;

/**
 * The general profile, tier and level of an H.265 stream.
 */
public final class ProfileInfo {
    public final int profileSpace;
    public final boolean tierFlag;
    public final int profileIdc;
    public final int compatibilityFlags;
    /**
     * The array is kept as given, so later changes to it by the caller show here too.
     */
    public final int[] constraintBytes;
    public final int levelIdc;

    public ProfileInfo(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        this.profileSpace = profileSpace;
        this.tierFlag = tierFlag;
        this.profileIdc = profileIdc;
        this.compatibilityFlags = compatibilityFlags;
        this.constraintBytes = constraintBytes;
        this.levelIdc = levelIdc;
    }
}
