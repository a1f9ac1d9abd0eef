/*
 * Exercises the exam side of the app under Robolectric: setting up a practice exam, study mode,
 * question search, the result history and its analyses, and bookmarks. Data is either seeded
 * straight into the Room DAOs (saveResults, bookmark) or produced by running a practice. Checks
 * read it back from the DAOs, from views, or from the HTML a WebView was last given. The app is
 * unactivated in tests, so quizOf builds the QuizPresenter of a started practice by hand on the
 * AttemptScoreSaver fragment tagged PExam, and tests drive it through its buttons and its
 * JavaScript bridge. Main-looper work runs only when idle() is called, and asynchronous database
 * writes are awaited with Screens.waitFor.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.AppDB;
import com.qualera.db.BookmarkDao_Impl;
import com.qualera.db.BookmarkTable;
import com.qualera.db.NotifyDao_Impl;
import com.qualera.db.NotifyTable;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.ResultTable;
import com.qualera.db.ScoreDao_Impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.AttemptScoreSaver;
import unnamed.AttemptState;
import unnamed.BaseActivity2;
import unnamed.GraphContext;
import unnamed.JsBridge;
import unnamed.LabelItem;
import unnamed.Question;
import unnamed.QuestionSet;
import unnamed.QuizPresenter;
import unnamed.SearchResultItem;
import unnamed.SubjectSelectFragment;

/** Practice exam, question search, result history, analysis, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Robolectric's main looper holds posted work until it is idled, so tests call this after
     * clicks whose effects are posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one button of an AlertDialog and then idles, so the click's posted work has run
     * before the caller asserts. The dialog must be an androidx AlertDialog, or the cast fails.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    @Test
    public void practiceExamRefusesNoSubjectAndZeroTimeAndBuildsTheGatedTest() throws Exception {
        SelectExamActivity select = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        idle();
        SubjectSelectFragment setup = (SubjectSelectFragment) select.getSupportFragmentManager()
                .findFragmentByTag("SelectSubject");
        // The screen opens with two subject cards already chosen.
        ViewGroup cards = select.findViewById(R.id.selectedItemsContainer);
        assertEquals(2, cards.getChildCount());

        // Unticking every subject in the picker leaves none to start with.
        select.findViewById(R.id.selectSubjectButton).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView subjects = Screens.first(picker.getWindow().getDecorView(), ListView.class);
        // On this multiple-choice list, performItemClick toggles an item. Clicking only the
        // checked rows unticks every one of them without ticking the others. getChildAt needs the
        // rows to exist, and the idle above provides that.
        for (int i = 0; i < subjects.getCount(); i++) {
            if (subjects.isItemChecked(i)) {
                subjects.performItemClick(subjects.getChildAt(i), i, i);
            }
        }
        press(picker, DialogInterface.BUTTON_POSITIVE);
        // Confirming the empty choice removes every card.
        assertEquals(0, cards.getChildCount());
        select.findViewById(R.id.startButton).performClick();
        // With no card, start is refused with a message and no test is built.
        assertEquals("You have not selected any subject", Screens.latestDialogMessage());

        // The picker starts again from the compulsory subjects: untick Mathematics, keep English;
        // then a zero duration from the time picker.
        select.findViewById(R.id.selectSubjectButton).performClick();
        idle();
        picker = ShadowDialog.getLatestDialog();
        subjects = Screens.first(picker.getWindow().getDecorView(), ListView.class);
        // Row 1 is Mathematics. Clicking it unticks it, so English remains the only card.
        subjects.performItemClick(subjects.getChildAt(1), 1, 1);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, cards.getChildCount());
        select.findViewById(R.id.test_duration_value).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 0 h 0 min is accepted by the picker; the check happens only when start is pressed.
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        select.findViewById(R.id.startButton).performClick();
        assertEquals("Invalid time. Time must be greater than 0.", Screens.latestDialogMessage());

        // The user asks for 2022 and ten questions; unactivated, the test takes the defaults
        // (2023, five asked, three in the bank).
        select.findViewById(R.id.test_duration_value).performClick();
        idle();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 0 h 30 min, which the config stores as 30 × 60 = 1800 seconds.
        time.updateTime(0, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((Spinner) cards.getChildAt(0).findViewById(R.id.spinner_year)).setSelection(0);
        ((Spinner) cards.getChildAt(0).findViewById(R.id.spinner_no_question)).setSelection(1);
        // Year position 0 and count position 1 are picked; the card's LabelItem records them as
        // width and height.
        idle();
        LabelItem english = (LabelItem) setup.selectedSubjects.get(0);
        assertEquals(0, english.width);
        assertEquals(1, english.height);
        select.findViewById(R.id.startButton).performClick();
        // The PExam fragment is added once start succeeds; its examConfig is the built test.
        Screens.waitFor(() -> select.getSupportFragmentManager().findFragmentByTag("PExam") != null);
        AttemptScoreSaver saver = (AttemptScoreSaver) select.getSupportFragmentManager().findFragmentByTag("PExam");
        assertEquals(1800, saver.examConfig.totalTime);
        QuestionSet questions = saver.examConfig.sets.get("English Language");
        // Three questions, whatever count was picked.
        assertEquals(3, questions.questions.size());
        for (Object question : questions.questions) {
            // Every question is from 2023, not from the year picked.
            assertEquals("2023", ((Question) question).chapter);
        }
        // The quiz sheet itself opens only once activated.
        assertNull(saver.activeDialog);
    }

    /** The subject cards are rebuilt from the saved selection when the screen is recreated: each keeps its own year and count. */
    @Test
    public void recreatedSubjectSelectionKeepsEachCardsYear() {
        // The controller is kept so the same activity can be recreated below.
        ActivityController<SelectExamActivity> controller = Robolectric.buildActivity(SelectExamActivity.class).setup();
        idle();
        ViewGroup cards = controller.get().findViewById(R.id.selectedItemsContainer);
        ((Spinner) cards.getChildAt(0).findViewById(R.id.spinner_year)).setSelection(0);
        idle();
        // recreate() tears the activity down and rebuilds it from its saved state, as a
        // configuration change would.
        controller.recreate();
        idle();
        SubjectSelectFragment setup = (SubjectSelectFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("SelectSubject");
        cards = controller.get().findViewById(R.id.selectedItemsContainer);
        // After the rebuild, both the fragment's LabelItem and the card's spinner are back at year
        // position 0.
        assertEquals(0, ((LabelItem) setup.selectedSubjects.get(0)).width);
        assertEquals(0, ((Spinner) cards.getChildAt(0).findViewById(R.id.spinner_year)).getSelectedItemPosition());
    }

    /** Study has no timing: the duration hides when it is picked, the zero duration left there does not stop it, and its quiz shows the answers. */
    @Test
    public void studyModeStartsWhateverTheHiddenDuration() throws Exception {
        SelectExamActivity select = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        idle();
        select.findViewById(R.id.test_duration_value).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The zero duration is set first and stays in place, hidden, when the mode changes.
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) select.findViewById(R.id.testModeSpinner)).setSelection(2);
        // Mode position 2 is Study; the idle lets the selection listener hide the duration field.
        idle();
        assertEquals(View.GONE, select.findViewById(R.id.test_duration_value).getVisibility());
        // Start still goes through, although the hidden duration is zero.
        select.findViewById(R.id.startButton).performClick();
        // Its quiz, built past the licence check as below, has no clock and no result: the button shows the answers.
        QuizPresenter quiz = quizOf(select);
        // The presenter's host is the PExam fragment, and its config records the mode.
        assertEquals("Study", ((AttemptScoreSaver) quiz.host).examConfig.mode);
        assertEquals(View.GONE, quiz.timerView.getVisibility());
        assertEquals("Show", quiz.submitButton.getText().toString());
        // In Study the submit button only toggles the answers: it asks for confirmation, and its
        // label then switches to Hide.
        quiz.submitButton.performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hide", quiz.submitButton.getText().toString());
        assertTrue(questionPage(quiz).contains("<h3>Explanation</h3>"));
    }

    /** The question page the quiz last sent to its web view (posted 700 ms after the page is made). */
    private static String questionPage(QuizPresenter quiz) throws Exception {
        // 700 ms of looper time lets the delayed page update run. The JavaScript is URL-decoded
        // before it is returned, so callers can search it for plain HTML.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return URLDecoder.decode(shadowOf((WebView) quiz.layout.findViewById(R.id.question_box)).getLastEvaluatedJavascript(), "UTF-8");
    }

    @Test
    public void questionSearchAsksForAQuestionListsHitsAndSaysWhenNone() throws Exception {
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();
        TextView box = search.findViewById(R.id.question_box);
        // A box of spaces counts as no question, so the search is refused up front.
        box.setText("   ");
        search.findViewById(R.id.search_button).performClick();
        assertEquals("Provide a question", Screens.latestDialogMessage());

        box.setText("enormous");
        search.findViewById(R.id.search_button).performClick();
        // The search runs in the background; the progress dialog field is cleared once it
        // finishes.
        Screens.waitFor(() -> search.progressDialog == null);
        assertEquals(1, search.resultAdapter.items.size());
        SearchResultItem hit = (SearchResultItem) search.resultAdapter.items.get(0);
        assertEquals("English Language", hit.question.subject);
        // The hit records its subject and the question type.
        assertEquals("Objective", hit.type);
        // Unactivated, a tap on the hit asks for activation instead of showing the question.
        search.resultList.measure(0, 0);
        // Laid out so the result row exists and can be clicked.
        search.resultList.layout(0, 0, 1000, 1000);
        // The row's parentView carries the click handler.
        search.resultList.getChildAt(0).findViewById(R.id.parentView).performClick();
        assertEquals("Please activate this app to view question", Screens.latestDialogMessage());

        // No question contains these words, so the list empties and a message explains why.
        box.setText("zebra crossing");
        search.findViewById(R.id.search_button).performClick();
        Screens.waitFor(() -> search.progressDialog == null);
        assertEquals(0, search.resultAdapter.items.size());
        assertEquals("No question has the search terms provided. Change the mode or question and try again.",
                Screens.latestDialogMessage());
    }

    /**
     * Inserts one ResultTable per score, each with two subjects of five marks.
     */
    private static void saveResults(double... totalScores) {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < totalScores.length; i++) {
            ResultTable row = new ResultTable();
            row.contentName = "BECE 2026";
            row.examType = "Objective";
            row.examMode = "Practice";
            row.subjects = "English Language,Mathematics";
            // The total is split with ceil and floor so the two subject scores sum to it: 9 is
            // stored as 5,4, and 6 as 3,3.
            row.scores = (int) Math.ceil(totalScores[i] / 2) + "," + (int) Math.floor(totalScores[i] / 2);
            row.marks = "5,5";
            row.timeSpents = "60,70";
            row.numberQuestions = "5,5";
            row.totalScore = totalScores[i];
            // 10 marks is 5 + 5, and 130 seconds is 60 + 70 across the two subjects.
            row.totalMark = 10;
            row.totalAttempted = 10;
            row.timeProvided = 3600;
            row.totalTimeSpent = 130;
            // Each later argument is one day (86400 s) newer, so the last score passed is the
            // latest result.
            row.entryDate = 1700000000L + i * 86400L;
            rows.add(row);
        }
        ((ResultDao_Impl) AppDB.getDatabase().getResultDao()).insertResults(rows);
    }

    @Test
    public void resultHistoryListsSortsAnalysesAndClearsTheResults() throws Exception {
        // Scores 4, 9 and 6, in date order, with 6 the newest.
        saveResults(4, 9, 6);
        ResultHistoryActivity history = Robolectric.buildActivity(ResultHistoryActivity.class).setup().get();
        // The history loads asynchronously; all three rows must be in the adapter first.
        Screens.waitFor(() -> history.resultAdapter.items.size() == 3);

        shadowOf(history).clickMenuItem(R.id.sortByScoreMenu);
        // Sorted by score, highest first: 9 at the top, 4 at the bottom.
        assertEquals(9.0, ((ResultTable) history.resultAdapter.items.get(0)).totalScore, 0);
        assertEquals(4.0, ((ResultTable) history.resultAdapter.items.get(2)).totalScore, 0);
        shadowOf(history).clickMenuItem(R.id.sortByDateMenu);
        // Sorted by date, newest first, which puts 6 at the top.
        assertEquals(6.0, ((ResultTable) history.resultAdapter.items.get(0)).totalScore, 0);

        shadowOf(history).clickMenuItem(R.id.resultAnalysisMenu);
        // The analysis dialog's WebView is filled later, so both the dialog and its WebView must
        // exist before the loaded HTML is read.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
        String page = shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Aggregate Analysis"));
        assertTrue(page.contains("Subject Analysis"));

        shadowOf(history).clickMenuItem(R.id.deleteAllMenu);
        // Deleting everything needs confirmation first.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Screens.waitFor(() -> history.resultAdapter.items.isEmpty());
        // The rows are gone from the table itself, not just from the list.
        assertEquals(0, ((ResultDao_Impl) AppDB.getDatabase().getResultDao()).getAll().size());
    }

    @Test
    public void analysisShowsTheTrendsAndStatisticsOfScoreAndSpeed() throws Exception {
        saveResults(4, 9, 6);
        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        // The screen's results load asynchronously; all three are needed before the charts and
        // table are checked.
        Screens.waitFor(() -> analysis.results.size() == 3);
        assertEquals(View.VISIBLE, analysis.contentView.getVisibility());
        assertEquals("Practice Score Trend", analysis.practiceTitle.getText().toString());
        // One layer per subject, English Language and Mathematics.
        assertEquals(2, ((java.util.List) analysis.subjectChartHolder.graphState.layers).size());
        String page = shadowOf(analysis.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<td>Highest Score</td><td>9</td>"));
        assertTrue(page.contains("<td>Lowest Score</td><td>4</td>"));
        // The mean, (4 + 9 + 6) / 3 = 6.33, is shown as 6.
        assertTrue(page.contains("<td>Mean Score</td><td>6</td>"));

        // Speed is marks a minute: each result took 130 s for its total score.
        analysis.spinner.setSelection(1);
        Screens.waitFor(() -> analysis.practiceTitle.getText().toString().equals("Practice Speed Trend"));
        page = shadowOf(analysis.webView).getLastLoadDataWithBaseURL().data;
        // 9 marks in 130 s is 9 / (130 / 60) ≈ 4.15, shown as 4.2; 4 marks give about 1.85, shown
        // as 1.8.
        assertTrue(page.contains("<td>Highest Speed</td><td>4.2</td>"));
        assertTrue(page.contains("<td>Lowest Speed</td><td>1.8</td>"));
        // 3 × 130 s = 390 s, which is 6 min 30 s. In the Mathematics row below, 15 is 3 × 5 marks,
        // and 3.4 and 1.7 are 4 / (70 / 60) ≈ 3.43 and 2 / (70 / 60) ≈ 1.71.
        assertTrue(page.contains("<td>Total Time Spent</td><td>00:06:30</td>"));
        // The subject table too: Mathematics scored 2, 4 and 3 in 70 s each.
        assertTrue(page.contains("<td>Mathematics</td><td>3</td><td>15</td><td>3.4</td><td>1.7</td>"));
    }

    /**
     * Builds a bookmark row whose questionID has the form subject/season/number. The hash is
     * computed last, after every other field is set.
     */
    private static BookmarkTable bookmark(String subject, String season, String number) {
        BookmarkTable row = new BookmarkTable();
        row.contentName = "BECE 2026";
        row.examType = "Objective";
        row.subject = subject;
        row.season = season;
        row.questionNo = number;
        row.questionID = subject + "/" + season + "/" + number;
        row.hash = row.computeHash();
        row.entryDate = 1700000000L;
        return row;
    }

    @Test
    public void bookmarksAreListedFilteredPreviewedSharedAndRemoved() throws Exception {
        ArrayList rows = new ArrayList();
        rows.add(bookmark("English Language", "2022", "2"));
        rows.add(bookmark("Mathematics", "2023", "1"));
        ((BookmarkDao_Impl) AppDB.getDatabase().getBookmarkDao()).insertAndReturnIds(rows);
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        Screens.waitFor(() -> bookmarks.bookmarkAdapter.items.size() == 2);
        // Spinner position 2 is Mathematics, and position 1, used below, is English Language.
        assertEquals("Mathematics", bookmarks.subjectSpinner.getItemAtPosition(2));

        // Picking English filters the list down to its one bookmark.
        bookmarks.subjectSpinner.setSelection(1);
        idle();
        assertEquals(1, bookmarks.bookmarkAdapter.items.size());
        assertEquals("English Language", ((BookmarkTable) bookmarks.bookmarkAdapter.items.get(0)).subject);

        RecyclerView list = bookmarks.bookmarkList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        // The row shows season > number.
        assertEquals("2022 > 2", ((TextView) row.findViewById(R.id.season_no_box)).getText().toString());
        row.findViewById(R.id.menu_button).performClick();
        // The menu button opens a popup whose items are looked up by ids 0, 1 and 2.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 previews the question in a WebView dialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
        assertTrue(shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data.contains("nearest in meaning to HUGE"));
        // Item 1 shares through a chooser, so the text sits in the chooser's wrapped EXTRA_INTENT.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Intent share = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals("English Language > 2022 > 2",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Item 2 removes the bookmark, which is then awaited in the activity's bookmark list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        Screens.waitFor(() -> bookmarks.bookmarks.size() == 1);
        assertEquals("English Language/2022/2 has been successfully removed from your bookmark list.", Screens.latestDialogMessage());
        // The table's observer reloads the list with every subject shown again.
        assertEquals(1, bookmarks.bookmarkAdapter.items.size());
        assertEquals("Mathematics", ((BookmarkTable) bookmarks.bookmarkAdapter.items.get(0)).subject);
    }

    /**
     * The quiz of a practice exam opens only once activated (AttemptScoreSaver.startTest); here it is
     * built as startTest builds it past that check, answered right through the page's bridge and
     * submitted, one question bookmarked: the result goes to result_table, the best score to
     * score_table with a notification, the bookmark to bookmark_table.
     */
    @Test
    public void practiceQuizSavesTheResultAndTheBestScore() throws Exception {
        // Two hours, so the clock cannot end the quiz while it is being answered.
        QuizPresenter quiz = startQuiz(2, 0);
        AttemptScoreSaver saver = (AttemptScoreSaver) quiz.host;
        assertEquals("Question 1 of 3", quiz.questionNoView.getText().toString());
        // Answers go in through the page's JavaScript interface, named AppBridge, just as the page
        // would send them.
        JsBridge page = (JsBridge) shadowOf((WebView) quiz.layout.findViewById(R.id.question_box))
                .getJavascriptInterface("AppBridge");
        // Six questions, three per subject. Each gets its correct answer as an option message, and
        // next is pressed after all but the last, so the quiz stays on Mathematics' last question.
        for (int n = 0; n < 6; n++) {
            Question question = saver.examConfig.currentSet().currentQuestion();
            page.postMessage("{\"type\": \"option\", \"value\": \"" + question.answer + "\"}");
            idle();
            if (n < 5) {
                quiz.nextButton.performClick();
                idle();
            }
        }
        assertEquals("Mathematics", saver.examConfig.currentSubject);
        // Bookmarks the question now shown, the last Mathematics one.
        quiz.bookmarkButton.performClick();
        LiveData<List<BookmarkTable>> bookmarks = ((BookmarkDao_Impl) AppDB.getDatabase().getBookmarkDao()).observeAll();
        // Room's LiveData queries only while it is observed, so an empty observer is attached to
        // make getValue fill in.
        bookmarks.observeForever(rows -> { });
        Screens.waitFor(() -> bookmarks.getValue() != null && bookmarks.getValue().size() == 1);
        assertEquals("Mathematics", bookmarks.getValue().get(0).subject);
        Screens.waitFor(() -> Screens.latestDialogMessage().endsWith("Successfully bookmarked!"));
        // Report Error reports the question as the practice does (its setSink): by mail, with its type and place.
        quiz.reportErrorButton.performClick();
        // The mail subject names the type, the subject, the season and the current question's
        // subtopic.
        assertEquals("Error in question: Objective Mathematics > 2023 > " + saver.examConfig.currentSet().currentQuestion().subtopic,
                shadowOf(saver.requireActivity()).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        quiz.submitButton.performClick();
        // Submitting asks for confirmation before anything is saved.
        assertEquals("Do you really want to submit and end this exam?", Screens.latestDialogMessage());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // A practice shows its correction once submitted.
        assertTrue(questionPage(quiz).contains("<h3>Explanation</h3>"));

        ResultDao_Impl results = (ResultDao_Impl) AppDB.getDatabase().getResultDao();
        Screens.waitFor(() -> results.getAll().size() == 1);
        ResultTable result = (ResultTable) results.getAll().get(0);
        assertEquals("English Language,Mathematics", result.subjects);
        // Six questions answered right, one mark each.
        assertEquals(6.0, result.totalScore, 0);
        ScoreDao_Impl scores = (ScoreDao_Impl) AppDB.getDatabase().getScoreDao();
        // The best score is kept under Exam Practice and the __ALL__ subject.
        Screens.waitFor(() -> scores.findScore("Exam Practice", "__ALL__") != null
                && scores.findScore("Exam Practice", "__ALL__").score == 6.0);
        LiveData<List<NotifyTable>> notes = ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).observeAll();
        // Observed for the same reason as the bookmarks, so the notification rows load.
        notes.observeForever(rows -> { });
        Screens.waitFor(() -> notes.getValue() != null
                && notes.getValue().stream().anyMatch(note -> "New Exam Practice Best Score".equals(note.title)));
        // Its Result button shows the result again and records nothing more.
        assertEquals("Result", quiz.submitButton.getText().toString());
        // A second press of Result. Half a second of real time plus an idle gives any background
        // write the chance to happen, so a count still at 1 shows nothing more was saved.
        quiz.submitButton.performClick();
        Thread.sleep(500);
        idle();
        assertEquals(1, results.getAll().size());
    }

    /** The quiz of a practice of the given duration, built past the licence check (see practiceQuizSavesTheResultAndTheBestScore). */
    private static QuizPresenter startQuiz(int hours, int minutes) throws Exception {
        SelectExamActivity select = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        idle();
        select.findViewById(R.id.test_duration_value).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours and minutes set the practice's duration.
        time.updateTime(hours, minutes);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        select.findViewById(R.id.startButton).performClick();
        // Start builds the PExam fragment; quizOf then builds its quiz by hand.
        return quizOf(select);
    }

    /** The quiz of the practice a screen started ("PExam"), built past the licence check. */
    static QuizPresenter quizOf(BaseActivity2 select) throws Exception {
        // PExam is added after start; it is awaited before it is cast.
        Screens.waitFor(() -> select.getSupportFragmentManager().findFragmentByTag("PExam") != null);
        AttemptScoreSaver saver = (AttemptScoreSaver) select.getSupportFragmentManager().findFragmentByTag("PExam");
        // The fragment's host activity is set by hand, because the quiz sheet is built outside the
        // gated path.
        saver.hostActivity = select;
        LinearLayout sheet = new LinearLayout(select);
        // The presenter inflates into a bare LinearLayout that holds the sheet, and its layout is
        // added to it. resume() starts the quiz, and the idle runs what resume posts.
        QuizPresenter quiz = new QuizPresenter(saver, LayoutInflater.from(select), sheet);
        sheet.addView(quiz.layout);
        quiz.resume();
        idle();
        return quiz;
    }

    /**
     * Reads the Time ring of the latest dialog, which is the result dialog shown after a submit.
     */
    private static String timeRing() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.time_spent_view)).getText().toString();
    }

    /** A practice of an hour submitted after 135 s: the Time ring shows 3% of the hour, and the hour is the time provided. */
    @Test
    public void practiceResultShowsTheTimeSpentOfTheTimeAllowed() throws Exception {
        QuizPresenter quiz = startQuiz(1, 0);
        // 135 seconds of looper time pass before the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(135));
        quiz.submitButton.performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // 135 / 3600 is 3.75%, shown as 3%.
        assertEquals("3%", timeRing());
        ResultDao_Impl results = (ResultDao_Impl) AppDB.getDatabase().getResultDao();
        Screens.waitFor(() -> results.getAll().size() == 1);
        assertEquals(135, ((ResultTable) results.getAll().get(0)).totalTimeSpent);
        // The saved row keeps both the time spent and the hour allowed.
        assertEquals(3600, ((ResultTable) results.getAll().get(0)).timeProvided);
        // Reopened from the history, the result keeps the time allowed.
        GraphContext.openResult((ResultTable) results.getAll().get(0), quiz.layout.getContext());
        // openResult builds the result dialog again from the saved row, and it still shows 3%
        // because timeProvided was kept as 3600.
        assertEquals("3%", timeRing());
    }

    /** A practice of a minute whose time runs out is submitted by its clock: all the time was used. */
    @Test
    public void practiceResultShowsAllTheTimeUsedAs100Percent() throws Exception {
        startQuiz(0, 1);
        // 60 seconds reach the one-minute duration; the clock submits by itself, and the ring
        // shows 60 of 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("100%", timeRing());
    }

    /** The Exam Practice aggregate rows of the backend stand-in's leaderboard, as JSON. */
    private static String practiceLeaderboard(BackendServer server) {
        // Reads the server's leaderboard for category Exam Practice, subject Aggregate.
        try (InputStream in = new URL(server.url() + "leaderboard?category=Exam%20Practice&subject=Aggregate").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed read returns empty, so the contains check that uses it is simply false.
            return "";
        }
    }

    /** The sync after a practice carries the new scores: the backend ranks them and the leaderboard lists them. */
    @Test
    public void practiceScoresReachTheLeaderboard() throws Exception {
        // This class has no @Before, so the test starts its own server, points the app at it, and
        // stops it in finally.
        BackendServer server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        try {
            QuizPresenter quiz = startQuiz(0, 30);
            // Every response is set to its answer directly, not through the page.
            for (QuestionSet set : quiz.host.getAttempt().sets.values()) {
                for (Object question : set.questions) {
                    ((Question) question).response = ((Question) question).answer;
                }
            }
            // submit() is called directly, without the confirmation dialog.
            quiz.submit();
            // The synced aggregate of six right answers appears on the server as score 6.0.
            Screens.waitFor(() -> practiceLeaderboard(server).contains("\"score\":6.0"));
            LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
            RecyclerView list = board.findViewById(R.id.recyclerView);
            // The leaderboard lists the single row now on the server.
            Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        } finally {
            server.stop();
        }
    }

    /**
     * Two English and Mathematics practices (all right, then all option 1) saved as the quiz saves
     * them; each question's attempt row counts both, the topic analysis of English totals each topic
     * over both, the question analysis of Mathematics each season.
     */
    @Test
    public void topicAndQuestionAnalysesOfTheSubjectPicked() throws Exception {
        SelectExamActivity select = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        idle();
        // Kept in an array so the save callback's lambda can count; saved is the count expected
        // once this run is stored.
        int[] recorded = {0};
        for (int run = 0; run < 2; run++) {
            // Run 0 answers every question right, and run 1 answers every question with option 1.
            final boolean right = run == 0;
            final int saved = run + 1;
            select.findViewById(R.id.startButton).performClick();
            Screens.waitFor(() -> select.getSupportFragmentManager().findFragmentByTag("PExam") != null);
            AttemptScoreSaver saver = (AttemptScoreSaver) select.getSupportFragmentManager().findFragmentByTag("PExam");
            for (QuestionSet set : saver.examConfig.sets.values()) {
                for (Object question : set.questions) {
                    ((Question) question).response = right ? ((Question) question).answer : "1";
                }
            }
            // The attempt is finished and then saved as an Objective Practice, and each completed
            // save bumps the counter.
            saver.examConfig.finish();
            ResultTable.saveResult(new AttemptState(saver.examConfig), "Objective", "Practice", value -> recorded[0]++);
            Screens.waitFor(() -> recorded[0] == saved);
        }
        List<?> attempts = ((QuestionAttemptDao_Impl) AppDB.getDatabase().getQuestionAttemptDao()).getAllAttempts();
        // Three English and three Mathematics questions give six rows, each attempted once per
        // run.
        assertEquals(6, attempts.size());
        for (Object attempt : attempts) {
            assertEquals(2, ((QuestionAttemptTable) attempt).AttemptCount);
        }
        ResultHistoryActivity history = Robolectric.buildActivity(ResultHistoryActivity.class).setup().get();
        Screens.waitFor(() -> history.resultAdapter.items.size() == 2);
        // The topic analysis first asks which subject to show.
        shadowOf(history).clickMenuItem(R.id.topicAnalysisMenu);
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is English Language.
        assertEquals("English Language", picker.getListView().getAdapter().getItem(0));
        picker.getListView().performItemClick(null, 0, 0);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != picker
                && Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
        String page = shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data;
        // English 2023 has two grammar questions and one vocabulary question; option 1 is right in none.
        assertTrue(page.contains("<tr><td>Grammar</td><td>4</td><td>2</td><td>4</td></tr>"));
        // Grammar is 2 questions × 2 runs = 4 attempts, 2 of them right (run 0 only); Vocabulary
        // is 1 × 2 = 2 attempts, 1 right.
        assertTrue(page.contains("<tr><td>Vocabulary</td><td>2</td><td>1</td><td>2</td></tr>"));

        // The question analysis also asks for a subject first; item 1 is picked.
        shadowOf(history).clickMenuItem(R.id.questionAnalysisMenu);
        idle();
        AlertDialog seasons = (AlertDialog) ShadowDialog.getLatestDialog();
        seasons.getListView().performItemClick(null, 1, 1);
        // The analysis dialog replaces the picker; it must differ from it and hold its WebView
        // before the HTML is read.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != seasons
                && Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null);
        page = shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        // The question analysis goes by season: Mathematics 2023 three times two questions, each
        // answered right at least once, so none failed.
        assertTrue(page.contains("<h3>Mathematics Question Analysis</h3>"));
        assertTrue(page.contains("<tr><td>2023</td><td>6</td><td>6</td><td>-</td>"));
    }
}
