/*
 * Draws an embedded image element. The node's position and size define a rectangle that serves as
 * both its path and its drawing area. The image data, held as base64 text, is decoded into a
 * bitmap, stretched to fill that rectangle and then passed through the node's style transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Base64;

import org.w3c.dom.Element;

public final class  EmbeddedImage extends  SvgNode {

  public Bitmap bitmap;

  public EmbeddedImage(SvgDocument params, Element _elem, SvgNode par, int _children) {
    super(params, _elem, par, _children);
  }

  /**
   * Built from position plus width and height, so a node at (10, 20) sized 30 by 40 gives left 10,
   * top 20, right 40 and bottom 60.
   */
  public final RectF getBounds2() {
    return new RectF(properties.positionX, properties.positionY, (properties.positionX + properties.width), (properties.positionY + properties.height));
  }

  @Override
  public final Path getPath() {
    Path output = new Path();
    RectF frame = getBounds2();
    output.addRect(frame, Path.Direction.CCW);
    return output;
  }

  @Override
  public final void drawContent(Canvas canvas, Paint paint) {
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    float opacity2 = style.opacity;
    // Negative opacity leaves the paint fully opaque; otherwise the value is scaled and truncated,
    // so 0.5 maps to alpha 127.
    if (opacity2 >= 0) {
      int opacity = (int) (opacity2 * (float) 255);
      paint.setAlpha(opacity);
    }

    RectF bounds2 = getBounds2();
    Bitmap bitmap = this.bitmap;

    // The decoded bitmap is cached after the first successful decode. If decoding throws or yields
    // no bitmap, a blank bitmap the size of the bounds is drawn instead and is not cached, so decoding is attempted
    // again on the next draw.
    if(bitmap == null) {
      try {
        byte[] blob = Base64.decode(properties.source, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
        if (bitmap == null) {
          throw new IllegalArgumentException("Image data could not be decoded");
        }
        this.bitmap = bitmap;
      } catch (Exception e) {
        RectF r = getBounds2();
        bitmap = Bitmap.createBitmap((int) r.width(), (int) r.height(), Bitmap.Config.ARGB_8888);
      }
    }

    // Order matters here. The bitmap is scaled to the bounds, then moved to their corner, then the
    // element transform applies; a 100x50 bitmap drawn into 200x100 bounds at (10, 20) is doubled
    // and shifted by 10 and 20.
    Matrix matrix = new Matrix();
    matrix.postScale(bounds2.width()/bitmap.getWidth(), bounds2.height()/bitmap.getHeight());
    matrix.postTranslate(bounds2.left, bounds2.top);
    matrix.postConcat(style.getTransform());

    canvas.drawBitmap(bitmap, matrix, paint);

  }

}
