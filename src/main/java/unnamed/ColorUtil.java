package unnamed;

import android.graphics.Color;

/**
 * Colour helpers of the views and charts: parsing colour text with a fallback, writing colours
 * as hex, and lightening, darkening, blending and inverting them. Alpha is kept throughout.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour of "#rgb", "#rrggbb", "#aarrggbb" or a colour name; the fallback otherwise. */
    public static int parseColor(int fallback, String text) {
        if (text == null) {
            return fallback;
        }
        String v = text.trim();
        try {
            if (v.startsWith("#") && v.length() == 4) {
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int colorOrDefault(int fallback, String text) {
        return parseColor(fallback, text);
    }

    /** "#rrggbb" for an opaque colour, "#aarrggbb" otherwise. */
    public static String toHex(int color) {
        if (Color.alpha(color) == 0xff) {
            return String.format("#%06X", color & 0xFFFFFF);
        }
        return String.format("#%08X", color);
    }

    /** Each channel multiplied by factor (above 1 lighter, below 1 darker), capped at 255. */
    public static int adjustColor(float factor, int color) {
        return Color.argb(Color.alpha(color), scale(Color.red(color), factor), scale(Color.green(color), factor),
                scale(Color.blue(color), factor));
    }

    /** The colour moved toward white by ratio: 0 keeps it, 1 gives white. */
    public static int blend(float ratio, int color) {
        return Color.argb(Color.alpha(color), mix(Color.red(color), ratio), mix(Color.green(color), ratio),
                mix(Color.blue(color), ratio));
    }

    /** The opposite colour on each channel, with the same alpha. */
    public static int invertColor(int color) {
        return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

    private static int scale(int channel, float factor) {
        return Math.max(0, Math.min(255, Math.round(channel * factor)));
    }

    private static int mix(int channel, float ratio) {
        return Math.max(0, Math.min(255, Math.round(channel + (255 - channel) * ratio)));
    }
}
