/*
 * Dismiss listener shared by several dialogs, where kind selects what target is cast to and what
 * runs on dismissal. Kinds 0 to 3 run a Runnable, forward to a DialogOwner, reset a lecture
 * material screen, or move a fullscreen player view back into its container. Any other kind calls
 * stopSpeaking and detaches an AppContext root view from its parent.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final byte kind;
    /**
     * Its runtime type must match kind, or the cast in onDismiss throws ClassCastException.
     */
    public final Object target;

    public DismissDispatcher(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                ActivationResponse headers = ActivationResponse.getInstance();
                headers.stopSpeaking();
                View view = ((AppContext)this.target).root;
                if (view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                return;
            }
            case 0: {
                Runnable runnable = (Runnable)this.target;
                runnable.run();
                return;
            }
            case 1: {
                DialogOwner rlVar = (DialogOwner)this.target;
                Dialog dialog = rlVar.dialog;
                // The owner is notified only while it still holds a dialog.
                if (dialog != null) {
                    rlVar.onDismiss(dialog);
                }
                return;
            }
            case 2: {
                LectureMaterialFragment lectureMaterialFragment = (LectureMaterialFragment)this.target;
                lectureMaterialFragment.topicDialog = null;
                // Clearing the query with submit set to true also submits the empty query to the
                // search view's listener.
                lectureMaterialFragment.searchView.setQuery("", true);
                ClassroomViewModel viewModel = lectureMaterialFragment.activity.lectureController;
                viewModel.flag = true;
                int now = viewModel.activeTimeMark = (int) Clock.now();
                // activeTimeMark is refreshed on every dismissal, but timeMark keeps the first
                // recorded time because it is set only while still 0.
                if (viewModel.timeMark != 0) return;
                viewModel.timeMark = now;
                return;
            }
            case 3: {
                FullscreenHolder fullscreenHolder = (FullscreenHolder)this.target;
                // A view can have only one parent, so it is detached before being added to the
                // container.
                if (fullscreenHolder.playerView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup)fullscreenHolder.playerView.getParent();
                    viewGroup.removeView(fullscreenHolder.playerView);
                }
                ViewGroup viewGroup2 = (ViewGroup)(View)fullscreenHolder.container;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup2.addView(fullscreenHolder.playerView, layoutParams);
                ((android.widget.ImageView) fullscreenHolder.playerView.findViewById(androidx.media3.ui.R.id.exo_fullscreen)).setImageResource(androidx.media3.ui.R.drawable.exo_styled_controls_fullscreen_enter);
            }
        }
    }
}
