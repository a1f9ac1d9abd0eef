/*
 * Shows the outcome of an analysis run to the user on the given AnalysisActivity. The consumer
 * receives an AnalysisResult and picks a display from its success flag. A failure goes to a plain
 * message dialog titled "Analysis", and a success has its message shown as an HTML dialog. The
 * kind byte chooses a switch branch, but every kind value currently leads to the same handling.
 */
package unnamed;

import com.gallatec.qualera.AnalysisActivity;

import java.util.function.Consumer;

public final class AnalysisResultConsumer implements Consumer {
    public final byte kind;
    public final AnalysisActivity activity;

    public AnalysisResultConsumer(AnalysisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if anything other than an AnalysisResult is
                // passed in.
                AnalysisResult analysisResult = (AnalysisResult) result;
                AnalysisActivity analysisActivity = activity;
                int renewalRequestCode = AnalysisActivity.RENEWAL_REQUEST_CODE;
                String title = "Analysis";
                String message = analysisResult.message;
                if (!analysisResult.success) {
                    ListShuffler.showMessage(analysisActivity, message, title);
                } else {
                    AppUtils.showHtmlDialog(analysisActivity, message);
                }
                return;
            }
            default: {
                AnalysisResult analysisResult = (AnalysisResult) result;
                AnalysisActivity analysisActivity = activity;
                int renewalRequestCode = AnalysisActivity.RENEWAL_REQUEST_CODE;
                String title2 = "Analysis";
                String message2 = analysisResult.message;
                if (!analysisResult.success) {
                    ListShuffler.showMessage(analysisActivity, message2, title2);
                } else {
                    AppUtils.showHtmlDialog(analysisActivity, message2);
                }
                return;
            }
        }
    }
}
