/*
 * Gives a view the outline held by its NavigationOutlineHelper: a round rect over maskBounds, with
 * each edge cut to an int and edgeOffset as the corner radius.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view the round-rect outline worked out by its NavigationOutlineHelper.
 */
public final class HelperOutlineProvider extends ViewOutlineProvider {
    public final NavigationOutlineHelper helper;

    public HelperOutlineProvider(NavigationOutlineHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // With no shape model or an empty mask, the outline is left as it was passed in.
        if (helper.shapeModel != null && !helper.maskBounds.isEmpty()) {
            outline.setRoundRect((int) helper.maskBounds.left, (int) helper.maskBounds.top, (int) helper.maskBounds.right,
                    (int) helper.maskBounds.bottom, helper.edgeOffset);
        }
    }
}
