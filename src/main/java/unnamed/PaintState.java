package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** The paints and the three shadow colours used to draw a shape's shadow. */
public final class PaintState {
    /** Shared by every draw, which overwrites them; four stops so that arcs can start transparent. */
    public static final int[] gradientColors = new int[4];
    public static final float[] gradientPositions = {0f, 0f, 0.5f, 1f};

    public final Paint paint;
    public final Paint arcPaint;
    public final Paint clipPaint;
    public final Path arcPath = new Path();
    public int startColor;
    public int midColor;
    public int endColor;

    public PaintState() {
        clipPaint = new Paint();
        clipPaint.setColor(Color.TRANSPARENT);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        paint = new Paint(arcPaint);
        setShadowColor(Color.BLACK);
    }

    /** Shadow colours fade from 27 % through 10 % to none of the given colour's alpha. */
    public void setShadowColor(int color) {
        startColor = (color & 0x00FFFFFF) | (0x44 << 24);
        midColor = (color & 0x00FFFFFF) | (0x14 << 24);
        endColor = color & 0x00FFFFFF;
    }
}
