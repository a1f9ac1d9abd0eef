/*
 * Drives one screen of a timed quiz. onCreateView inflates the layout and styles the countdown
 * ring, amount view and skip button. It also parks the notification overlay off screen, creates
 * the countdown timer and starts a background task. showQuestion reads the current question and
 * its options from quizGame.selector, fills the views and starts the timer. advanceQuestion moves
 * the selector forward, clears the option views and shows the next question. The lifecycle methods
 * stop the timer and release or mute quizGame.player. quizGame and answerViews are used without
 * null checks in the question methods, so both must be assigned before those methods run.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvotro.nicev.RoundIndicator;
import com.zenvotro.nicev.SVGButtonView;
import com.zenvotro.svggraphics.SVGView;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SlideInPanel extends BaseFragment {
    public TextView questionView;
    public SVGButtonView skipButton;
    public RoundIndicator countDownView;
    public LinearLayout notifyOverlay, notifyContainer;
    public CountdownTimer countdownTimer;
    public byte defaultTimeLimit = 60;
    public int initialTimeLimit = 60;
    public SVGView amountView;
    public ImageButton hideShowButton;
    public ArrayList answerViews;
    public ProgressBar progressBar;
    public int subjectId = 0;
    public QuizGame quizGame;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_fame_main, container, false);
        // The subject id comes from the "subject" key of the fragment's arguments.
        subjectId = getArguments().getInt("subject");
        System.currentTimeMillis();
        countDownView = view.findViewById(R.id.count_down_view);
        countDownView.setFillColor(Color.parseColor("#0E1536"));
        countDownView.setIndicatorColor(Color.parseColor("#FFC107"));
        countDownView.setText("0");
        countDownView.setTextColor(getResources().getColor(R.color.whiteSmoke));
        countDownView.setTextSize(30.0F);
        countDownView.setCompletionLevel(0.0F);
        notifyOverlay = view.findViewById(R.id.notify_overlay);
        // The overlay starts shifted left by one panel width, so it is off screen until
        // slideNotifyOverlay animates it back to x = 0.
        notifyOverlay.setTranslationX(-Clock.getPanelWidth());
        notifyContainer = view.findViewById(R.id.notify_container);
        hideShowButton = view.findViewById(R.id.hide_show_btn);
        questionView = view.findViewById(R.id.question_view);
        questionView.setText("");
        amountView = view.findViewById(R.id.amount_view);
        amountView.zoomEnabled = false;
        amountView.panEnabled = false;
        amountView.fitToView = true;
        skipButton = view.findViewById(R.id.skip_button);
        skipButton.setSvg(FileUtils.loadAsset(getContext(), "app/svg/button.svg"));
        skipButton.setText("Skip");
        skipButton.applyFillGradient("#398941");
        // The skip button stays hidden until showQuestion first makes it visible.
        skipButton.setVisibility(View.INVISIBLE);
        skipButton.setOnClickListener(new SkipClickListener(this, (byte) 2));
        progressBar = view.findViewById(R.id.progress_bar);
        // The timer is only created here; it does not run until showQuestion calls
        // setRunning(true).
        countdownTimer = new CountdownTimer(new TypedRunnable(this, (byte) 13));
        Clock.attachTo(view);
        // The progress bar is shown before the background task is started.
        progressBar.setVisibility(View.VISIBLE);
        BaseTextHelper helper = new BaseTextHelper(this);
        new DispatchHolder(helper, (byte) 5).startBackgroundTask();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The timer is stopped first so it cannot fire against a view that is being torn down.
        if (countdownTimer != null) {
            countdownTimer.setRunning(false);
        }
        if (quizGame != null) {
            try {
                MediaPlayer player = quizGame.player;
                // The player is reset, released and dropped whether it is playing, paused, finished
                // or already reset at game over (stop() would throw there and skip the release).
                if (player != null) {
                    quizGame.player.reset();
                    quizGame.player.release();
                    quizGame.player = null;
                }
            } catch (Exception e) {
                // an invalid player state is ignored
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (quizGame != null) {
            MediaPlayer player = quizGame.player;
            // The volume is restored only if onPause muted the player, so a player muted for any
            // other reason is not touched.
            if (player != null && quizGame.muted) {
                quizGame.muted = false;
                player.setVolume(1.0F, 1.0F);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (quizGame != null) {
            try {
                MediaPlayer player = quizGame.player;
                // The early return leaves muted unchanged when there is no player or it is not
                // playing.
                if (player == null || !player.isPlaying()) {
                    return;
                }
                quizGame.player.setVolume(0.0F, 0.0F);
            } catch (Exception e) {
                // an invalid player state is ignored
            }
            // Reached after a successful setVolume(0, 0), and also when that call threw, so muted
            // can be true even if the volume did not change.
            quizGame.muted = true;
        }
    }

    /**
     * Each option's button is made visible again and its "back_grad" fill is set back to
     * url(#SVGID_1_). Its label is then cleared, so the option shows no result from the previous
     * question.
     */
    public final void resetAnswerViews() {
        Iterator i = answerViews.iterator();
        while (i.hasNext()) {
            OptionView view = (OptionView) i.next();
            SVGView btn = view.view;
            btn.setVisibility(View.VISIBLE);
            btn.refresh(true);
            SvgNode gradient = btn.graphic.document.findById("back_grad");
            gradient.setPropertyRecursive(false, "fill", "url(#SVGID_1_)");
            btn.refresh(true);
            view.setPercent("", false, false);
        }
    }

    public final void showQuestion() {
        QuestionSelector selector = quizGame.selector;
        // order maps a position to an index in questions; for example, with order [2, 0, 1] and
        // position 0, the text of questions[2] is shown.
        questionView.setText(((Question) selector.allBuffers.get(((Integer) selector.sizeSortedBuffers.get(selector.currentSize)).intValue())).questionText);
        String[] items = quizGame.selector.getCurrentStrings();
        // Each option string goes to the OptionView at the same index, so answerViews must hold at
        // least as many views as there are strings.
        for (int i = 0; i < items.length; i++) {
            String current = items[i];
            OptionView choiceView = (OptionView) answerViews.get(i);
            choiceView.setLabel(current);
        }
        countdownTimer.setRunning(true);
        TextNode moneyView = (TextNode) amountView.graphic.document.findById("money");
        TextNode level = (TextNode) amountView.graphic.document.findById("level");
        moneyView.content = "";
        // money is cleared, and level shows totalAmount then currentAmount; for example, 10 and 3
        // give "10 / 3".
        level.content = quizGame.totalAmount + " / " + quizGame.currentAmount + "";
        amountView.refresh(true);
        skipButton.setVisibility(View.VISIBLE);
    }

    public final void showActivationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.activate_for_million);
        builder.setNegativeButton(R.string.close, null);
        builder.setPositiveButton(R.string.activate_name, new ShareClickListener(this, (byte) 4));
        builder.show();
    }

    public final void advanceQuestion() {
        // Without activation, once currentAmount reaches 4.12 the dialog is shown and nothing
        // advances; for example, a currentAmount of 5 opens the dialog.
        if (!AppConfig.activated && quizGame.currentAmount >= 4.12) {
            showActivationDialog();
            return;
        }
        // While the timer is stopped, a request to advance is ignored.
        if (!countdownTimer.running) {
            return;
        }
        // currentAmount is raised before the selector moves on, so the amount label drawn by
        // showQuestion already shows the new count.
        quizGame.currentAmount++;
        quizGame.selector.advance();
        resetAnswerViews();
        showQuestion();
    }

    public final void slideNotifyOverlay(boolean isHide) {
        // The animation always targets x = 0; isHide is only passed on to the FragmentHolder
        // listener.
        notifyOverlay.animate()
                .translationX(0.0F)
                .setListener(new FragmentHolder(this, isHide, (byte) 3));
    }

    /** Shows the notice again by sliding it back in, or parks it off screen. */
    public final void setVisible(boolean visible) {
        if (visible) {
            slideNotifyOverlay(false);
        } else {
            notifyOverlay.setTranslationX(-Clock.getPanelWidth());
        }
    }
}
