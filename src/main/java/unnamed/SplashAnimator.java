package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zenvotro.svggraphics.SVGView;

import java.util.LinkedHashMap;

/**
 * The splash logo animation (app/svg/splash.svg in svgView): the two pages, turned open 75
 * degrees about the anchor point, close onto the logo while the year digits are drawn stroke by
 * stroke; SplashTask sets it up and runs it.
 */
public final class SplashAnimator {
    public PendingScheduler scheduler;
    /** Fill of the drawn digits. */
    public String color = "";
    /** Seconds the animation lasts. */
    public float duration;
    public SVGView svgView;
    public Bitmap logoBitmap;
    public LegendStyle document;
    public EmbeddedImage logo;
    public ClipPathNode clipElement;
    public PointF anchor;
    public SvgNode leftPage;
    public SvgNode rightPage;
    public float pageWidth;
    public RectF logoBounds;
    /** Each digit path with its segments, which are drawn back in one by one. */
    public LinkedHashMap pathSegments = new LinkedHashMap();
    public float strokeWidth = 2.0f;
    public AnimationGroup animator;

    /**
     * Turns page back by 75 degrees about the anchor: direction -1 for the left page (opened by
     * +75), 1 for the right one. The secondary transition carries the angle in x.
     */
    public final NodeAnimation createPageAnimation(SvgNode page, int direction) {
        NodeAnimation animation = new NodeAnimation();
        animation.primaryTransition = null;
        animation.secondaryTransition = null;
        animation.tertiaryTransition = null;
        animation.enabled = true;
        animation.target = page;
        animation.listener = null;
        animation.duration = (int) (duration * 1000);
        PointTransition rotation = new PointTransition(new CubicBezier(new float[]{0.42F, 0.0F, 0.58F, 1.0F}));
        rotation.start = new PointF(0.0F, 0.0F);
        rotation.end = new PointF(75.0F * direction, 0.0F);
        rotation.pivot = anchor;
        animation.secondaryTransition = rotation;
        return animation;
    }
}
