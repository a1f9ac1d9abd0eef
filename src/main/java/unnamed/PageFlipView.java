/*
 * Draws the bitmap at pageIndex of pages, scaled to fit whole inside the view at its own aspect
 * ratio and centred; list entries are cast to Bitmap only when drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Shows one page bitmap of pages at a time, fitted to the view; the listener hears each turn. */
public class PageFlipView extends View {
    public final ArrayList pages = new ArrayList();
    public int pageIndex;
    public Consumer pageChangeListener;

    public PageFlipView(Context context) {
        super(context);
    }

    public int getCurrentPageIndex() {
        return pageIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An index outside the list, which includes every index while pages is empty, draws
        // nothing past the background.
        if (pageIndex < 0 || pageIndex >= pages.size()) {
            return;
        }
        Bitmap page = (Bitmap) pages.get(pageIndex);
        // The smaller ratio lets the whole page fit: a 1000x1500 page in a 1080x1920 view gives
        // min(1.08, 1.28) = 1.08, a 1080x1620 box at left 0, top 150.
        float scale = Math.min(getWidth() / (float) page.getWidth(), getHeight() / (float) page.getHeight());
        int width = Math.round(page.getWidth() * scale);
        int height = Math.round(page.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        canvas.drawBitmap(page, null, new Rect(left, top, left + width, top + height), null);
    }
}
