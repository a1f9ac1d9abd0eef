/*
 * Scores one video format of a track group against the track selection constraints, the
 * preferences and the renderer support flags, all in the constructor, and keeps the results in
 * final fields. eligibility returns finalScore, which is 0, 1 or 2. isCompatibleWith lets two
 * candidates combine only when their MIME types match, since forceSelected is always false here,
 * and their hardware-acceleration and HDR flags agree.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.Objects;

public final class VideoFormatSelection extends CandidateTrack {
	public final int bitrate;
	public final int channelScore;
	public final int codecScore;
	public final boolean forceSelected;
	public final boolean hasNoRole;
	public final boolean isDolbyVision;
	public final boolean isFormatSupported;
	public final boolean isHardwareAccelerated;
	public final boolean isHdr;
	public final boolean isHighFrameRate;
	public final boolean isSoftwareDecodeAllowed;
	public final boolean isWithinLimits;
	public final boolean isWithinMinLimits;
	public final int keyScore;
	public final int languageScore;
	public final int localeIndex;
	public final String mimeType;
	public final int pixelCount;
	public final TrackSelectionConstraints params;
	public final int roleScore;
	public final int roleIndex;
	public final int finalScore;

	public VideoFormatSelection(int rendererIndex, TrackGroupData trackGroup, int formatIndex, TrackSelectionConstraints parameters, int trackSupport, String preferredMimeTypeSubtype, int preferredRoleFlags, boolean isAdaptive) {
		super(rendererIndex, trackGroup, formatIndex);
		this.params = parameters;
		boolean allowMixedAdaptation = parameters.allowMixedAdaptation;
		ImmutableList preferredMimeTypes = parameters.preferredMimeTypes;
		ImmutableList preferredLanguages = parameters.preferredLanguages;
		// Bit mask tested against trackSupport for the top score; allowing mixed adaptation widens
		// it from 16 to 24.
		int adaptiveSupportMask = allowMixedAdaptation ? 24 : 16;
		this.forceSelected = false;
		Format format = this.format;
		// False whenever isAdaptive is false. A -1 value skips its own check, so a 1920-wide
		// format fails a max width of 1280 but a width of -1 does not.
		this.isWithinLimits = isAdaptive
				&& (format.width == -1 || format.width <= parameters.maxWidth)
				&& (format.height == -1 || format.height <= parameters.maxHeight)
				&& (format.frameRate == -1.0f || format.frameRate <= parameters.maxFrameRate)
				&& (format.bitrate == -1 || format.bitrate <= parameters.maxBitrate);
		this.isWithinMinLimits = isAdaptive
				&& (format.width == -1 || format.width >= 0)
				&& (format.height == -1 || format.height >= 0)
				&& (format.frameRate == -1.0f || format.frameRate >= 0.0f)
				&& (format.bitrate == -1 || format.bitrate >= 0);
		this.isFormatSupported = RendererSupport.isSupported(trackSupport, false);
		float frameRate = format.frameRate;
		// A frame rate of -1 is never high; 30 counts as high, and 5 does not.
		this.isHighFrameRate = frameRate != -1.0f && frameRate >= 10.0f;
		this.bitrate = format.bitrate;
		// For example, 1280 by 720 gives 921600; the result is -1 when either side is -1.
		this.pixelCount = (format.width != -1 && format.height != -1) ? format.width * format.height : -1;
		int roleIndex = 0;
		int languageScore;
		// Stops at the first preferred language with a positive match score and keeps its index in
		// roleIndex. With no match, the score is 0 and the index is Integer.MAX_VALUE.
		while (true) {
			if (roleIndex >= preferredLanguages.size()) {
				languageScore = 0;
				roleIndex = Integer.MAX_VALUE;
				break;
			}
			languageScore = TrackScorer.languageMatchScore(format, (String) preferredLanguages.get(roleIndex), false);
			if (languageScore > 0) {
				break;
			}
			roleIndex++;
		}
		this.roleIndex = roleIndex;
		this.languageScore = languageScore;
		int roleFlags = format.roleFlags;
		Ordering formatOrder = TrackScorer.FORMAT_ORDER;
		// An exact non-zero match scores Integer.MAX_VALUE. Otherwise shared bits are counted, so
		// flags 5 against a preference of 4 share one bit and score 1.
		this.roleScore = (roleFlags != 0 && roleFlags == preferredRoleFlags) ? Integer.MAX_VALUE : Integer.bitCount(roleFlags & preferredRoleFlags);
		this.hasNoRole = roleFlags == 0 || (roleFlags & 1) != 0;
		this.keyScore = TrackScorer.languageMatchScore(format, preferredMimeTypeSubtype, TrackScorer.normalizeLanguage(preferredMimeTypeSubtype) == null);
		String mimeType = format.sampleMimeType;
		// When these bits equal 256, a resolved MIME type, if there is one, replaces
		// sampleMimeType for the preference and codec checks below.
		int decoderSupport = trackSupport & 0x180;
		if (decoderSupport == 256) {
			String resolvedMimeType = CodecInfo.resolveMimeType(format);
			if (resolvedMimeType != null) {
				mimeType = resolvedMimeType;
			}
		}
		// Position of the MIME type in preferredMimeTypes, or Integer.MAX_VALUE when it is absent
		// or null.
		int localeIndex = Integer.MAX_VALUE;
		for (int index = 0; index < preferredMimeTypes.size(); index++) {
			if (mimeType != null && mimeType.equals(preferredMimeTypes.get(index))) {
				localeIndex = index;
				break;
			}
		}
		this.localeIndex = localeIndex;
		this.channelScore = TrackScorer.roleMatchScore(format, parameters.preferredFlags);
		this.isHardwareAccelerated = decoderSupport == 128 || decoderSupport == 256;
		this.isSoftwareDecodeAllowed = decoderSupport == 128;
		this.isHdr = (trackSupport & 0x40) == 64;
		this.mimeType = mimeType;
		// Ranks the codec of the sample MIME type
		int codecScore;
		if (mimeType != null) {
			codecScore = 4;
			int codecIndex;
			// Switching on the hash and then calling equals confirms the exact string; anything
			// unmatched gets index -1.
			switch (mimeType.hashCode()) {
				case -1851077871:
					codecIndex = mimeType.equals("video/dolby-vision") ? 0 : -1;
					break;
				case -1662735862:
					codecIndex = mimeType.equals("video/av01") ? 1 : -1;
					break;
				case -1662541442:
					codecIndex = mimeType.equals("video/hevc") ? 2 : -1;
					break;
				case 1331836730:
					codecIndex = mimeType.equals("video/avc") ? 3 : -1;
					break;
				case 1599127257:
					codecIndex = mimeType.equals("") ? 4 : -1;
					break;
				default:
					codecIndex = -1;
					break;
			}
			// Dolby Vision scores 5, AV1 keeps the starting 4, HEVC scores 3, AVC 1 and unmatched
			// types 0.
			switch (codecIndex) {
				case 0:
					codecScore = 5;
					break;
				case 1:
					break;
				case 2:
					codecScore = 3;
					break;
				case 3:
					codecScore = 1;
					break;
				case 4:
					codecScore = 2;
					break;
				default:
					codecScore = 0;
					break;
			}
		} else {
			codecScore = 0;
		}
		this.codecScore = codecScore;
		boolean isDolbyVision;
		// Checked only when isSoftwareDecodeAllowed holds and color info exists; a transfer of 6
		// or 7 sets it.
		if (this.isSoftwareDecodeAllowed) {
			ColorSpec colorInfo = format.colorInfo;
			if (colorInfo != null) {
				int transfer = colorInfo.transfer;
				isDolbyVision = transfer == 7 || transfer == 6;
			} else {
				ColorSpec noColorInfo = ColorSpec.NONE;
				isDolbyVision = false;
			}
		} else {
			isDolbyVision = false;
		}
		this.isDolbyVision = isDolbyVision;
		// The score is 0 when role bit 0x4000 is set, when support fails even with
		// allowUnsupported, or when limits are exceeded without allowExceedLimits. It is 2 when
		// the format is also supported without that allowance, within both limit sets, has a known
		// bitrate and shares a bit with adaptiveSupportMask. Otherwise it is 1.
		this.finalScore = ((format.roleFlags & 0x4000) == 0 && RendererSupport.isSupported(trackSupport, parameters.allowUnsupported) && (this.isWithinLimits || parameters.allowExceedLimits))
				? ((RendererSupport.isSupported(trackSupport, false) && this.isWithinMinLimits && this.isWithinLimits && format.bitrate != -1 && (adaptiveSupportMask & trackSupport) != 0) ? 2 : 1)
				: 0;
	}

	@Override // unnamed.CandidateTrack
	public final int eligibility() {
		return this.finalScore;
	}

	/**
	 * The candidate must be a VideoFormatSelection, or the cast throws.
	 */
	@Override // unnamed.CandidateTrack
	public final boolean isCompatibleWith(CandidateTrack candidate) {
		VideoFormatSelection videoFormatSelection = (VideoFormatSelection) candidate;
		return (this.forceSelected || Objects.equals(this.mimeType, videoFormatSelection.mimeType)) && this.isHardwareAccelerated == videoFormatSelection.isHardwareAccelerated && this.isHdr == videoFormatSelection.isHdr;
	}
}
