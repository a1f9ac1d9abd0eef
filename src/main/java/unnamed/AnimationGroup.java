package unnamed;

import android.os.Handler;

import java.util.LinkedHashMap;

/**
 * Runs node animations on one timeline ticked every 50 ms on handler; each animation starts at
 * the elapsed time current when it was added. onEnd hears every tick and the end.
 */
public final class AnimationGroup {
    public int duration;
    public boolean idle;
    public int elapsed;
    public BatchedDraw onEnd;
    public LinkedHashMap animations;
    public Handler handler;
    public AnimationTick tick;

    public final void add(NodeAnimation animation) {
        // An animation already present keeps its first start.
        if (!animations.containsKey(animation)) {
            animations.put(animation, elapsed);
            duration = Math.max(duration, animation.duration + elapsed);
            if (!idle) {
                animation.start();
            }
        }
    }

    /** Stops the timeline: no tick runs after this and onEnd is not told. */
    public final void stop() {
        idle = true;
        animations.clear();
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
