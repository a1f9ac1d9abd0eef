package unnamed;

import java.util.Locale;

/**
 * The settings of one badge: what it shows (a number, -1 for none, or text), its limits, colours,
 * shapes and text appearance, gravity, offsets and visibility. -2 means no limit.
 */
public final class BadgeState {
    public int alpha = 255;
    public int number = -1;
    public String text;
    public int maxCharacterCount = -2;
    public int maxBadgeNumberDefault = -2;
    public int backgroundTint;
    public Integer textColor;
    public Integer themeResId;
    public Integer textThemeResId;
    public int styleResId;
    public int textStyleResId;
    public int textAppearanceResId;
    public Locale locale;
    public int gravity;
    public boolean visible = true;
    public int horizontalOffset;
    public int horizontalOffsetWithText;
    public int verticalOffset;
    public int verticalOffsetWithText;
    public Integer horizontalAdjust = 0;
    public Integer verticalAdjust = 0;
    public Integer verticalScaleAdjust = 0;
    public Integer horizontalTextPadding;
    public Integer verticalTextPadding;
    public boolean clipEnabled;
}
