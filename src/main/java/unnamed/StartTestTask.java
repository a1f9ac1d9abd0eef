package unnamed;

import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Builds the test chosen on the subject selection screen, off the main thread: one question set
 * per chosen subject (questions and options shuffled as the screen's checkboxes say) and the
 * attempt of the given duration in seconds and mode.
 */
public final class StartTestTask implements Supplier {
    public final SubjectSelectFragment host;
    public final List quizList;
    public final int duration;
    public final String mode;
    public final AttemptInfo attemptInfo;

    public StartTestTask(SubjectSelectFragment host, List quizList, int duration, String mode, AttemptInfo attemptInfo) {
        this.host = host;
        this.quizList = quizList;
        this.duration = duration;
        this.mode = mode;
        this.attemptInfo = attemptInfo;
    }

    @Override
    public final Object get() {
        ArrayList<QuestionSet> sets = new ArrayList<>();
        for (Object o : quizList) {
            QuizRequest request = (QuizRequest) o;
            request.pickedQuestions = new ArrayList<>();
            sets.add(new QuestionSet(request, host.shuffleQuestions, host.shuffleOptions, false));
        }
        AttemptResult result = new AttemptResult(sets, duration, mode, attemptInfo.syllabus.contentName);
        result.candidateName = UserTable.getInstance().name;
        return result;
    }
}
