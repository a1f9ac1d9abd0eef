package unnamed;

import android.view.View;

/**
 * The fame game's buttons: kind 0 replays after the game-over notice (a new round from the next
 * question, nothing answered yet), kind 2 skips the current question while the clock runs.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SkipClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        SlideInPanel panel = (SlideInPanel) target;
        QuizGame game = panel.quizGame;
        switch (kind) {
            case 0:
                game.currentAmount = 0;
                game.elapsedTicks = 0;
                game.submitted = false;
                game.selector.advance();
                panel.slideNotifyOverlay(true);
                panel.resetAnswerViews();
                panel.showQuestion();
                return;
            default:
                if (!panel.countdownTimer.running) {
                    return;
                }
                game.selector.advance();
                panel.resetAnswerViews();
                panel.showQuestion();
        }
    }
}
