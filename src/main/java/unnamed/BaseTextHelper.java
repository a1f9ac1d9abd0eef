package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper bound to one owner. For a text view it keeps the auto-size bounds (subclasses such as
 * TextSizeDelegate pass them on their own way). For the quiz screen it is the bridge the web page
 * and quick view reach the presenter through; for the classroom it takes the subjects chosen in the
 * picker; for the millionaire board it hands an option choice to the game; for the fame game it
 * loads the questions in the background, builds the option views and checks the chosen option;
 * an activity owner is also the host of an image pick; serviceHolder is the DRM session manager
 * whose handler gets the DRM events.
 */
public class BaseTextHelper implements ChipListListener, BackgroundTask {
    public final Object owner;
    public Object activity;
    public Object serviceHolder;
    public int minTextSize = -1;
    public int maxTextSize = -1;

    public BaseTextHelper(Object owner) {
        this.owner = owner;
        if (owner instanceof Activity) {
            this.activity = owner;
        }
    }

    /** Sets the smallest auto-size text size in pixels and applies the bounds once both are known. */
    public void setMinTextSize(int size) {
        minTextSize = size;
        applyTextSizes();
    }

    /** Sets the largest auto-size text size in pixels and applies the bounds once both are known. */
    public void setMaxTextSize(int size) {
        maxTextSize = size;
        applyTextSizes();
    }

    private void applyTextSizes() {
        if (owner instanceof TextView && minTextSize > 0 && maxTextSize >= minTextSize) {
            ((TextView) owner).setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /** The subjects chosen in the classroom picker are saved and the subject grid shows only them. */
    @Override
    public void onListChanged(List list) {
        ClassroomActivity classroom = (ClassroomActivity) owner;
        if (list != classroom.subjects) {
            classroom.subjects = new ArrayList<String>(list);
        }
        SharedPreferences prefs = PreferenceStore.getInstance().prefs;
        prefs.edit().putString("_classroom_subjects_", new Gson().toJson(classroom.subjects)).apply();
        if (classroom.subjectAdapter != null) {
            classroom.subjectAdapter.filterSubjects(classroom.subjects);
        }
    }

    /**
     * Fame game: the chosen subject's questions (all seasons, at most 300, as the millionaire game
     * takes them) go into a new game on the panel.
     */
    @Override
    public void doInBackground() {
        SlideInPanel panel = (SlideInPanel) owner;
        String subject = new FameGameConfig().subjects.get(panel.subjectId);
        QuizRequest request = ContentRegistry.getInstance().getDefaultContent().objectiveSubjects.findSubject(subject);
        request.season = "ALL";
        request.questionLimit = 300;
        QuizGame game = new QuizGame();
        game.selector = new QuestionSelector(new QuestionSet(request, false, true, true));
        game.totalAmount = game.selector.allBuffers.size();
        game.currentAmount = 0;
        panel.quizGame = game;
    }

    /** Fame game: the four option views are built and the first question is shown. */
    @Override
    public void onComplete() {
        SlideInPanel panel = (SlideInPanel) owner;
        View root = panel.getView();
        if (root == null) {
            return;
        }
        panel.progressBar.setVisibility(View.GONE);
        if (panel.quizGame.selector.allBuffers.isEmpty()) {
            AppUtils.showSimpleAlert(panel.getHostContext(), "There are no questions for this subject.", panel.getString(R.string.fame));
            return;
        }
        LinearLayout container = (LinearLayout) root.findViewById(R.id.options_container);
        String optionSvg = FileUtils.readAsset(panel.getContext(), "millionaire/option_box.svg");
        // the amount box shows the count of questions and of right answers, as the millionaire board's grade box
        panel.amountView.setSvg(FileUtils.readAsset(panel.getContext(), "millionaire/grade_box.svg"));
        panel.answerViews = new ArrayList();
        for (int i = 0; i < 4; i++) {
            panel.answerViews.add(new OptionView(this, container, i, optionSvg));
        }
        panel.showQuestion();
    }

    /**
     * An option was chosen; index counts from 0. On the millionaire board the game checks it. In
     * the fame game a right answer moves on to the next question; a wrong one shows the right
     * option and ends the game.
     */
    public void select(int index) {
        if (!(owner instanceof SlideInPanel)) {
            new TypedDelegate(owner, (byte) 0).onOptionClicked(index);
            return;
        }
        SlideInPanel panel = (SlideInPanel) owner;
        int answer = panel.quizGame.selector.getCurrentId();
        if (answer == index + 1) {
            panel.advanceQuestion();
            return;
        }
        panel.skipButton.setVisibility(View.INVISIBLE);
        // the clock's last second runs out: it marks the right option, saves the score and shows game over
        panel.initialTimeLimit = 1;
        panel.countdownTimer.tick.run();
    }
}
