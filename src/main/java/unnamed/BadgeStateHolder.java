/*
 * Builds the badge settings once, in the constructor, from the badge style attributes, falling
 * back to library dimensions and styles for anything the theme leaves out. The size and inset
 * fields are fixed after construction. The settings read are kept in defaultState, and a separate
 * copy in state is the one meant to change. The static copy method makes that copy and can be
 * reused to reset state from defaultState later.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;

import java.util.Locale;

/**
 * Reads a badge's settings from the theme's badge style: the sizes and insets of a plain badge
 * and of a badge with text, and the state (current and as first read). A diameter of -1 means
 * the width and height are used instead.
 */
public final class BadgeStateHolder {
    /**
     * The settings exactly as read from the theme; state starts as an independent copy of it.
     */
    public final BadgeState defaultState;
    public final BadgeState state;
    public final float defaultDiameter;
    public final float textDiameter;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float textWidth;
    public final float textHeight;
    public final int defaultHorizontalInset;
    public final int textHorizontalInset;
    public final int offsetAlignmentMode;
    public final int badgeFixedEdge;

    public BadgeStateHolder(Context context) {
        Resources res = context.getResources();
        // The default style is used when the theme sets no badgeStyle, so every lookup below has a
        // value or a fallback.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.Badge, R.attr.badgeStyle, R.style.Widget_MaterialComponents_Badge);
        // The TypedArray must be recycled once read, so reading runs in try and recycling in
        // finally, even if a lookup throws.
        try {
            // getDimensionPixelSize yields an int, widened here to float; -1 is kept when the
            // attribute is missing.
            defaultDiameter = a.getDimensionPixelSize(R.styleable.Badge_badgeRadius, -1);
            textDiameter = a.getDimensionPixelSize(R.styleable.Badge_badgeWithTextRadius, -1);
            // The insets come straight from library dimensions, not from the style, so a theme
            // cannot change them.
            defaultHorizontalInset = res.getDimensionPixelSize(R.dimen.mtrl_badge_horizontal_edge_offset);
            textHorizontalInset = res.getDimensionPixelSize(R.dimen.mtrl_badge_text_horizontal_edge_offset);
            // Each width and height takes the style attribute when set, otherwise the library's
            // badge size dimension.
            defaultWidth = a.getDimension(R.styleable.Badge_badgeWidth, res.getDimension(R.dimen.m3_badge_size));
            textWidth = a.getDimension(R.styleable.Badge_badgeWithTextWidth, res.getDimension(R.dimen.m3_badge_with_text_size));
            defaultHeight = a.getDimension(R.styleable.Badge_badgeHeight, res.getDimension(R.dimen.m3_badge_size));
            textHeight = a.getDimension(R.styleable.Badge_badgeWithTextHeight, res.getDimension(R.dimen.m3_badge_with_text_size));
            offsetAlignmentMode = a.getInt(R.styleable.Badge_offsetAlignmentMode, 1);
            // Always 0 here; nothing in the style is read for it.
            badgeFixedEdge = 0;

            BadgeState read = new BadgeState();
            // Without this check number keeps BadgeState's -1, which means no number is shown.
            if (a.hasValue(R.styleable.Badge_number)) {
                read.number = a.getInt(R.styleable.Badge_number, -1);
            }
            read.text = a.getString(R.styleable.Badge_badgeText);
            // -2 is the BadgeState default for no limit, used for both limits when the theme sets
            // none.
            read.maxCharacterCount = a.getInt(R.styleable.Badge_maxCharacterCount, -2);
            read.maxBadgeNumberDefault = a.getInt(R.styleable.Badge_maxNumber, -2);
            read.themeResId = a.getResourceId(R.styleable.Badge_badgeShapeAppearance, R.style.ShapeAppearance_M3_Sys_Shape_Corner_Full);
            read.styleResId = a.getResourceId(R.styleable.Badge_badgeShapeAppearanceOverlay, 0);
            read.textThemeResId = a.getResourceId(R.styleable.Badge_badgeWithTextShapeAppearance, R.style.ShapeAppearance_M3_Sys_Shape_Corner_Full);
            read.textStyleResId = a.getResourceId(R.styleable.Badge_badgeWithTextShapeAppearanceOverlay, 0);
            read.backgroundTint = a.getColor(R.styleable.Badge_backgroundColor, 0xFFB3261E);
            read.textAppearanceResId = a.getResourceId(R.styleable.Badge_badgeTextAppearance, R.style.TextAppearance_MaterialComponents_Badge);
            // An explicit badgeTextColor wins. Otherwise the colour comes from the text
            // appearance's default colour, and -1 (opaque white as a colour int) is used when that
            // appearance has no colour.
            if (a.hasValue(R.styleable.Badge_badgeTextColor)) {
                read.textColor = a.getColor(R.styleable.Badge_badgeTextColor, -1);
            } else {
                TextAppearance appearance = new TextAppearance(context, read.textAppearanceResId);
                read.textColor = appearance.getTextColor() != null ? appearance.getTextColor().getDefaultColor() : -1;
            }
            read.gravity = a.getInt(R.styleable.Badge_badgeGravity, 8388661);
            read.horizontalTextPadding = a.getDimensionPixelSize(R.styleable.Badge_badgeWidePadding,
                    res.getDimensionPixelSize(R.dimen.mtrl_badge_long_text_horizontal_padding));
            read.verticalTextPadding = a.getDimensionPixelSize(R.styleable.Badge_badgeVerticalPadding,
                    res.getDimensionPixelSize(R.dimen.m3_badge_with_text_vertical_padding));
            read.horizontalOffset = a.getDimensionPixelOffset(R.styleable.Badge_horizontalOffset, 0);
            read.verticalOffset = a.getDimensionPixelOffset(R.styleable.Badge_verticalOffset, 0);
            // The with-text offsets fall back to the plain offsets just read, so those two lines
            // must run first.
            read.horizontalOffsetWithText = a.getDimensionPixelOffset(R.styleable.Badge_horizontalOffsetWithText, read.horizontalOffset);
            read.verticalOffsetWithText = a.getDimensionPixelOffset(R.styleable.Badge_verticalOffsetWithText, read.verticalOffset);
            read.verticalScaleAdjust = a.getDimensionPixelOffset(R.styleable.Badge_largeFontVerticalOffsetAdjustment, 0);
            read.clipEnabled = a.getBoolean(R.styleable.Badge_autoAdjustToWithinGrandparentBounds, false);
            // Uses the formatting locale, not the display locale, since it is the one applied to
            // the badge number.
            read.locale = Locale.getDefault(Locale.Category.FORMAT);
            defaultState = read;
        } finally {
            a.recycle();
        }
        // Copying means later changes to state leave defaultState untouched.
        state = copy(defaultState);
    }

    /**
     * Copies field by field. Fields that the constructor never reads, such as alpha (255), visible
     * (true) and the three adjust values (0), carry over with BadgeState's initial values. String
     * and Integer fields share their references.
     */
    public static BadgeState copy(BadgeState from) {
        BadgeState to = new BadgeState();
        to.alpha = from.alpha;
        to.number = from.number;
        to.text = from.text;
        to.maxCharacterCount = from.maxCharacterCount;
        to.maxBadgeNumberDefault = from.maxBadgeNumberDefault;
        to.backgroundTint = from.backgroundTint;
        to.textColor = from.textColor;
        to.themeResId = from.themeResId;
        to.textThemeResId = from.textThemeResId;
        to.styleResId = from.styleResId;
        to.textStyleResId = from.textStyleResId;
        to.textAppearanceResId = from.textAppearanceResId;
        to.locale = from.locale;
        to.gravity = from.gravity;
        to.visible = from.visible;
        to.horizontalOffset = from.horizontalOffset;
        to.horizontalOffsetWithText = from.horizontalOffsetWithText;
        to.verticalOffset = from.verticalOffset;
        to.verticalOffsetWithText = from.verticalOffsetWithText;
        to.horizontalAdjust = from.horizontalAdjust;
        to.verticalAdjust = from.verticalAdjust;
        to.verticalScaleAdjust = from.verticalScaleAdjust;
        to.horizontalTextPadding = from.horizontalTextPadding;
        to.verticalTextPadding = from.verticalTextPadding;
        to.clipEnabled = from.clipEnabled;
        return to;
    }
}
