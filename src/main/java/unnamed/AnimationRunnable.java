/*
 * Starts one queued batch of list item animations for a ListItemAnimator. Type 0 handles moves, 1
 * handles changes, and every other value handles additions. Each branch walks the batch in order,
 * records each holder in the owner's running list for that kind, and starts the view's
 * ViewPropertyAnimator with the owner's duration and a listener bound to owner and holder.
 * Afterwards the batch list is emptied and dropped from the owner's matching pending list.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

// Starts the pending add, change or move animations of one batch, chosen by type.
public final class AnimationRunnable implements Runnable {
    /**
     * Branch selector: 0 is move, 1 is change, anything else is add. The items list must hold the
     * matching entry class, or the casts in run throw ClassCastException.
     */
    public final byte type;
    public final ArrayList items;

    /**
     * Supplies the durations and the addAnimations, changeAnimations and moveAnimations lists that
     * each started holder joins.
     */
    public final ListItemAnimator owner;
    public AnimationRunnable(ListItemAnimator owner, ArrayList items, byte type) {
        this.type = type;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        final ArrayList<Object> items = this.items;
        int i = 0;
        int j = 0;
        switch (this.type) {
            default:
                for (int size = items.size(); j < size; ++j) {
                    final RecyclerViewHolder changeInfo = (RecyclerViewHolder)items.get(j);
                    final ListItemAnimator owner = this.owner;
                    owner.getClass();
                    final View a = changeInfo.itemView;
                    final ViewPropertyAnimator animate = a.animate();
                    // The holder joins addAnimations before start(), so it already counts as
                    // running when the animator begins.
                    owner.addAnimations.add(changeInfo);
                    animate.alpha(1.0f).setDuration(owner.addDuration).setListener(new AddAnimationListener(owner, changeInfo, a, animate)).start();
                }
                items.clear();
                this.owner.pendingAdditions.remove(items);
                return;
            case 1:
                for (int size2 = items.size(); i < size2; ++i) {
                    final ChangeInfo changeInfo2 = (ChangeInfo)items.get(i);
                    final ListItemAnimator owner2 = this.owner;
                    final ArrayList animations = owner2.changeAnimations;
                    final long f = owner2.changeDuration;
                    final RecyclerViewHolder oldHolder = changeInfo2.oldHolder;
                    View view;
                    // A missing holder on either side skips that half, so a change can animate
                    // only the old view, only the new view, or both.
                    if (oldHolder == null) {
                        view = null;
                    }
                    else {
                        view = oldHolder.itemView;
                    }
                    final RecyclerViewHolder newHolder = changeInfo2.newHolder;
                    View view2;
                    if (newHolder == null) {
                        view2 = null;
                    }
                    else {
                        view2 = newHolder.itemView;
                    }
                    if (view != null) {
                        // The old view slides by the change offset while fading to alpha 0; for
                        // example, fromX 10 and toX 40 give translationX 30.
                        final ViewPropertyAnimator duration = view.animate().setDuration(f);
                        animations.add(changeInfo2.oldHolder);
                        duration.translationX(changeInfo2.toX - changeInfo2.fromX);
                        duration.translationY(changeInfo2.toY - changeInfo2.fromY);
                        // The old side's listener is built with byte 0 and the new side's with
                        // byte 1, so one listener class serves both halves.
                        duration.alpha(0.0f).setListener(new ChangeAnimationListener(owner2, changeInfo2, duration, view, (byte)0)).start();
                    }
                    if (view2 != null) {
                        final ViewPropertyAnimator duration2 = view2.animate();
                        animations.add(changeInfo2.newHolder);
                        // The new view returns from any current offset to translation 0 and full
                        // alpha over the same duration.
                        duration2.translationX(0.0f).translationY(0.0f).setDuration(f).alpha(1.0f).setListener(new ChangeAnimationListener(owner2, changeInfo2, duration2, view2, (byte)1)).start();
                    }
                }
                items.clear();
                this.owner.pendingChanges.remove(items);
                return;
            case 0:
                for (int size3 = items.size(); i < size3; ++i) {
                    final MoveInfo move = (MoveInfo)items.get(i);
                    final ListItemAnimator owner3 = this.owner;
                    final RecyclerViewHolder holder = move.holder;
                    final int fromX = move.fromX;
                    final int fromY = move.fromY;
                    final int toX = move.toX;
                    final int toY = move.toY;
                    owner3.getClass();
                    final View itemView = holder.itemView;
                    // Only an axis with a nonzero delta gets a translation target. Moving from (0,
                    // 100) to (0, 40) gives deltaX 0 and deltaY -60, so only translationY is
                    // driven back to 0.
                    final int deltaX = toX - fromX;
                    final int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0f);
                    }
                    // View.animate() returns the same animator on each call, so the translation
                    // targets set above belong to this animation.
                    final ViewPropertyAnimator animate2 = itemView.animate();
                    owner3.moveAnimations.add(holder);
                    animate2.setDuration(owner3.moveDuration).setListener(new MoveAnimationListener(owner3, holder, deltaX, itemView, deltaY, animate2)).start();
                }
                items.clear();
                this.owner.pendingMoves.remove(items);
                return;
        }
    }
}
