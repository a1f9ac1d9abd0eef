package unnamed;

import android.view.View;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.google.gson.Gson;
import com.qualera.cqu.LectureTestAttribute;
import com.qualera.db.AppDB;
import com.qualera.db.LectureTestDao_Impl;
import com.qualera.db.LectureTestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The buttons of a lecture test's result view: kind 0 shows the correction of the best stored
 * attempt, kind 1 starts the test: its questions are loaded in the background and the test
 * screen replaces the material.
 */
public final class TestButtonListener implements View.OnClickListener {
    public final byte kind;
    public final LectureTestResultView view;

    public TestButtonListener(LectureTestResultView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View button) {
        TopicItem test = view.test;
        if (test == null) {
            return;
        }
        switch (kind) {
            case 0:
                TaskRunner.run(new CorrectionLoader(test), new CorrectionShower(view));
                return;
            default:
                TaskRunner.run(new TestLoader((ClassroomSubjectActivity) view.activity, test), new TestStarter((ClassroomSubjectActivity) view.activity));
        }
    }

    /** The best stored attempt of the test rebuilt for its correction, or null when there is none. */
    public static final class CorrectionLoader implements Supplier {
        public final TopicItem test;

        public CorrectionLoader(TopicItem test) {
            this.test = test;
        }

        @Override
        public final Object get() {
            LectureTestTable table = ((LectureTestDao_Impl) AppDB.getDatabase().getLectureTestDao()).getByMaterialCode(test.getCacheName());
            if (table == null || StringUtils.isBlank(table.bestResult)) {
                return null;
            }
            try {
                AttemptState state = new AttemptState((Map) new Gson().fromJson(table.bestResult, new HashMap().getClass()));
                state.scaleToQuestions(test.testAttribute.ObtainableMark);
                return new DeferredComputation(state, (byte) 3).get();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** Hands the rebuilt attempt to ChoiceCallback kind 17, which shows it or says none was found. */
    public static final class CorrectionShower implements Consumer {
        public final LectureTestResultView view;

        public CorrectionShower(LectureTestResultView view) {
            this.view = view;
        }

        @Override
        public final void accept(Object result) {
            new ChoiceCallback(new CorrectionResultHandler(view), (byte) 17).onResult(result);
        }
    }

    /** The questions of the test's subject and season, as one attempt of the test's duration. */
    public static final class TestLoader implements Supplier {
        public final ClassroomSubjectActivity activity;
        public final TopicItem test;

        public TestLoader(ClassroomSubjectActivity activity, TopicItem test) {
            this.activity = activity;
            this.test = test;
        }

        @Override
        public final Object get() {
            LectureTestAttribute attribute = test.testAttribute;
            ContentConfig config = activity.dataStore;
            AttemptInfo subjects = attribute.IsObjective ? config.objectiveSubjects : config.theorySubjects;
            QuizRequest request = subjects.findSubject(attribute.Subject);
            if (request == null) {
                return null;
            }
            request.pickedQuestions = new ArrayList<>();
            request.selectedTopics = request.defaultTopics;
            request.season = attribute.Season.isEmpty() ? request.defaultSubset : attribute.Season;
            ArrayList<QuestionSet> sets = new ArrayList<>();
            sets.add(new QuestionSet(request, attribute.ShuffleQuestion, false, true));
            AttemptResult result = new AttemptResult(sets, attribute.Duration, attribute.Mode, subjects.syllabus.contentName);
            result.candidateName = com.qualera.db.UserTable.getInstance().name;
            return result;
        }
    }

    /** Shows the test screen for a loaded attempt; a test whose subject is missing only says so. */
    public static final class TestStarter implements Consumer {
        public final ClassroomSubjectActivity activity;

        public TestStarter(ClassroomSubjectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(Object result) {
            if (result == null) {
                ListShuffler.showAlert(activity, "The questions of this test are not available.", "Take Test");
                return;
            }
            activity.viewModel.state.secondary = result;
            activity.replaceFragment(new ClassroomSubjectFragment(), "test");
        }
    }
}
