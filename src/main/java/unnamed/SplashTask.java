/*
 * Runs one of two splash-screen steps on a SplashActivity, chosen by the kind byte. Kind 0 loads
 * the splash SVG into the activity's SplashAnimator and positions its logo, pages and four digit
 * paths. It then starts an AnimationGroup whose end callback is built around a kind-1 task. Any
 * other kind leaves the splash: a complete stored user profile leads to StartActivity, an
 * incomplete one to RegisterActivity, and then the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.zenvotro.svggraphics.SVGView;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.RegisterActivity;
import com.gallatec.qualera.SplashActivity;
import com.gallatec.qualera.StartActivity;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SplashTask implements Runnable {
  public final byte kind;
  public final SplashActivity activity;

  public SplashTask(SplashActivity splashActivity, byte b) {
    this.kind = b;
    this.activity = splashActivity;
  }

  @Override // Runnable
  public final void run() {
    byte kind = this.kind;
    SplashActivity activity = this.activity;
    switch (kind) {
      case 0:
        int i = SplashActivity.DEFAULT_VALUE;
        SplashAnimator splashAnimator = activity.logoAnimation;
        splashAnimator.getClass();
        // The parsed document and the elements looked up below are stored on the animator, where
        // the animations built later read them.
        String splashSvg = FileUtils.readAsset(AppController.getInstance(), "app/svg/splash.svg");
        SVGView svgView = splashAnimator.svgView;
        svgView.setSvg(splashSvg);
        splashAnimator.document = svgView.graphic;
        splashAnimator.logo = (EmbeddedImage) splashAnimator.document.document.findById("Logo");
        splashAnimator.logo.bitmap = splashAnimator.logoBitmap;
        splashAnimator.clipElement = (ClipPathNode) splashAnimator.document.document.findById("clip_elem");
        svgView.getMeasuredWidth();
        svgView.getMeasuredHeight();
        SvgNode anchorPoint = splashAnimator.document.document.findById("Anchor_Point");
        RectF bounds = anchorPoint.getBounds();
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // The center of the Anchor_Point element's bounds is the pivot for both page rotations.
        splashAnimator.anchor = new PointF(centerX, centerY);
        splashAnimator.leftPage = splashAnimator.document.document.findById("Left_Page");
        splashAnimator.rightPage = splashAnimator.document.document.findById("Right_Page");
        // The pages start rotated 75 degrees in opposite directions about that pivot, and
        // pageWidth is then taken from the left page's rotated bounds.
        splashAnimator.leftPage.rotate(75.0f, splashAnimator.anchor);
        splashAnimator.rightPage.rotate(-75.0f, splashAnimator.anchor);
        splashAnimator.pageWidth = splashAnimator.leftPage.getBounds().width();
        splashAnimator.logoBounds = splashAnimator.logo.getBounds();
        SvgNode svgNode = splashAnimator.logo;
        // The logo starts fully transparent.
        svgNode.setPropertyRecursive(false, "opacity", 0);
        anchorPoint.setDisplay(true);
        // Slots 0 and 2 hold the same two.svg text. The loop handles the slots in order, so
        // digitSvgs[i] is fitted into the text box found for digit number i + 1.
        String[] digitSvgs = new String[4];
        String zeroSvg = FileUtils.readAsset(AppController.getInstance(), "app/svg/zero.svg");
        String twoSvg = digitSvgs[0] = FileUtils.readAsset(AppController.getInstance(), "app/svg/two.svg");
        digitSvgs[1] = zeroSvg;
        digitSvgs[2] = twoSvg;
        digitSvgs[3] = FileUtils.readAsset(AppController.getInstance(), "app/svg/three.svg");
        splashAnimator.pathSegments = new LinkedHashMap();
        int digitIndex = 0;
        while (digitIndex < 4) {
            int digitNumber = digitIndex + 1;
            // Each digit path is appended to the root and given its stroke settings, and styles
            // are updated before the path is measured.
            PathNode svgPath = (PathNode) splashAnimator.document.document.root.appendSvg(digitSvgs[digitIndex]);
            svgPath.setPropertyRecursive(false, "stroke", "");
            svgPath.setPropertyRecursive(false, "stroke-width", splashAnimator.strokeWidth);
            splashAnimator.document.document.root.updateStyles();
            SvgNode textBox = splashAnimator.document.document.findById(StringUtils2.appendInt(digitNumber, "textbox_"));
            RectF boxBounds = textBox.getBounds();
            Path transformedPath = svgPath.getTransformedPath();
            RectF rectF = new RectF();
            transformedPath.computeBounds(rectF, true);
            // The path's bounds are fitted into the text box, and the path is scaled by the ratio
            // of fitted size to raw size. A 50 by 100 path fitted to 25 by 50 scales by 0.5 on
            // both axes. It is then placed at the box origin plus the fitted rectangle's offset.
            RectF fitted = StringFormatter.fitRect(rectF.width(), rectF.height(), boxBounds.width(), boxBounds.height(), 4);
            float scaleX = fitted.width() / rectF.width();
            float scaleY = fitted.height() / rectF.height();
            float offsetX = boxBounds.left + fitted.left;
            float offsetY = boxBounds.top + fitted.top;
            svgPath.scale(scaleX, scaleY);
            svgPath.alignTo(offsetX, offsetY, 8);
            // The text box is hidden once its path has been placed.
            textBox.setDisplay(false);
            // A copy of the segments is stored because the path's own list is cleared after its
            // animation is queued; the copy goes to that animation's listener.
            splashAnimator.pathSegments.put(svgPath, new ArrayList(svgPath.segments));
            digitIndex = digitNumber;
        }
        svgView.refresh(true);
        SplashAnimator splashAnimator2 = activity.logoAnimation;
        SplashTask nextTask = new SplashTask(activity, (byte) 1);
        splashAnimator2.getClass();
        // The group's onEnd is set to this callback, which is built around the kind-1 task.
        CallbackTask callbackTask = new CallbackTask(splashAnimator2, nextTask, (byte) 2, false);
        AnimationGroup animationGroup = new AnimationGroup();
        animationGroup.duration = 400;
        animationGroup.idle = true;
        animationGroup.elapsed = 0;
        animationGroup.onEnd = null;
        animationGroup.animations = new LinkedHashMap<>();
        animationGroup.onEnd = callbackTask;
        Looper mainLooper = Looper.getMainLooper();
        animationGroup.handler = new Handler(mainLooper);
        animationGroup.duration = 400;
        splashAnimator2.animator = animationGroup;
        // The two pages get animations with opposite direction values, -1 and 1.
        NodeAnimation leftAnimation = splashAnimator2.createPageAnimation(splashAnimator2.leftPage, -1);
        NodeAnimation rightAnimation = splashAnimator2.createPageAnimation(splashAnimator2.rightPage, 1);
        splashAnimator2.animator.add(leftAnimation);
        splashAnimator2.animator.add(rightAnimation);
        // Each digit path gets its own animation, with a listener holding the stored segments, and
        // then its live segment list is cleared.
        for (PathNode path : (Set<PathNode>) splashAnimator2.pathSegments.keySet()) {
            List segments = (List) splashAnimator2.pathSegments.get(path);
            DbRecord listener = new DbRecord(splashAnimator2, path, segments, (byte) 6);
            path.getClass();
            NodeAnimation pathAnimation = new NodeAnimation();
            pathAnimation.primaryTransition = null;
            pathAnimation.secondaryTransition = null;
            pathAnimation.tertiaryTransition = null;
            pathAnimation.enabled = true;
            pathAnimation.target = path;
            pathAnimation.listener = listener;
            pathAnimation.duration = 400;
            CubicBezier easing = new CubicBezier(new float[]{0.42F, 0.0F, 1.0F, 1.0F});
            PointF firstPoint = new PointF(1.0F, 1.0F);
            PointF secondPoint = new PointF(1.0F, 1.0F);
            PointTransition transition = new PointTransition(easing);
            transition.start = secondPoint;
            transition.end = firstPoint;
            pathAnimation.primaryTransition = transition;
            // The duration ends up as max(400, 1500), so each digit animation lasts 1500.
            pathAnimation.duration = Math.max(pathAnimation.duration, 1500);
            splashAnimator2.animator.add(pathAnimation);
            path.segments.clear();
        }
        splashAnimator2.svgView.refresh(true);
        AnimationGroup group = splashAnimator2.animator;
        // Start all animations if the group is not already running
        if (group.idle) {
            group.duration = 0;
            group.elapsed = 0;
            group.idle = false;
            for (NodeAnimation animation : (Set<NodeAnimation>) group.animations.keySet()) {
                // The group's duration becomes that of its longest animation, which is at least
                // 1500 once the digit paths are added.
                group.duration = Math.max(group.duration, animation.duration);
                animation.start();
            }
            // Ticks are scheduled only if the group is still running after its animations start.
            // The first tick is posted 50 ms later on the main-looper handler.
            if (!group.idle) {
                AnimationTick tick = group.tick = new AnimationTick(group, (byte) 1);
                group.handler.postDelayed(tick, 50L);
            }
        }
        return;
      default:
        int i4 = SplashActivity.DEFAULT_VALUE;
        // A complete profile leads to StartActivity, after a billing request of kind 7 is sent
        // with a null argument; otherwise the user goes to RegisterActivity.
        if (UserTable.getInstance().isProfileComplete()) {
          new BillingRequest((byte) 7).send(null);
          activity.startActivity(new Intent(activity, StartActivity.class));
        } else {
          activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
        // finish closes the splash activity, so Back does not return to it.
        activity.finish();
        return;
    }
  }
}
