package unnamed;

import android.view.View;

/**
 * Buttons of the millionaire board's dialogs: kind 5 starts a game (the start and game-over
 * dialogs), 6 and 7 close the audience's and the friend's answer and show the board again.
 */
public final class LifelineDialogListener implements View.OnClickListener {
    public final MillionGameFragment fragment;
    public final byte kind;

    public LifelineDialogListener(MillionGameFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                fragment.dialogContainer.removeAllViews();
                fragment.startGame();
                return;
            default:
                fragment.lifelineContainer.removeAllViews();
                fragment.setPanelVisible(true);
                return;
        }
    }
}
