/*
 * Runs as the Share button's action. Kind 7 and every other kind take the same branch: it draws
 * the report's container view into a bitmap and passes it, with the title, to
 * AppUtils2.shareImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * A report's Share button, by kind: 7 draws the report's stat rows into an image and offers it
 * to the share sheet with the report title.
 */
public final class ReportShareAction implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object context;
    public final Object title;

    public ReportShareAction(Object target, Object context, Object title, byte kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.title = title;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
            default: {
                ReportViewBuilder report = (ReportViewBuilder) target;
                View content = (View) report.container;
                // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects
                // a zero width or height, so each side is at least 1 pixel.
                int width = Math.max(content.getWidth(), 1);
                int height = Math.max(content.getHeight(), 1);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The white fill goes down first, so parts the view leaves transparent come out
                // white in the shared image.
                canvas.drawColor(Color.WHITE);
                content.draw(canvas);
                AppUtils2.shareImage((Context) context, bitmap, (String) title);
            }
        }
    }
}
