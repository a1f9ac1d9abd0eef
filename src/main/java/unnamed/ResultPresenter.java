package unnamed;

import com.qualera.db.ResultTable;

/**
 * Shows a challenge round's stored result on its fragment once loaded: kind 1 the result
 * summary, kind 0 its correction (which keeps the activation and exam-type checks).
 */
public final class ResultPresenter implements ResultCallback2 {
    public final byte kind;
    public final ChallengeRoundFragment fragment;

    public ResultPresenter(ChallengeRoundFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object value) {
        ResultTable result = (ResultTable) value;
        if (!fragment.isAdded()) {
            return;
        }
        if (result == null) {
            AppUtils.showMessage(fragment.requireContext(), "Result not found", kind == 0 ? "Correction" : "Result");
            return;
        }
        switch (kind) {
            case 0:
                GraphContext.openCorrection(result, fragment.requireContext());
                return;
            default:
                GraphContext.openResult(result, fragment.requireContext());
        }
    }
}
