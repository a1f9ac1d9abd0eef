/*
 * Lets a user drag an AppBarLayout header directly and fling it when the finger lifts, as a
 * CoordinatorLayout behavior. onInterceptTouchEvent decides on ACTION_DOWN whether a drag may
 * start, and stops any fling still running. On ACTION_MOVE it takes over the gesture once the
 * finger passes the touch slop. onTouchEvent then turns finger movement into offset changes
 * through the subclass's applyTopBottomOffset. On ACTION_UP it starts an OverScroller fling that
 * an AnimationRunnable drives frame by frame. Both methods share the pointer id, last Y and
 * velocity tracker fields, so events must arrive in the normal DOWN, MOVE, UP order.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

/**
 * Subclasses supply the offset getter and setter. The code casts this to AppBarLayout.BaseBehavior
 * and the child to AppBarLayout, so instances must be both kinds of object at run time.
 */
public abstract class AppBarHeaderBehavior extends ViewOffsetBehavior {
    /**
     * Created on the first fling and then reused. On ACTION_DOWN it is checked so a fling still in
     * progress can be aborted.
     */
    public OverScroller scroller;

    /**
     * Obtained on ACTION_DOWN when a drag may start, and fed every event after that. It is
     * recycled and set to null on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;

    /**
     * The runnable posted to the child for the current fling. It is removed before a new fling
     * starts, so only one fling runs at a time.
     */
    public AnimationRunnable flingRunnable;
    /**
     * -1 marks the slop as not yet read. It is filled from ViewConfiguration on the first
     * intercept call.
     */
    public int touchSlop = -1;
    public boolean isDragging;
    public int lastMotionY;
    public int activePointerId;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Interception on MOVE needs isDragging from an earlier DOWN and a move past the slop. For
        // example, with slop 16, lastMotionY 100 and y 120, the difference 20 is over the slop, so
        // lastMotionY becomes 120 and the gesture is taken.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            //从MOVE事件进来的情况下：根据activePointerId判断是否拦截。
            final int activePointerId = this.activePointerId;
            if (activePointerId == -1) {
                return false;
            }
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            if (Math.abs(y - lastMotionY) > touchSlop) {
                lastMotionY = y;
                // 手指移动超过阈值时拦截
                return true;
            }
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared first, so a refused drag leaves no stale pointer id from an earlier gesture.
            activePointerId = MotionEvent.INVALID_POINTER_ID;

            final int x = (int) ev.getX();
            final int y = (int) ev.getY();

            // 正在滚动的子视图仍可向上滚动时不拖拽
            Reference scrollingChildRef = ((AppBarLayout.BaseBehavior) this).A;
            // If a scrolling-child reference exists, its target must still be alive and shown, and
            // parent.i(child, x, y) must return true. A cleared reference therefore refuses the
            // drag. Without a reference, only parent.i decides.
            boolean canDrag;
            if (scrollingChildRef != null) {
                View scrollingChild = (View) scrollingChildRef.get();
                canDrag = scrollingChild != null && scrollingChild.isShown()
                        && !scrollingChild.canScrollVertically(-1) && parent.i(child, x, y);
            } else {
                canDrag = parent.i(child, x, y);
            }
            isDragging = canDrag;
            if (isDragging) {
                //动画中再次触摸则应该停止fling动画
                lastMotionY = y;
                // Index 0 is used because an ACTION_DOWN event carries only the first pointer.
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                if (scroller != null && !scroller.isFinished()) {
                    //之前的fling动画尚未结束，停止它并拦截
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Events that are not intercepted still reach the tracker, so the velocity at ACTION_UP
        // covers the whole gesture.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // 拖动的状态，无论是否还在拖动的状态范围，都一直需要处理滑动。
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up, and it is subtracted from the offset.
                // The result is clamped to the range minOffset to 0. For example, with a scroll
                // range of 300 and an inset of 24, minOffset is -276. An offset of -100 with the
                // finger moving down 20 px gives dy -20 and a new offset of -80.
                int dy = lastMotionY - y;
                lastMotionY = y;
                final int minOffset = -((AppBarLayout)child).getDownNestedScrollRange() + ((AppBarLayout)child).getTopInset();
                applyTopBottomOffset(parent, child, getTopBottomOffset() - dy,  minOffset, 0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Only ACTION_UP with a live tracker sets this to true. ACTION_CANCEL skips the
                // fling and returns false.
                boolean canDragView = false;
                // 只有抬起时才执行fling动画
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float yvel = velocityTracker.getYVelocity(activePointerId);
                    canDragView = true;
                    // The fling lower bound uses the total scroll range. Dragging uses the down
                    // nested range plus the top inset instead.
                    final int minOffset = -((AppBarLayout)child).getTotalScrollRange();
                    // 如果已经有在运动状态的动画，那么就先关闭之前的动画。
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }
                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }
                    // The fling moves only along Y. It starts from getTopAndBottomOffset() and is
                    // bounded between minOffset and 0.
                    scroller.fling(
                            0,
                            getTopAndBottomOffset(),
                            0,
                            Math.round(yvel),
                            0,
                            0,
                            minOffset, 0);
                    // While computeScrollOffset reports motion, a kind-3 AnimationRunnable is
                    // posted for the next animation frame. Otherwise the fling ended at once, so
                    // the BaseBehavior F call runs directly. When child.x is set, child.e also
                    // receives the result of child.f.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new AnimationRunnable(this, parent, child, (byte)3);
                        child.postOnAnimation(flingRunnable);
                    } else {
                        ((AppBarLayout.BaseBehavior) this).F(parent, (AppBarLayout)child);
                        if (((AppBarLayout)child).x) {
                            boolean liftOnScrolling = ((AppBarLayout)child).f(AppBarLayout.BaseBehavior.C(parent));
                            ((AppBarLayout)child).e(liftOnScrolling);
                        }
                    }
                }

                // These resets run for both ACTION_UP and ACTION_CANCEL, so the next gesture
                // starts clean.
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    // 必须有一个recycle的过程
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return canDragView;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // 之前的手指抬起了，需要切换到新的手指继续处理触摸事件
                int i = ev.getActionIndex() == 0 ? 1 : 0;
                final int newPointerIndex = i;
                activePointerId = ev.getPointerId(newPointerIndex);
                lastMotionY = (int) (ev.getY(newPointerIndex) + 0.5f);
                break;
        }

        // ACTION_MOVE and ACTION_POINTER_UP reach this point. The UP and CANCEL branches have
        // already returned.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // Returning isDragging keeps the following events coming to this behavior for as long as
        // the drag lasts.
        return isDragging;
    }

    /**
     * The extreme bounds mean this call adds no clamping of its own.
     */
    public final void scrollToOffset(CoordinatorLayout parent, View view, int offset) {
        applyTopBottomOffset(parent, view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public abstract int getTopBottomOffset();

    public abstract int applyTopBottomOffset(CoordinatorLayout coordinatorLayout, View view, int newOffset, int minOffset, int maxOffset);

    public AppBarHeaderBehavior() {
    }

    /**
     * mode is passed unchanged to ViewOffsetBehavior.
     */
    public AppBarHeaderBehavior(int mode) {
        super(mode);
    }
}
