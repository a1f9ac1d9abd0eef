package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ProActActivity;
import com.qualera.db.UserTable;
import com.zenvotro.nicev.RoundIndicator;
import com.zenvotro.nicev.SVGButtonView;
import com.zenvotro.svggraphics.SVGView;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * The millionaire game board: a question, four options, the prize reached and five lifelines.
 * The game state is built off the main thread (DispatchHolder kind 23, loadData) and the board
 * after it (showScreen); a right answer climbs one of 15 levels, a wrong one or the clock running
 * out ends the game at the last safe level, walking away keeps the prize reached. The prize goes
 * to score_table under "Millionaire Game". Unactivated, the game stops after five answers.
 */
public final class MillionGameFragment extends BaseFragment {
    public LifelineState lifelines;
    public int selectedSubject;
    public View rootView;
    public View backgroundView;
    public View statusBar;
    public View panelView;
    public TextView questionBox;
    public SVGView gradeBox;
    public RoundIndicator timerView;
    public LinearLayout dialogContainer;
    public LinearLayout lifelineContainer;
    public ArrayList options = new ArrayList();
    public MillionLifelineHolder fiftyLifeline;
    public MillionLifelineHolder audienceLifeline;
    public MillionLifelineHolder callLifeline;
    public MillionLifelineHolder switchLifeline;
    public View fiftyButton;
    public View audienceButton;
    public View friendButton;
    public View changeButton;
    public View hintButton;
    public LegendStyle progressImage;
    public LegendStyle chequeImage;
    public CountdownTimer timer;
    public int totalSeconds = 30;
    public int secondsLeft;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_million_main, container, false);
        rootView = view;
        selectedSubject = getArguments() != null ? getArguments().getInt("subject") : 0;
        backgroundView = view.findViewById(R.id.background_view);
        statusBar = view.findViewById(R.id.status_bar);
        panelView = view.findViewById(R.id.panel_view);
        questionBox = (TextView) view.findViewById(R.id.question_view);
        gradeBox = (SVGView) view.findViewById(R.id.grade_box);
        gradeBox.zoomEnabled = false;
        gradeBox.panEnabled = false;
        timerView = (RoundIndicator) view.findViewById(R.id.timer_view);
        timerView.setText("");
        timerView.setCompletionLevel(0.0F);
        dialogContainer = (LinearLayout) view.findViewById(R.id.dialog_container);
        lifelineContainer = (LinearLayout) view.findViewById(R.id.lifeline_container);
        hintButton = view.findViewById(R.id.life_line_container);
        view.findViewById(R.id.hide_show_btn).setOnClickListener(new ClickDispatchListener(new FragmentHolder(this, (byte) 0), (byte) 0x19));
        timer = new CountdownTimer(new TypedRunnable(this, (byte) 27));
        new DispatchHolder(new DispatchHolder(this, (byte) 23), (byte) 5).startBackgroundTask();
        return view;
    }

    @Override
    public final void onDestroyView() {
        if (timer != null) {
            timer.setRunning(false);
        }
        handler.removeCallbacksAndMessages(null);
        if (lifelines != null && lifelines.mediaPlayer != null) {
            try {
                lifelines.mediaPlayer.release();
            } catch (Exception e) {
                // an invalid player state is ignored
            }
            lifelines.mediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (lifelines != null && lifelines.playing) {
            lifelines.setPlaying(false);
        }
    }

    /** Options back to their plain look, no question, the prize at level 1. */
    public final void resetBoard() {
        for (Object item : options) {
            OptionView option = (OptionView) item;
            option.view.setVisibility(View.VISIBLE);
            option.view.graphic.document.findById("back_grad").setPropertyRecursive(false, "fill", "url(#SVGID_1_)");
            option.setLabel(" ");
            option.setPercent(" ", false, false);
        }
        questionBox.setText("");
        showPrize();
    }

    /** Shows or hides the question and options (hidden behind the start and end dialogs). */
    public final void showBoard(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.INVISIBLE;
        questionBox.setVisibility(visibility);
        panelView.setVisibility(visibility);
    }

    /** Shows or hides the options and lifelines while a lifeline's answer is open. */
    public final void setPanelVisible(boolean shown) {
        panelView.animate().setListener(null).cancel();
        panelView.setTranslationX(0.0F);
        panelView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /** A new game: level 1, all lifelines, the first question. */
    public final void startGame() {
        LifelineState state = lifelines;
        if (state == null || state.selector == null || state.selector.allBuffers.isEmpty()) {
            AppUtils.showSimpleAlert(getHostContext(), "There are no questions for this subject.", "Millionaire");
            return;
        }
        state.prepare();
        for (MillionLifelineHolder holder : new MillionLifelineHolder[]{fiftyLifeline, audienceLifeline, callLifeline, switchLifeline}) {
            holder.checked = true;
            holder.view.setEnabled(true);
        }
        hintButton.setEnabled(true);
        statusBar.setVisibility(View.VISIBLE);
        showBoard(true);
        setPanelVisible(true);
        state.playSound(getHostContext(), "paused.mp3", true, false);
        advanceQuestion();
        updateOptions();
    }

    /** Slides in the current question, shows the prize played for and starts the clock. */
    public final void advanceQuestion() {
        QuestionSelector selector = lifelines.selector;
        Question question = (Question) selector.allBuffers.get(((Integer) selector.sizeSortedBuffers.get(selector.currentSize)).intValue());
        questionBox.setText(question.questionText);
        questionBox.setTranslationX(-Clock.screenWidth());
        questionBox.animate().translationX(0.0F).setDuration(300L).start();
        showPrize();
        secondsLeft = totalSeconds;
        timerView.setText(secondsLeft + "");
        timerView.setCompletionLevel(1.0F);
        timer.setRunning(true);
    }

    /** The current question's options, each shown only while it is still offered. */
    public final void updateOptions() {
        String[] texts = lifelines.selector.getCurrentStrings();
        for (int i = 0; i < options.size(); i++) {
            OptionView option = (OptionView) options.get(i);
            option.view.graphic.document.findById("back_grad").setPropertyRecursive(false, "fill", "url(#SVGID_1_)");
            option.setLabel(i < texts.length ? texts[i] : " ");
            option.setPercent(" ", false, false);
            option.view.setEnabled(true);
            option.view.setVisibility(lifelines.remaining.contains(i + 1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Called after an answer was marked: a right one wins the level's prize (the last level ends
     * the game), a wrong one ends it at the last safe level. The next question or the end follows
     * after a short pause.
     */
    public final void updateScore() {
        LifelineState state = lifelines;
        boolean right = state.points > state.answered;
        state.answered++;
        timer.setRunning(false);
        for (Object item : options) {
            ((OptionView) item).view.setEnabled(false);
        }
        if (right) {
            state.winnings = state.prizes[state.level - 1];
            state.ended = state.level >= state.prizes.length;
        } else {
            state.winnings = state.guaranteedPrize();
            state.ended = true;
        }
        showPrize();
        handler.postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            if (state.ended) {
                state.advance();
                showGameOver();
            } else {
                state.advance();
                advanceQuestion();
                updateOptions();
            }
        }, 1500L);
    }

    /** After walking away: the game ends with the prize kept. */
    public final void onLifelineUsed() {
        timer.setRunning(false);
        handler.postDelayed(() -> {
            if (getView() != null) {
                showGameOver();
            }
        }, 1500L);
    }

    /** The cheque for the prize won, with a button to play again. */
    public final void showGameOver() {
        LifelineState state = lifelines;
        timer.setRunning(false);
        if (!state.ended) {
            // the clock ran out
            state.winnings = state.guaranteedPrize();
            state.ended = true;
            state.saveScore();
        }
        state.locked = true;
        showBoard(false);
        dialogContainer.removeAllViews();
        View dialog = LayoutInflater.from(getHostContext()).inflate(R.layout.million_game_start_dialog, dialogContainer, false);
        SVGView chequeView = (SVGView) dialog.findViewById(R.id.back_view);
        chequeView.setSvg(FileUtils.readAsset(getHostContext(), "millionaire/cheque.svg"));
        setText(chequeView.graphic, "name", UserTable.getInstance().name);
        setText(chequeView.graphic, "money", "" + state.winnings);
        setText(chequeView.graphic, "date", DateTime.now().toString("MMM dd, yyyy"));
        chequeView.refresh(true);
        ((TextView) dialog.findViewById(R.id.display_text)).setText("Game over. You won " + state.winnings + " in " + state.subject + ".");
        SVGButtonView again = (SVGButtonView) dialog.findViewById(R.id.start_btn);
        again.setSvg(FileUtils.readAsset(getHostContext(), "app/svg/button.svg"));
        again.setText("Play Again");
        again.applyFillGradient("#398941");
        again.setOnClickListener(new LifelineDialogListener(this, (byte) 5));
        dialogContainer.addView(dialog);
        Clock.popIn(dialog);
    }

    /** Unactivated users may answer five questions; then they are asked to activate. */
    public final void showActivationPrompt() {
        timer.setRunning(false);
        new AlertDialog.Builder(getHostContext())
                .setTitle("Activation Required")
                .setMessage("You need to activate this app to continue playing.")
                .setPositiveButton("Activate", (d, which) -> startActivity(new Intent(getHostContext(), ProActActivity.class)))
                .setNegativeButton("Close", (d, which) -> showGameOver())
                .setCancelable(false)
                .show();
    }

    /** The level played for and its prize in the grade box. */
    private void showPrize() {
        if (lifelines == null || gradeBox.graphic == null) {
            return;
        }
        int level = Math.max(1, Math.min(lifelines.level, lifelines.prizes.length));
        setText(gradeBox.graphic, "level", "Level " + level);
        setText(gradeBox.graphic, "money", "" + lifelines.prizes[level - 1]);
        gradeBox.refresh(true);
    }

    private static void setText(LegendStyle graphic, String id, String text) {
        SvgNode node = graphic.document.findById(id);
        if (node instanceof TextNode) {
            ((TextNode) node).content = text;
            ((TextNode) node).updateLayout();
        }
    }
}
