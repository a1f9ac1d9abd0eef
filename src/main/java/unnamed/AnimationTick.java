/*
 * On each tick, every animation whose start lies behind the group's clock is updated. Progress is
 * then reported, and either the next tick is posted or, once the clock reaches the group's
 * duration, the group goes idle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Timed steps of the animation engine; kind 1 is one 50 ms tick of an AnimationGroup. */
public final class AnimationTick implements Runnable {
    public final byte kind;
    public final Object target;

    public AnimationTick(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AnimationGroup group = (AnimationGroup) target;
                // A tick that was already posted when the group stopped does nothing.
                if (group.idle) {
                    return;
                }
                group.elapsed += 50;
                LinkedHashMap animations = group.animations;
                // The keys are copied so that changes to the map during the loop cannot break the
                // iteration.
                for (Object key : new ArrayList<>(animations.keySet())) {
                    NodeAnimation animation = (NodeAnimation) key;
                    // Time since this animation's start; e.g. start 100, clock 250 gives 150, and
                    // with a duration of 120 the update gets 120 and the animation is marked
                    // finished.
                    int elapsed = group.elapsed - ((Integer) animations.get(animation)).intValue();
                    if (elapsed > 0 && !animation.finished) {
                        animation.update(Math.min(elapsed, animation.duration));
                        if (elapsed >= animation.duration) {
                            animation.finished = true;
                        }
                    }
                }
                BatchedDraw onEnd = group.onEnd;
                if (onEnd != null) {
                    onEnd.onProgress(group.elapsed, group.duration);
                }
                // e.g. with a duration of 120, the tick that brings the clock to 150 is the last
                // one.
                if (group.elapsed < group.duration) {
                    AnimationTick next = group.tick = new AnimationTick(group, (byte) 1);
                    group.handler.postDelayed(next, 50L);
                } else {
                    group.idle = true;
                    group.tick = null;
                    if (onEnd != null) {
                        onEnd.onFinished();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
