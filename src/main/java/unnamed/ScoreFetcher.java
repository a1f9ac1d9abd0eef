/*
 * Runs one challenge round's quiz as a fragment. onAttach gathers the activity, its stored attempt
 * and the round's state. onCreateView builds the QuizPresenter and the log-out prompt, and
 * onResume and onPause resume and stop the quiz. The quiz calls back through the QuizHost methods.
 * onAttemptSubmitted saves the result at most once, guarded by exitAllowed, which release also
 * sets before leaving.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.gallatec.qualera.ChallengeActivity;
import com.qualera.db.ResultTable;

/**
 * The test of a challenge round (tag "Test"): runs the quiz on the round's questions, saves the
 * submitted attempt as the round's result and then posts it (challenge_submit). Until the attempt
 * is submitted, leaving asks first.
 */
public final class ScoreFetcher extends BaseFragment implements QuizHost {
    public ChallengeActivity activity;
    public RoundState session;
    public AttemptResult attempt;
    public QuizPresenter quiz;
    /**
     * Handed to the quiz through getValueProvider; the same instance serves for the fragment's
     * whole life.
     */
    public FixedValueProvider navigator = new FixedValueProvider();
    public boolean exitAllowed;
    public AlertDialog exitPrompt;
    public Runnable submitListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (ChallengeActivity) context;
        attempt = (AttemptResult) activity.viewModel.settings.attemptResult;
        // Rounds are numbered from 1 while the list is zero-based, so round 1 reads index 0.
        session = (RoundState) activity.getChallenge().rounds.get(activity.getRound() - 1);
        // Once the round is stored, its result is posted to the server.
        submitListener = new TaskRunnable(activity, null, (byte) 11);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        quiz = new QuizPresenter(this, inflater, layout);
        quiz.setSubjectTabVisible(true);
        layout.addView(quiz.layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Log Out");
        builder.setMessage("You are about to log out. Do you want to go ahead?");
        // The positive button acts on the quiz through LogOutClickListener kind 0; a null listener
        // on Cancel only closes the dialog.
        builder.setPositiveButton("Log Out", new LogOutClickListener(quiz, (byte) 0));
        builder.setNegativeButton("Cancel", null);
        exitPrompt = builder.create();
        return layout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title's placeholders are filled by AppConfig; the subtitle shows the 1-based round,
        // for example "Round 2".
        activity.updateToolbar(AppConfig.replacePlaceholders("[ExamName] Challenge"), "Round " + activity.getRound());
        quiz.resume();
    }

    @Override
    public final void onPause() {
        // The quiz is stopped before the superclass pauses, the reverse of the order in onResume.
        quiz.stop();
        super.onPause();
    }

    @Override
    public final void onAttemptSubmitted(AttemptState state) {
        // The quiz reports a submitted attempt again when it is shown anew; it is saved once.
        if (exitAllowed) return;
        exitAllowed = true;
        // The first subject in subjectOrder decides for the whole attempt: if its stats say
        // objective, it is saved as "Objective", else as "Theory".
        String examType = ((SubjectResult) state.subjectStats.get(state.subjectOrder.get(0))).isObjective ? "Objective" : "Theory";
        // The save reports back to a TaskDispatcher of kind 1 holding this fragment and the state.
        ResultTable.saveResult(state, examType, state.examMode, new TaskDispatcher(this, state, (byte) 1));
    }

    /**
     * The challenge test has no AI tutor, bookmarks or error reports: these hooks do nothing and
     * the flags below return false.
     */
    @Override
    public final void sendAiPrompt(AttemptResult result) {
    }

    @Override
    public final void bookmarkQuestion(Question question) {
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    public final boolean isAiTutorEnabled() {
        return false;
    }

    @Override
    public final boolean isReportErrorEnabled() {
        return false;
    }

    @Override
    public final FixedValueProvider getValueProvider() {
        return navigator;
    }

    @Override
    public final AttemptResult getAttempt() {
        return attempt;
    }

    @Override
    public final void setSink(Question question) {
        String examType = question.objective ? "Objective" : "Theory";
        // Opens the question's subject, chapter and subtopic in the classroom under the matching
        // exam type.
        ClassroomHelper.openQuestion(activity, examType, question.subject, question.chapter, question.subtopic);
    }

    @Override
    public final void release() {
        // Set before popping, so a submission reported afterwards is skipped by onAttemptSubmitted
        // and not saved.
        exitAllowed = true;
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public final ActivityContext getClock() {
        // The activity itself serves as the quiz's clock.
        return activity;
    }
}
