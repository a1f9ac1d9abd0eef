package unnamed;

/**
 * Where a lecture test's correction goes once it is rebuilt: the result view it was asked from
 * (ChoiceCallback kind 17 shows it there).
 */
public final class CorrectionResultHandler {
    public final LectureTestResultView resultView;

    public CorrectionResultHandler(LectureTestResultView resultView) {
        this.resultView = resultView;
    }
}
