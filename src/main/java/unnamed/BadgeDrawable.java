/*
 * Draws a badge, which is a shaped background with an optional centered text or number label,
 * placed relative to an anchor view. The constructor reads BadgeState through BadgeStateHolder,
 * builds the EdgeData background from a themed shape appearance and sets up the shared TextPaint
 * in BadgeTextHelper. updateBadgeBounds then works out the center and half extents from the
 * anchor's drawing rect, gravity, offsets and measured text, optionally shifts them in
 * adjustPositionForClipping, and writes badgeBounds, which draw and the intrinsic size getters
 * read. Context, anchor and custom parent are held weakly, so each layout step checks that they
 * are still reachable, and no layout happens until attachToAnchor supplies an anchor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gallatec.examsprep.bece.R;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

public final class BadgeDrawable extends Drawable
{
    /**
     * Held weakly; methods that need resources return early or fall back to an empty label once it
     * has been cleared.
     */
    public final WeakReference contextReference;
    /**
     * Background shape drawable. updateShape replaces its shape model, and updateBadgeBounds
     * resizes its corners when a fixed diameter applies.
     */
    public final EdgeData backgroundDrawable;
    /**
     * Badge center in the anchor's coordinates, or the custom parent's when one is set; draw also
     * uses it as the text origin.
     */
    public float centerX;
    public float centerY;
    /**
     * Half extents used to build badgeBounds. With a fixed diameter, both are set directly to that
     * diameter value.
     */
    public float halfWidth;
    public float halfHeight;
    /**
     * A value of -1 means there is no fixed diameter, so the size comes from the state's width and
     * height instead.
     */
    public float fixedDiameter;
    public final BadgeTextHelper textHelper;
    /**
     * Set only by attachToAnchor. While it is null, updateBadgeBounds does nothing.
     */
    public WeakReference anchorReference;
    public WeakReference customParentReference;
    public final BadgeStateHolder badgeState;
    /**
     * Last computed badge rectangle; getIntrinsicWidth and getIntrinsicHeight report its size.
     */
    public final Rect badgeBounds;
    /**
     * Largest count shown in full; getBadgeText renders larger counts through the overflow
     * pattern.
     */
    public final int maxBadgeNumber;

    public BadgeDrawable(Context context)
    {
        this.contextReference = new WeakReference<>(context);
        Checks2.checkTheme(context, Checks2.themeAttributes, "Theme." + "MaterialComponents");
        this.badgeBounds = new Rect();
        BadgeTextHelper helper = new BadgeTextHelper(this);
        this.textHelper = helper;
        Paint.Align align = Paint.Align.CENTER;
        // All color, alpha and shadow settings below mutate this single TextPaint owned by the
        // helper.
        TextPaint textPaint = helper.textPaint;
        textPaint.setTextAlign(align);
        BadgeStateHolder holder = new BadgeStateHolder(context);
        this.badgeState = holder;
        Object sharedState = EdgeData.SHARED;
        boolean hasText = this.hasBadgeText();
        BadgeState state = holder.state;
        // Text badges use one theme and style pair and plain badges use the other; updateShape
        // repeats the same choice later.
        int themeResId = hasText ? state.textThemeResId.intValue() : state.themeResId.intValue();
        int styleResId;
        if(this.hasBadgeText())
        {
            styleResId = state.textStyleResId;
        } else {
            styleResId = state.styleResId;
        }
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0.0F);
        Context themedContext = new ContextThemeWrapper(context, themeResId);
        // Zero means no style overlay; applyStyle with force true lets the style override values
        // from the theme.
        if(styleResId != 0)
        {
            themedContext.getTheme().applyStyle(styleResId, true);
        }
        // Corners that the style leaves unset fall back to a size of zero.
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builderFromTypedArray(
                themedContext.obtainStyledAttributes(StyleableAttrs.SHAPE_APPEARANCE), defaultCornerSize).buildShapeModel();
        EdgeData background = new EdgeData(shapeModel);
        this.backgroundDrawable = background;
        this.updateShape();
        Context currentContext = (Context)this.contextReference.get();
        if(currentContext != null)
        {
            int textAppearanceResId = state.textAppearanceResId;
            TextAppearance textAppearance = new TextAppearance(currentContext, textAppearanceResId);
            TextAppearance currentAppearance = helper.textAppearance;
            if(currentAppearance != textAppearance)
            {
                if(currentAppearance != textAppearance)
                {
                    helper.textAppearance = textAppearance;
                    FontResolvedCallback fontCallback = helper.fontCallback;
                    // The appearance is applied twice, the second time after the delegate's
                    // drawable state has been copied into the paint, so color state lists resolve
                    // against the current state.
                    textAppearance.updateDrawState(currentContext, textPaint, fontCallback);
                    Reference delegateReference = helper.delegateReference;
                    Drawable delegate = (BadgeDrawable)delegateReference.get();
                    if(delegate != null)
                    {
                        textPaint.drawableState = delegate.getState();
                    }
                    textAppearance.updateDrawState(currentContext, textPaint, fontCallback);
                    ColorStateList textColor = textAppearance.getTextColor();
                    // Without a text color list, a fixed fallback color is used; without a shadow
                    // color list, the shadow color is 0.
                    textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);
                    ColorStateList shadowColor = textAppearance.shadowColor;
                    int shadowColorValue = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0;
                    textPaint.setShadowLayer(textAppearance.shadowRadius, textAppearance.shadowDx, textAppearance.shadowDy, shadowColorValue);
                    // Marks cached text measurements stale so the next updateBadgeBounds
                    // remeasures the label.
                    helper.textDirty = true;
                    Drawable delegateDrawable = (BadgeDrawable)delegateReference.get();
                    if(delegateDrawable != null)
                    {
                        delegateDrawable.invalidateSelf();
                        ((BadgeDrawable)delegateDrawable).onStateChange(delegateDrawable.getState());
                    }
                }
                // The explicit text color from the state overrides whatever color the appearance
                // set.
                textPaint.setColor(state.textColor.intValue());
                this.invalidateSelf();
                this.updateBadgeBounds();
                this.invalidateSelf();
            }
        }

        int maxCharacterCount = state.maxCharacterCount;
        // -2 means no character limit. For example, a maxCharacterCount of 3 gives 10^2 - 1 = 99,
        // so counts above 99 overflow.
        if(maxCharacterCount != -2)
        {
            this.maxBadgeNumber = (int)Math.pow(10.0D, maxCharacterCount - 1.0D) - 1;
        }
        else
        {
            this.maxBadgeNumber = state.maxBadgeNumberDefault;
        }

        // The steps below reapply text, shape, alpha, background tint and text color from the
        // state, each followed by a layout pass or an invalidate.
        helper.textDirty = true;
        this.updateBadgeBounds();
        this.invalidateSelf();
        helper.textDirty = true;
        this.updateShape();
        this.updateBadgeBounds();
        this.invalidateSelf();
        textPaint.setAlpha(this.getAlpha());
        this.invalidateSelf();
        // The tint is wrapped in a single-color list, and the fill is replaced only when that
        // instance differs from the current one.
        ColorStateList backgroundTint = ColorStateList.valueOf(state.backgroundTint);
        if(this.backgroundDrawable.state.fillColor != backgroundTint)
        {
            this.backgroundDrawable.setFillColor(backgroundTint);
            this.invalidateSelf();
        }

        textPaint.setColor(state.textColor.intValue());
        this.invalidateSelf();
        Reference anchor = this.anchorReference;
        if(anchor != null && anchor.get() != null)
        {
            View anchorView = (View)this.anchorReference.get();
            Reference parentReference = this.customParentReference;
            FrameLayout customParent;
            if(parentReference != null)
            {
                customParent = (FrameLayout)parentReference.get();
            } else {
                customParent = null;
            }

            this.attachToAnchor(anchorView, customParent);
        }

        this.updateBadgeBounds();
        // Initial visibility comes from the state; passing false as the second argument means no
        // restart is requested.
        this.setVisible(state.visible, false);
    }

    /**
     * Shifts the badge center so that the badge stays inside the nearest ancestor that clips its
     * children. It uses the half extents already computed by updateBadgeBounds.
     */
    public final void adjustPositionForClipping(View anchorView, View stopView)
    {
        ViewParent parent = this.getCustomParent();
        float offsetY;
        float offsetX;
        // Without a custom parent, offsets start at the anchor's own position so the badge rect
        // can be compared in the parent's frame.
        if(parent == null)
        {
            offsetY = anchorView.getY();
            offsetX = anchorView.getX();
            parent = anchorView.getParent();
        } else {
            offsetY = 0.0F;
            offsetX = 0.0F;
        }

        // Walk up through ancestors that do not clip their children
        while(parent instanceof View && parent != stopView)
        {
            // Each ancestor whose parent does not clip adds its own position. The walk stops at
            // the first parent that clips, or at stopView.
            ViewParent grandParent = parent.getParent();
            if(grandParent instanceof ViewGroup && ! ((ViewGroup)grandParent).getClipChildren())
            {
                View parentView = (View)parent;
                offsetY += parentView.getY();
                offsetX += parentView.getX();
                parent = parent.getParent();
            } else {
                break;
            }
        }

        // Overflows are measured against the clipping ancestor. Example: centerY 4, halfHeight 10
        // and offsetY 0 give topOverflow -6, so centerY moves to 10 and the top edge sits at 0.
        if(parent instanceof View)
        {
            float topOverflow = this.centerY - this.halfHeight + offsetY;
            float leftOverflow = this.centerX - this.halfWidth + offsetX;
            View parentView = (View)parent;
            float parentHeight = parentView.getHeight();
            float bottomOverflow = this.centerY + this.halfHeight - parentHeight + offsetY;
            float parentWidth = parentView.getWidth();
            float rightOverflow = this.centerX + this.halfWidth - parentWidth + offsetX;
            if(topOverflow < 0.0F)
            {
                this.centerY = Math.abs(topOverflow) + this.centerY;
            }

            if(leftOverflow < 0.0F)
            {
                this.centerX = Math.abs(leftOverflow) + this.centerX;
            }

            // All four overflows are computed before any shift, so a badge overflowing both top
            // and bottom receives the sum of both corrections.
            if(bottomOverflow > 0.0F)
            {
                this.centerY -= Math.abs(bottomOverflow);
            }

            if(rightOverflow > 0.0F)
            {
                this.centerX -= Math.abs(rightOverflow);
            }
        }

    }

    /**
     * Builds the label to show. Explicit text takes priority over a number, and overlong values
     * are replaced using string resource patterns.
     */
    public final String getBadgeText()
    {
        BadgeStateHolder holder = this.badgeState;
        BadgeState state = holder.state;
        BadgeState localeState = holder.state;
        String text = state.text;
        WeakReference reference = this.contextReference;
        if(text != null)
        {
            int maxCharacters = state.maxCharacterCount;
            // Example: with a limit of 4, "Hello" keeps its first 3 characters, which are passed
            // with an ellipsis into the resource pattern.
            if(maxCharacters == -2 || text == null || text.length() <= maxCharacters)
            {
                return text;
            }

            Context context = (Context)reference.get();
            if(context != null)
            {
                Object[] formatArgs = new Object[]{text.substring(0, maxCharacters - 1), "\u2026"};
                return String.format(context.getString(R.string.m3_exceed_max_badge_text_suffix), formatArgs);
            }
        }
        else
        {
            // Returns null when neither text nor a number is set.
            if(!this.hasBadgeNumber())
            {
                return null;
            }

            int maxNumber = this.maxBadgeNumber;
            // Example: with maxBadgeNumber 99, a count of 42 is formatted in the state's locale,
            // while 150 uses the overflow pattern with 99 and "+".
            if(maxNumber == -2 || this.getBadgeNumber() <= maxNumber)
            {
                return NumberFormat.getInstance(localeState.locale).format(this.getBadgeNumber());
            }

            Context context = (Context)reference.get();
            if(context != null)
            {
                Locale locale = localeState.locale;
                String pattern = context.getString(R.string.mtrl_exceed_max_badge_number_suffix);
                return String.format(locale, pattern, Integer.valueOf(maxNumber), "+");
            }
        }

        // Reached when an overflow must be formatted but the context has been cleared, giving an
        // empty label.
        return "";
    }

    /**
     * Returns null both when no parent reference exists and when the reference has been cleared.
     */
    public final FrameLayout getCustomParent()
    {
        WeakReference parentReference = this.customParentReference;
        FrameLayout customParent;
        if(parentReference != null)
        {
            customParent = (FrameLayout)parentReference.get();
        } else {
            customParent = null;
        }

        return customParent;
    }

    /**
     * -1 marks "no number" and is reported as 0, so callers use hasBadgeNumber to tell the two
     * cases apart.
     */
    public final int getBadgeNumber()
    {
        int number = this.badgeState.state.number;
        if(number != -1)
        {
            return number;
        }

        return 0;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // Nothing is drawn when the bounds are empty, alpha is 0 or the drawable is hidden. The
        // background is drawn before the text so the text lands on top.
        if(! this.getBounds().isEmpty() && this.getAlpha() != 0 && this.isVisible())
        {
            this.backgroundDrawable.draw(canvas);
            if(this.hasBadgeText())
            {
                String text = this.getBadgeText();
                if(text != null)
                {
                    Rect textBounds = new Rect();
                    BadgeTextHelper helper = this.textHelper;
                    helper.textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    // Horizontal centering comes from the CENTER alignment set on the paint.
                    // Vertically, the baseline is shifted by the text bounds' center; for example,
                    // centerY 20 with bounds from -12 to 2 gives 25.
                    float textY = this.centerY - textBounds.exactCenterY();
                    // The baseline is truncated when the bounds' bottom is at or above zero, and
                    // rounded otherwise.
                    canvas.drawText(text, this.centerX, textBounds.bottom <= 0 ? (int)textY : Math.round(textY), helper.textPaint);
                }
            }
        }
    }

    public final boolean hasBadgeText()
    {
        // A number only counts here when no text is set, because hasBadgeNumber requires the text
        // to be null.
        return this.badgeState.state.text != null || this.hasBadgeNumber();
    }

    public final boolean hasBadgeNumber()
    {
        BadgeState state = this.badgeState.state;
        return state.text == null && state.number != -1;
    }

    /**
     * Rebuilds the background shape from the theme and style overlay chosen for the current text
     * state. It returns without change once the context has been cleared.
     */
    public final void updateShape()
    {
        Context context = (Context)this.contextReference.get();
        if(context == null)
        {
            return;
        }

        boolean hasText = this.hasBadgeText();
        BadgeStateHolder holder = this.badgeState;
        int themeResId = hasText ? holder.state.textThemeResId.intValue() : holder.state.themeResId.intValue();
        int styleResId;
        if(this.hasBadgeText())
        {
            styleResId = holder.state.textStyleResId;
        } else {
            styleResId = holder.state.styleResId;
        }
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0.0F);
        Context themedContext = new ContextThemeWrapper(context, themeResId);
        if(styleResId != 0)
        {
            themedContext.getTheme().applyStyle(styleResId, true);
        }
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builderFromTypedArray(
                themedContext.obtainStyledAttributes(StyleableAttrs.SHAPE_APPEARANCE), defaultCornerSize).buildShapeModel();
        this.backgroundDrawable.setShapeAppearanceModel(shapeModel);
        this.invalidateSelf();
    }

    @Override
    public final int getAlpha()
    {
        return this.badgeState.state.alpha;
    }

    @Override
    public final int getIntrinsicHeight()
    {
        return this.badgeBounds.height();
    }

    @Override
    public final int getIntrinsicWidth()
    {
        return this.badgeBounds.width();
    }

    @Override
    public final int getOpacity()
    {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final void attachToAnchor(View anchorView, FrameLayout customParent)
    {
        this.anchorReference = new WeakReference<>(anchorView);
        // A WeakReference is created even for a null parent, so getCustomParent relies on get()
        // returning null in that case.
        this.customParentReference = new WeakReference<>(customParent);
        // The anchor's parent must be a ViewGroup. Its clipping is turned off so a badge extending
        // past the anchor's edge is still drawn.
        ViewGroup parent = (ViewGroup)anchorView.getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        this.updateBadgeBounds();
        this.invalidateSelf();
    }

    /**
     * Recomputes the badge's size and position. It does nothing until both the context and the
     * anchor are available.
     */
    public final void updateBadgeBounds()
    {
        WeakReference reference = this.contextReference;
        Context context = (Context)reference.get();
        WeakReference anchor = this.anchorReference;
        View anchorView;
        if(anchor != null)
        {
            anchorView = (View)anchor.get();
        } else {
            anchorView = null;
        }

        if(context != null && anchorView != null)
        {
            // The old bounds are kept so the background is resized only when the rectangle
            // actually changed.
            Rect previousBounds = new Rect();
            Rect bounds = this.badgeBounds;
            previousBounds.set(bounds);
            Rect anchorRect = new Rect();
            anchorView.getDrawingRect(anchorRect);
            WeakReference parentReference = this.customParentReference;
            ViewGroup customParent;
            if(parentReference != null)
            {
                customParent = (ViewGroup)parentReference.get();
            } else {
                customParent = null;
            }

            if(customParent != null)
            {
                // With a custom parent, the anchor rect is converted into that parent's
                // coordinates; otherwise it stays in the anchor's own coordinates.
                customParent.offsetDescendantRectToMyCoords(anchorView, anchorRect);
            }

            BadgeStateHolder holder = this.badgeState;
            float diameter;
            if(this.hasBadgeText())
            {
                diameter = holder.textDiameter;
            } else {
                diameter = holder.defaultDiameter;
            }

            this.fixedDiameter = diameter;
            if(diameter != -1.0F)
            {
                this.halfWidth = diameter;
                this.halfHeight = diameter;
            } else {
                // Example: a textWidth of 21 gives round(10.5) = 11 for halfWidth.
                this.halfWidth = Math.round((this.hasBadgeText() ? holder.textWidth : holder.defaultWidth) / 2.0F);
                this.halfHeight = Math.round((this.hasBadgeText() ? holder.textHeight : holder.defaultHeight) / 2.0F);
            }

            if(this.hasBadgeText())
            {
                String text = this.getBadgeText();
                float currentHalfWidth = this.halfWidth;
                BadgeTextHelper helper = this.textHelper;
                float measuredWidth;
                // The cached width is reused unless textDirty is set; measureText refreshes
                // textWidth and textHeight.
                if(! helper.textDirty)
                {
                    measuredWidth = helper.textWidth;
                } else {
                    helper.measureText(text);
                    measuredWidth = helper.textWidth;
                }

                // Example: a measured width of 30 with padding 4 gives 19, which is kept if it
                // exceeds the base half width.
                this.halfWidth = Math.max(currentHalfWidth, measuredWidth / 2.0F + holder.state.horizontalTextPadding.intValue());
                float currentHalfHeight = this.halfHeight;
                if(helper.textDirty)
                {
                    helper.measureText(text);
                }

                float newHalfHeight = this.halfHeight = Math.max(currentHalfHeight, helper.textHeight / 2.0F + holder.state.verticalTextPadding.intValue());
                // halfWidth never drops below halfHeight, so a short label still gets a badge at
                // least as wide as it is tall.
                this.halfWidth = Math.max(this.halfWidth, newHalfHeight);
            }

            BadgeState state = holder.state;
            BadgeState gravityState = holder.state;
            int badgeFixedEdge = holder.badgeFixedEdge;
            int offsetAlignmentMode = holder.offsetAlignmentMode;
            int verticalOffset = state.verticalOffset;
            if(this.hasBadgeText())
            {
                verticalOffset = state.verticalOffsetWithText;
                Context scaleContext = (Context)reference.get();
                if(scaleContext != null)
                {
                    // Reduce the vertical offset as the font scale grows
                    verticalOffset = InterpolationUtils.interpolateInt(InterpolationUtils.cubicBezier(0.0F, 1.0F, 0.3F, 1.0F,
                            scaleContext.getResources().getConfiguration().fontScale - 1.0F), verticalOffset,
                            verticalOffset - state.verticalScaleAdjust.intValue());
                }
            }

            // In mode 0, the offset is taken to the badge's edge rather than its center. Example:
            // offset 4 with halfHeight 9 gives -5.
            int alignedVerticalOffset = offsetAlignmentMode == 0 ? verticalOffset - Math.round(this.halfHeight) : verticalOffset;
            int totalVerticalOffset = state.verticalAdjust.intValue() + alignedVerticalOffset;
            int verticalGravity = gravityState.gravity;
            // 8388691 = BOTTOM|START, 8388693 = BOTTOM|END
            if(verticalGravity != 8388691 && verticalGravity != 8388693)
            {
                // Top gravities place the center below the anchor's top; the bottom gravities
                // place it above the anchor's bottom.
                this.centerY = anchorRect.top + totalVerticalOffset;
            } else {
                this.centerY = anchorRect.bottom - totalVerticalOffset;
            }

            int horizontalOffset;
            if(this.hasBadgeText())
            {
                horizontalOffset = state.horizontalOffsetWithText;
            } else {
                horizontalOffset = state.horizontalOffset;
            }

            int alignedHorizontalOffset = offsetAlignmentMode == 1 ? horizontalOffset + (this.hasBadgeText() ? holder.textHorizontalInset : holder.defaultHorizontalInset) : horizontalOffset;
            int totalHorizontalOffset = state.horizontalAdjust.intValue() + alignedHorizontalOffset;
            int horizontalGravity = gravityState.gravity;
            float newCenterX;
            // 8388659 = TOP|START, 8388691 = BOTTOM|START
            if(horizontalGravity != 8388659 && horizontalGravity != 8388691)
            {
                // The fixed edge and the layout direction (0 is left-to-right) decide which anchor
                // edge the badge hangs from. The START branch below mirrors these four cases.
                if(badgeFixedEdge == 0)
                {
                    if(anchorView.getLayoutDirection() != 0)
                    {
                        newCenterX = anchorRect.left - this.halfWidth + totalHorizontalOffset;
                    } else {
                        newCenterX = anchorRect.right + this.halfWidth - totalHorizontalOffset;
                    }
                } else if(anchorView.getLayoutDirection() == 0)
                {
                    newCenterX = anchorRect.right - this.halfWidth + (this.halfHeight * 2.0F - totalHorizontalOffset);
                } else {
                    newCenterX = anchorRect.left + this.halfWidth - (this.halfHeight * 2.0F - totalHorizontalOffset);
                }
            } else {
                if(badgeFixedEdge == 0)
                {
                    if(anchorView.getLayoutDirection() != 0)
                    {
                        newCenterX = anchorRect.right - this.halfWidth + (this.halfHeight * 2.0F - totalHorizontalOffset);
                    } else {
                        newCenterX = anchorRect.left + this.halfWidth - (this.halfHeight * 2.0F - totalHorizontalOffset);
                    }
                } else if(anchorView.getLayoutDirection() == 0)
                {
                    newCenterX = anchorRect.left - this.halfWidth + totalHorizontalOffset;
                } else {
                    newCenterX = anchorRect.right + this.halfWidth - totalHorizontalOffset;
                }
            }
            this.centerX = newCenterX;

            // With clipping enabled, the walk stops at the grandparent; otherwise it may continue
            // up to the root.
            if(state.clipEnabled)
            {
                ViewParent parent = this.getCustomParent();
                if(parent == null)
                {
                    parent = anchorView.getParent();
                }

                if(parent instanceof View && parent.getParent() instanceof View)
                {
                    this.adjustPositionForClipping(anchorView, (View)parent.getParent());
                }
            } else {
                this.adjustPositionForClipping(anchorView, (View)null);
            }

            float x = this.centerX;
            float y = this.centerY;
            float width = this.halfWidth;
            float height = this.halfHeight;
            // The int casts truncate toward zero, so fractional centers lose up to one pixel.
            bounds.set((int)(x - width), (int)(y - height), (int)(x + width), (int)(y + height));
            float cornerDiameter = this.fixedDiameter;
            EdgeData background = this.backgroundDrawable;
            if(cornerDiameter != -1.0F)
            {
                // With a fixed diameter, the corner size is set to the same value that was used
                // for the half extents.
                background.setShapeAppearanceModel(background.state.shapeAppearanceModel.withCornerSize(cornerDiameter));
            }

            if(! previousBounds.equals(bounds))
            {
                background.setBounds(bounds);
            }
        }

    }

    @Override
    public final boolean isStateful()
    {
        return false;
    }

    @Override
    public final boolean onStateChange(int[] state)
    {
        return super.onStateChange(state);
    }

    @Override
    public final void setAlpha(int alpha)
    {
        BadgeStateHolder holder = this.badgeState;
        // The alpha is written to both the default and the current state, then pushed to the text
        // paint so the label fades with the background.
        holder.defaultState.alpha = alpha;
        holder.state.alpha = alpha;
        this.textHelper.textPaint.setAlpha(this.getAlpha());
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter filter)
    {
    }
}
