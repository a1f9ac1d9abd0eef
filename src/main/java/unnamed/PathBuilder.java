/*
 * Records straight path segments from a start point while tracking the pen's position and heading.
 * lineTo adds a drawable segment to commands, and adds turn and shadow records to arcs. drawTo
 * replays only commands onto a Path through a Matrix. reset clears both lists before a new shape.
 * The constructor starts at (0, 0) with a heading of 270 degrees.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
   public final ArrayList commands = new ArrayList();
   public final ArrayList arcs;
   public float x;
   public float currentX;
   public float currentY;
   public float currentAngle;
   public float totalAngle;

   public PathBuilder() {
      this.arcs = new ArrayList();
      this.reset(0.0F, 270.0F, 0.0F);
   }

   public final void rotateTo(float angle) {
      float current = this.currentAngle;
      if (current != angle) {
         // The sweep is normalized to [0, 360): turning from 350 to 10 gives 20. A sweep above 180
         // adds no turn record and leaves currentAngle unchanged.
         float sweep = (angle - current + 360.0F) % 360.0F;
         if (!(sweep > 180.0F)) {
            ArcParams params = new ArcParams(this.currentX, this.currentY, this.currentX, this.currentY);
            params.startAngle = this.currentAngle;
            params.sweepAngle = sweep;
            RotateCommand rotate = new RotateCommand(params);
            this.arcs.add(rotate);
            this.currentAngle = angle;
         }
      }
   }

   public final void drawTo(Matrix matrix, Path path) {
      ArrayList commands = this.commands;
      int size = commands.size();

      for(int i = 0; i < size; ++i) {
         ((PathCommand)commands.get(i)).draw(matrix, path);
      }

   }

   public final void lineTo(float endX, float endY) {
      LineSegment segment = new LineSegment();
      segment.x = endX;
      segment.y = endY;
      this.commands.add(segment);
      ArcCommand shadow = new ArcCommand(segment, this.currentX, this.currentY);
      // The heading is the segment's angle plus 270. After rotateTo, currentAngle is set to it
      // whether or not a turn was recorded.
      float angle = shadow.computeAngle() + 270.0F;
      float endAngle = shadow.computeAngle() + 270.0F;
      this.rotateTo(angle);
      this.arcs.add(shadow);
      this.currentAngle = endAngle;
      this.currentX = endX;
      this.currentY = endY;
   }

   public final void reset(float startY, float startAngle, float sweepAngle) {
      this.x = startY;
      this.currentX = 0.0F;
      this.currentY = startY;
      this.currentAngle = startAngle;
      // totalAngle is the end heading wrapped at 360: a start of 270 with a sweep of 180 gives 90.
      this.totalAngle = (startAngle + sweepAngle) % 360.0F;
      this.commands.clear();
      this.arcs.clear();
   }
}
