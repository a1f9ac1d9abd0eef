package unnamed;

/**
 * Kind 0 is the quiz clock's tick, run once a second while the timer runs: the attempt and the
 * question on screen each gain a second, the timer bar shows what is left, and the attempt is
 * submitted when its time is used up. Kind 1 runs when read-aloud finishes and turns the voice
 * button back off.
 */
public final class TimerTickListener implements Runnable {
    public final QuizPresenter presenter;
    public final byte kind;

    public TimerTickListener(QuizPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AttemptResult attempt = presenter.host.getAttempt();
                if (attempt == null || attempt.submitted || attempt.isReviewMode()) {
                    return;
                }
                attempt.usedTime++;
                QuestionSet set = attempt.currentSet();
                if (set != null && set.questions != null && !set.questions.isEmpty()) {
                    set.currentQuestion().status++;
                }
                if (attempt.totalTime > 0) {
                    int left = Math.max(0, attempt.totalTime - attempt.usedTime);
                    presenter.timerView.setCompletionLevel(Math.min(1f, attempt.usedTime / (float) attempt.totalTime));
                    presenter.timerView.setText(ClassroomHelper.formatDuration(left));
                    presenter.timerView.invalidate();
                    if (left == 0) {
                        presenter.submit();
                    }
                } else {
                    presenter.timerView.setText(ClassroomHelper.formatDuration(attempt.usedTime));
                }
                return;
            }
            default:
                presenter.voiceButton.post(() -> {
                    presenter.paused = false;
                    AppUtils.tintImageButton(presenter.voiceButton, false);
                });
        }
    }
}
