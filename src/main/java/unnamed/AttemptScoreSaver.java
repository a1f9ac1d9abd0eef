/*
 * Drives an exam practice session from a fragment. startTest checks the selected configuration,
 * removes earlier practice scores and opens the quiz in a non-cancelable bottom sheet. As the
 * QuizHost it supplies the configuration and activity to the quiz, saves a finished attempt
 * through ResultTable.saveResult, and stores bookmarks in the background before showing a
 * TimeoutTask confirmation. release closes the sheet and passes the inherited callback a shareable
 * performance summary, or an empty string when no attempt has finished.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualera.db.BookmarkTable;
import com.qualera.db.ResultTable;
import com.qualera.db.ScoreTable;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.Iterator;

public final class AttemptScoreSaver extends BaseFragment implements QuizHost {
    /**
     * Selected exam; startTest returns at once while it is null.
     */
    public AttemptResult examConfig;
    public FixedValueProvider navigator;
    public ScoreTable scoreTable;
    /**
     * Last finished attempt, set by onAttemptFinished and summarized by release.
     */
    public AttemptState practiceSession;
    public boolean testStarted;
    /**
     * Activity used for alerts and for opening questions; set once startTest, or TimeoutTask case
     * 25, gets past its activation check.
     */
    public ActivityContext hostActivity;
    /**
     * Bottom sheet holding the quiz; release dismisses it and clears the field, so a repeated call
     * skips the dismiss.
     */
    public TouchCancelDialog activeDialog;

    /**
     * The practice fragment ("PExam", which Back asks about) of the attempt, joined to the activity
     * in place of an earlier one.
     */
    public static AttemptScoreSaver attach(FragmentActivity activity, AttemptResult attempt, FixedValueProvider navigator, ScoreTable scoreTable) {
        AttemptScoreSaver scoreSaver = new AttemptScoreSaver();
        scoreSaver.examConfig = attempt;
        scoreSaver.navigator = navigator;
        scoreSaver.scoreTable = scoreTable;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment previous = manager.findFragmentByTag("PExam");
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.add(scoreSaver, "PExam").commitNow();
        return scoreSaver;
    }

    @Override
    public final void onAttemptSubmitted(AttemptState sessionState) {
        // The quiz reports its attempt again each time its result is shown; it is saved once.
        if (sessionState == practiceSession) {
            return;
        }
        practiceSession = sessionState;
        // The exam type comes only from the first subject in subjectOrder, so subjectOrder must
        // not be empty; a TaskDispatcher of type 14 is passed along with the session.
        ResultTable.saveResult(sessionState, ((SubjectResult) sessionState.subjectStats.get(sessionState.subjectOrder.get(0))).isObjective ? "Objective" : "Theory", sessionState.examMode, new TaskDispatcher(this, sessionState, (byte) 14));
    }

    @Override
    public final void sendAiPrompt(AttemptResult result) {
    }

    @Override
    public final void bookmarkQuestion(Question question) {
        // Builds one bookmark row from the question; the question number comes from subtopic and
        // the season from chapter.
        BookmarkTable bookmarkTable = new BookmarkTable();
        bookmarkTable.contentName = examConfig.examName;
        bookmarkTable.examType = question.objective ? "Objective" : "Theory";
        bookmarkTable.questionID = question.questionId;
        bookmarkTable.questionNo = question.subtopic;
        bookmarkTable.season = question.chapter;
        bookmarkTable.subject = question.subject;
        bookmarkTable.hash = bookmarkTable.computeHash();
        bookmarkTable.entryDate = ClassroomHelper.today();
        // TutorChatSaver gets the one-element list and runs through TaskRunner, with the case 18
        // confirmation wrapped in an InputListener as its callback.
        TimeoutTask bookmarkedTask = new TimeoutTask(this, question, (byte) 18);
        ArrayList bookmarks = new ArrayList();
        bookmarks.add(bookmarkTable);
        TutorChatSaver tutorChatSaver = new TutorChatSaver(bookmarks, (byte) 0);
        TaskRunner.execute(tutorChatSaver, new InputListener(bookmarkedTask, (byte) 7));
    }

    public final void startTest(ActivityContext activityContext) {
        AttemptResult selection = this.examConfig;
        if (selection == null) {
            return;
        }
        ArrayList<String> subjects = selection.subjects;
        // Without AppConfig.activated nothing happens, not even an alert.
        if (AppConfig.activated) {
            this.hostActivity = activityContext;
            if (subjects.isEmpty()) {
                AppUtils.showSimpleAlert(activityContext, "No valid subject found", "Start Test");
                return;
            }
            // Stops at the first subject whose question set is empty and names it in the alert;
            // every subject key must have an entry in sets.
            for (String subjectKey : subjects) {
                QuestionSet questionSet = selection.sets.get(subjectKey);
                if (questionSet.empty) {
                    AppUtils.showSimpleAlert(activityContext, "No questions found in " + questionSet.subject + ". Consider updating the selected topic.", "Start Test");
                    return;
                }
            }
            selection.userName = UserTable.getInstance().name;
            LinearLayout linearLayout = new LinearLayout(activityContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater = LayoutInflater.from(activityContext);
            ExamScoreCallback attemptScoreCallback = new ExamScoreCallback(this, (byte) 0);
            // The best "Exam Practice" score for "__ALL__" is kept (kind 0) for the comparison after the quiz.
            ScoreTable.removeScore("Exam Practice", "__ALL__", attemptScoreCallback);
            QuizPresenter quizPresenter = new QuizPresenter(this, inflater, linearLayout);
            quizPresenter.setSubjectTabVisible(true);
            // The sheet is made non-cancelable, so a back press or an outside tap does not close
            // it.
            TouchCancelDialog showBottomSheetWithHeight = AppUtils.showBottomSheetWithHeight(activityContext, linearLayout, 1.0d);
            this.activeDialog = showBottomSheetWithHeight;
            showBottomSheetWithHeight.setCancelable(false);
            linearLayout.addView(quizPresenter.layout, layoutParams);
            quizPresenter.resume();
        }
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return true;
    }

    @Override
    public final boolean isAiTutorEnabled() {
        return false;
    }

    @Override
    public final boolean isReportErrorEnabled() {
        return true;
    }

    @Override
    public final FixedValueProvider getValueProvider() {
        return navigator;
    }

    @Override
    public final AttemptResult getAttempt() {
        return examConfig;
    }

    @Override
    public final void setSink(Question question) {
        // Opens the question in the host activity, locating it by exam type, subject, chapter and
        // subtopic.
        String examType = question.objective ? "Objective" : "Theory";
        ClassroomHelper.openQuestion(hostActivity, examType, question.subject, question.chapter, question.subtopic);
    }

    @Override
    public final void release() {
        TouchCancelDialog loadingDialog = this.activeDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.activeDialog = null;
        }
        AttemptState attemptState = this.practiceSession;
        String shareText;
        if (attemptState != null) {
            attemptState.toSummaryList();
            // The (int) casts truncate the scaled marks, so 45.7 out of 60.0 prints as 45 and 60.
            String header = StringFormatter.appendLabel(StringUtils2.appendIntAndString(new StringBuilder("Here is my performance after my practice:\nTotal Score: ")
                    .append((int) attemptState.scaledTotalMark).append("/"), (int) attemptState.scaledAnswerMark, "\n"), "Total Time Spent: ")
                    .append(ClassroomHelper.formatDuration(attemptState.totalTime)).append("\n").toString();
            StringBuilder sb2 = new StringBuilder(header);
            ArrayList summaryList = attemptState.toSummaryList();
            // Join the summary lines with newlines
            StringBuilder joined = new StringBuilder();
            // Summary lines are separated by single newlines with none at the end; an empty
            // summary adds nothing after the header.
            Iterator iterator = summaryList.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    joined.append((CharSequence) iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    joined.append((CharSequence) "\n");
                }
            }
            shareText = sb2.append(joined.toString()).toString();
        } else {
            shareText = "";
        }
        // callback is inherited; when none is set, the text is built and then dropped.
        ChoiceCallback choiceCallback = this.callback;
        if (choiceCallback != null) {
            choiceCallback.onResult(shareText);
        }
    }

    @Override
    public final ActivityContext getClock() {
        return hostActivity;
    }
}
