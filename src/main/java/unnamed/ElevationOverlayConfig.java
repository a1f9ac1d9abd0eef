/*
 * Reads theme attributes once, at construction, into immutable fields: the overlay-enabled flag
 * (default false), the overlay color, the accent color, the surface color and the display density.
 * Later theme changes are not seen by an existing instance.
 */
package unnamed;

import android.content.Context;

import com.gallatec.examsprep.bece.R;

public final class ElevationOverlayConfig {
	/**
	 * Math.round gives 5 here, and the long result is narrowed to an int of 5.
	 */
	public static final int PADDING_FACTOR = (int) Math.round(5.1000000000000005);
	public final boolean elevationOverlayEnabled;
	public final int elevationOverlayColor;
	public final int elevationOverlayAccentColor;
	public final int surfaceColor;
	public final float displayDensity;

	public ElevationOverlayConfig(Context context) {
		boolean elevationOverlayEnabled = Checks2.resolveBoolean(context, R.attr.elevationOverlayEnabled,
			false);
		Integer colorValue = ImageEncoder.resolveThemeColor(context, R.attr.elevationOverlayColor);
		int elevationOverlayColor;
		// An unresolved attribute gives null, which becomes 0, that is, fully transparent in ARGB.
		elevationOverlayColor = colorValue == null ? 0 : colorValue;
		// colorValue is reused for each lookup, so every lookup is unboxed right after it returns.
		colorValue = ImageEncoder.resolveThemeColor(context, R.attr.elevationOverlayAccentColor);
		int elevationOverlayAccentColor;
		elevationOverlayAccentColor = colorValue == null ? 0 : colorValue;
		colorValue = ImageEncoder.resolveThemeColor(context, R.attr.colorSurface);
		this.surfaceColor = colorValue == null ? 0 : colorValue;
		// This is the pixels-per-dp scale, for example 2.0 on an xhdpi screen.
		this.displayDensity = context.getResources().getDisplayMetrics().density;
		this.elevationOverlayEnabled = elevationOverlayEnabled;
		this.elevationOverlayColor = elevationOverlayColor;
		this.elevationOverlayAccentColor = elevationOverlayAccentColor;
	}
}
