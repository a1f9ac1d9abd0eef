package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

/**
 * The shadow turns of one corner or edge, each {x, y, start angle, sweep} in the piece's local
 * frame, placed on the outline by the piece's matrix.
 */
public final class TransformedShadowOperation implements ShadowOperation {
    public final List operations;
    public final Matrix transform;

    public TransformedShadowOperation(List operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = paint.getStrokeWidth();
        canvas.save();
        canvas.concat(transform);
        for (Object entry : operations) {
            float[] op = (float[]) entry;
            canvas.drawArc(op[0] - radius, op[1] - radius, op[0] + radius, op[1] + radius, op[2], op[3], true, paint);
        }
        canvas.restore();
    }
}
