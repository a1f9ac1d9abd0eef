package unnamed;

import java.util.function.Supplier;

/**
 * Runs a scoreboard analysis off the UI thread: kinds 0 (round scoreboard) and 2 (leaderboard)
 * the basic score analysis, kinds 1 and 3 the analysis by state.
 */
public final class AnalysisSupplier implements Supplier {
    public final byte kind;
    public final ActivationResponse analysis;

    public AnalysisSupplier(ActivationResponse analysis, byte kind) {
        this.kind = kind;
        this.analysis = analysis;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
            case 2:
                return analysis.analyzeScores();
            default:
                return analysis.analyzeByState();
        }
    }
}
