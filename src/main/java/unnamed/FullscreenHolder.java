/*
 * bind releases any earlier player, then builds a new ExoPlayer on the item's cached file and
 * attaches it to the player view that createView placed in a frame. The full-screen button moves
 * that single view between the frame and a dialog. release saves the position, detaches and frees
 * the player, and closes any open dialog.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.gallatec.qualera.ClassroomSubjectActivity;

import java.io.File;

/**
 * Plays an audio or video material; the full-screen button moves the player into a full-screen
 * dialog, and closing the dialog puts it back. elapsedTime keeps how far the last material played.
 */
public final class FullscreenHolder extends ContentView implements PlayerView.FullscreenButtonClickListener {
    public long elapsedTime;
    public PlayerView playerView;
    public Object container;
    public ExoPlayer player;
    public Dialog fullscreenDialog;

    public FullscreenHolder(ClassroomSubjectActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        ClassroomSubjectActivity host = (ClassroomSubjectActivity) activity;
        FrameLayout layout = new FrameLayout(host);
        playerView = new PlayerView(host);
        playerView.setFullscreenButtonClickListener(this);
        layout.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame is kept so the full-screen toggle can take the player view out of it.
        container = layout;
        return layout;
    }

    @Override
    public final void bind(TopicItem item) {
        // Releasing first frees the player of an earlier item and records its position in
        // elapsedTime before a new player is made.
        release();
        File file = item.getCachedFile();
        // Without a cached file no player is built, and the view is left with no player attached.
        if (file == null) {
            return;
        }
        player = new ExoPlayer.Builder((ClassroomSubjectActivity) activity).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare();
    }

    @Override
    public final void onFullscreenButtonClick(boolean isFullScreen) {
        if (isFullScreen) {
            ((ViewGroup) container).removeView(playerView);
            // The view has just been removed from the frame because a view may have only one
            // parent; the dialog then shows it at full size.
            Dialog dialog = new Dialog((ClassroomSubjectActivity) activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(new DismissDispatcher(this, (byte) 3));
            fullscreenDialog = dialog;
            dialog.show();
        } else if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
            fullscreenDialog = null;
        }
    }

    @Override
    public final void release() {
        if (player != null) {
            // The position is in milliseconds and is read while the player still exists.
            elapsedTime = player.getCurrentPosition();
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
            fullscreenDialog = null;
        }
    }
}
