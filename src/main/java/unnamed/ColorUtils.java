package unnamed;

import android.graphics.Color;

/**
 * Utility functions for working with {@link Color}.
 */
public abstract class ColorUtils {
    public static final ThreadLocal threadLocalBuffer = new ThreadLocal();

    /**
     * Convert XYZ (CIE) to RGB color.
     *
     * <p>This code assumes D65 whitepoint.</p>
     *
     * @param x the X value of the CIE color.
     * @param y the Y value of the CIE color, its very closely related to the luminance.
     * @param z the Z value of the CIE color.
     * @return a 32-bit integer containing the equivalent RGB color, and the alpha will always be
     * opaque.
     */
    public static int xyzToColor(double x, double y, double z) {
        double rl = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100D;
        double gl = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100D;
        double bl = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100D;

        double r = (rl > 0.0031308) ? 1.055 * Math.pow(rl, 1 / 2.4) - 0.055 : 12.92 * rl;
        double g = (gl > 0.0031308) ? 1.055 * Math.pow(gl, 1 / 2.4) - 0.055 : 12.92 * gl;
        double b = (bl > 0.0031308) ? 1.055 * Math.pow(bl, 1 / 2.4) - 0.055 : 12.92 * bl;

        int red = (int) Math.round(r * 255);
        int green = (int) Math.round(g * 255);
        int blue = (int) Math.round(b * 255);
        return Color.rgb(
                red < 0 ? 0 : Math.min(red, 255),
                green < 0 ? 0 : Math.min(green, 255),
                blue < 0 ? 0 : Math.min(blue, 255));
    }

    /**
     * Composite two potentially translucent colors over each other.
     *
     * @return the composited outColor
     */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = 0xFF - (((0xFF - fgAlpha) * (0xFF - bgAlpha)) / 0xFF);

        int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) return 0;
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    /**
     * Returns a color with a modified alpha value.
     *
     * @param color color you wish to modify
     * @param alpha integer between (inclusive) 0 and 255, 0 being completely transparent and 255
     * completely opaque
     * @return a color with an updated alpha, or 0 when the alpha is out of range.
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Checks.failArgument("alpha must be between 0 and 255.");
            return 0;
        }
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
