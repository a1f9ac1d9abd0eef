/*
 * Consumer that shows an analysis result in a scoreboard activity. Plain text is shown in a simple
 * alert titled "Analysis", and HTML text in an HTML dialog. Every mode takes this same path; the
 * mode only chooses which branch of the switch runs.
 */
package unnamed;

import com.gallatec.qualera.ChallengeScoreboardActivity;

import java.util.function.Consumer;

public final class ScoreboardResultConsumer implements Consumer {
    public final byte mode;
    public final ChallengeScoreboardActivity activity;

    /**
     * The activity passed in becomes the context for every alert or dialog this consumer shows.
     */
    public ScoreboardResultConsumer(ChallengeScoreboardActivity challengeScoreboardActivity, byte mode) {
        this.mode = mode;
        this.activity = challengeScoreboardActivity;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        ChallengeScoreboardActivity challengeScoreboardActivity = this.activity;
        // The argument must be an AnalysisResult: any other type throws ClassCastException, and
        // null throws NullPointerException when its fields are read.
        AnalysisResult analysisResult = (AnalysisResult) obj;
        switch (mode) {
            case 0:
                int i = ChallengeScoreboardActivity.DEFAULT_ROUND;
                boolean isHtml = analysisResult.isHtml;
                String text = analysisResult.text;
                // The isHtml flag alone decides between the plain alert and the HTML dialog.
                if (!isHtml) {
                    AppUtils.showSimpleAlert(challengeScoreboardActivity, text, "Analysis");
                    break;
                } else {
                    AppUtils.showHtmlDialog(challengeScoreboardActivity, text);
                    break;
                }
            // Mode 1 does exactly what mode 0 does.
            case 1:
                int i2 = ChallengeScoreboardActivity.DEFAULT_ROUND;
                boolean isHtml2 = analysisResult.isHtml;
                String text2 = analysisResult.text;
                if (!isHtml2) {
                    AppUtils.showSimpleAlert(challengeScoreboardActivity, text2, "Analysis");
                    break;
                } else {
                    AppUtils.showHtmlDialog(challengeScoreboardActivity, text2);
                    break;
                }
            // Any other mode, negative values included, shows the result the same way and returns
            // rather than breaking.
            default:
                int i3 = ChallengeScoreboardActivity.DEFAULT_ROUND;
                boolean isHtml3 = analysisResult.isHtml;
                String text3 = analysisResult.text;
                if (!isHtml3) {
                    AppUtils.showSimpleAlert(challengeScoreboardActivity, text3, "Analysis");
                    return;
                } else {
                    AppUtils.showHtmlDialog(challengeScoreboardActivity, text3);
                    return;
                }
        }
    }
}
