/*
 * Acts on a ChallengeRoundFragment by byte action: 0 calls showProgress(false), and any other
 * value opens ProActActivity.
 */
package unnamed;

import android.content.Intent;

import com.gallatec.qualera.ProActActivity;

public final class LaunchAction implements Runnable {
    public final byte action;
    public final ChallengeRoundFragment screen;

    public LaunchAction(ChallengeRoundFragment practiceTestPreviewDialogue, byte b) {
        this.action = b;
        this.screen = practiceTestPreviewDialogue;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChallengeRoundFragment aiFragment = this.screen;
                aiFragment.showProgress(false);
                break;
            default:
                ChallengeRoundFragment packageFragment = this.screen;
                // The activity is started from the fragment's own context, so that context must be
                // available when run executes.
                Intent intent = new Intent(packageFragment.requireContext(), ProActActivity.class);
                packageFragment.requireContext().startActivity(intent);
        }
    }
}
