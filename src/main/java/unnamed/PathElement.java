/*
 * Represents an SVG node that draws nothing and has no geometry. drawContent is empty and getPath
 * returns an empty Path, while the node is marked visible but not renderable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.w3c.dom.Element;

public final class PathElement extends SvgNode {
   public final byte renderMode;

   /**
    * A gradient element is left out of shape geometry and never drawn itself.
    */
   public PathElement(SvgDocument document, Element element, SvgNode parent, int index, byte renderMode) {
      super(document, element, parent, index);
      this.renderMode = renderMode;
      this.visible = true;
      this.renderable = false;
   }

   @Override
   public final void drawContent(Canvas canvas, Paint paint) {
   }

   @Override
   public final Path getPath() {
      // A new Path on each call, so a caller can change it without affecting later calls.
      return new Path();
   }
}
