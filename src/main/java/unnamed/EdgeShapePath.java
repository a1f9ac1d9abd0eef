package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of one corner or edge in its own local frame: a start point and a list of lines
 * and arcs, applied to a Path through a placement matrix. The shadow angles follow the outline so
 * shadows can be joined from one piece to the next.
 */
public final class EdgeShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endShadowAngle;
    public final List<float[]> operations = new ArrayList<>();
    public final List<Object> shadowOperations = new ArrayList<>();

    public EdgeShapePath() {
        reset(0.0F, 270.0F, 0.0F);
    }

    /** Starts again at (0, startY), facing shadowStartAngle plus the sweep. */
    public final void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = 0.0F;
        this.startY = startY;
        this.endX = 0.0F;
        this.endY = startY;
        this.currentShadowAngle = shadowStartAngle;
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0F;
        this.operations.clear();
        this.shadowOperations.clear();
    }

    public final void lineTo(float x, float y) {
        this.operations.add(new float[]{0.0F, x, y});
        float angle = (float) Math.toDegrees(Math.atan2(y - this.endY, x - this.endX));
        addConnectingShadow(angle + 90.0F);
        this.endX = x;
        this.endY = y;
    }

    /** An arc of the oval inside the given box, from startAngle over sweepAngle degrees. */
    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        this.operations.add(new float[]{1.0F, left, top, right, bottom, startAngle, sweepAngle});
        float endAngle = startAngle + sweepAngle;
        float cx = (left + right) / 2.0F;
        float cy = (top + bottom) / 2.0F;
        this.endX = cx + (right - left) / 2.0F * (float) Math.cos(Math.toRadians(endAngle));
        this.endY = cy + (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians(endAngle));
        this.currentShadowAngle = (endAngle + (sweepAngle < 0 ? -90.0F : 90.0F) + 360.0F) % 360.0F;
    }

    /** Records a turn of the shadow direction to angle, when it differs from the current one. */
    public final void addConnectingShadow(float angle) {
        if (this.currentShadowAngle == angle) {
            return;
        }
        float sweep = ((angle - this.currentShadowAngle) + 360.0F) % 360.0F;
        if (sweep > 180.0F) {
            return;
        }
        this.shadowOperations.add(new float[]{this.endX, this.endY, this.currentShadowAngle, sweep});
        this.currentShadowAngle = angle;
    }

    public final void applyToPath(Matrix transform, Path path) {
        Path local = new Path();
        local.moveTo(this.startX, this.startY);
        for (float[] op : this.operations) {
            if (op[0] == 0.0F) {
                local.lineTo(op[1], op[2]);
            } else {
                local.arcTo(new RectF(op[1], op[2], op[3], op[4]), op[5], op[6], false);
            }
        }
        local.transform(transform);
        path.addPath(local);
    }
}
