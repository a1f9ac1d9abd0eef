/*
 * Runs the app's activities under Robolectric and drives them through clicks, dialogs and direct
 * field access, then checks what the screens and saved preferences show. The private helpers share
 * one pattern: act, idle the main looper so posted work and dialogs appear, then take the newest
 * dialog from ShadowDialog and search its views. Tests that wait for results poll with
 * Screens.waitFor. Tests that fix the clock or start a local BackendServer undo that in a finally
 * block, so later tests start from the usual state.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.zenvotro.nicev.DrawInputView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import backend.BackendServer;

import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.MathInputController;
import unnamed.NoteSlider;
import unnamed.PreferenceStore;
import unnamed.ScoreRange;

/** Science note, course and school advice, career guide, study plan. */
@RunWith(RobolectricTestRunner.class)
public class AdviceJobsTest {

    /**
     * Returns the text of the most recent snackbar: it keeps every TextView carrying the material
     * snackbar_text id under the decor view and takes the last one. If no snackbar is showing, the
     * list is empty and the get call throws.
     */
    private static String snackbarText(RecommendCoursesActivity advice) {
        // Showing a snackbar is posted work, so the looper is idled before the views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> shown = new ArrayList<>();
        for (TextView text : Screens.all(advice.getWindow().getDecorView(), TextView.class)) {
            if (text.getId() == com.google.android.material.R.id.snackbar_text) {
                shown.add(text);
            }
        }
        return shown.get(shown.size() - 1).getText().toString();
    }

    /** Fills the O-Level grades dialog row by row (subject, grade, ...) and confirms it. */
    private static void enterGrades(RecommendCoursesActivity advice, String... rows) {
        advice.findViewById(R.id.select_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog grades = (AlertDialog) ShadowDialog.getLatestDialog();
        List<Spinner> boxes = Screens.all(grades.getWindow().getDecorView(), Spinner.class);
        // Argument i goes to spinner i, so the dialog's spinners must alternate subject and grade
        // in the order given; ten arguments fill the first ten spinners. A value that matches no
        // item leaves that spinner's selection as it was.
        for (int i = 0; i < rows.length; i++) {
            Spinner box = boxes.get(i);
            for (int item = 0; item < box.getCount(); item++) {
                if (rows[i].equals(box.getItemAtPosition(item))) {
                    box.setSelection(item);
                }
            }
        }
        // Confirming copies the selections into the activity; the tests then read them from
        // recommendation.layers.
        grades.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a row of a list and picks an item of its action dialog (0 requirement, 1 competitiveness). */
    private static String pageOf(RecyclerView rows, int action) {
        // Lays the list out at a fixed 1000 by 2000 size, so its rows are bound and getChildAt(0)
        // returns the first one.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens an action dialog whose list items are picked by index: 0 for requirement,
        // 1 for competitiveness.
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getChildAt(action), action, action);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = ShadowDialog.getLatestDialog();
        WebView view = Screens.all(page.getWindow().getDecorView(), WebView.class).get(0);
        // The page's content is whatever HTML was last handed to its WebView through
        // loadDataWithBaseURL, as the shadow records it.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Picks the first subject in the open subject picker and opens the plan form; gives the form. */
    private static AlertDialog pickFirstSubject() {
        // Expects the subject picker to be the newest dialog; ticks its first row, confirms, then
        // idles so the plan form that follows is shown.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView subjects = Screens.all(picker.getWindow().getDecorView(), ListView.class).get(0);
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void scienceNoteUnactivatedShowsTheDisabledTextAndRecognisesNothing() throws Exception {
        // setup takes the activity through create, start and resume before any check.
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertTrue(shadowOf(note.webView).getLastLoadDataWithBaseURL().data
                .contains("You have not activated this product. The core features have been disabled."));
        // rows holds the view's own list, not a copy, so the size check after add_button sees the
        // new row.
        List rows = note.drawGroupView.drawViews;
        assertEquals(6, rows.size());

        DrawInputView row = (DrawInputView) rows.get(0);
        // Gives the row a size, so the touch coordinates below fall inside it.
        row.layout(0, 0, 600, 160);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 40, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 80, 100, 0));
        Thread.sleep(250); // a quicker lift is a tap that takes the stroke back
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, 80, 100, 0));
        // Moves the main looper's clock three seconds ahead, so work the stroke queued with a
        // delay runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The stroke is kept on the row, yet the unactivated product leaves the recognised input
        // empty.
        assertEquals(1, row.strokes.size());
        assertEquals("", ((MathInputController) note.drawController.inputs.get(0)).input);

        note.findViewById(R.id.add_button).performClick();
        assertEquals(7, rows.size());
        // Clear all empties the first row's strokes even after a row has been added.
        note.findViewById(R.id.clear_all_button).performClick();
        assertEquals(0, row.strokes.size());
    }

    /** Taps the menu icon of a note row and picks the item. */
    private static void rowMenu(NoteActivity note, int index, int item) {
        DrawInputView row = (DrawInputView) note.drawGroupView.drawViews.get(index);
        row.layout(0, 0, 600, 160);
        // The icon is taken as square, with its centre at the same offset on both axes, so one
        // value serves as both x and y.
        float icon = row.iconOffset + row.iconSize / 2;
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, icon, icon, 0));
        // A down and an up 10 ms apart at the icon is a short tap, which opens the row's popup
        // menu.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, icon, icon, 0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is delivered straight to the popup's click listener, as the shadow exposes it,
        // rather than by clicking a menu view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void scienceNotePlotsTheRowWhoseMenuWasOpened() throws Exception {
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        rowMenu(note, 1, R.id.menu_note_plot);
        // The graph holds exactly one item, the input of row 1, the row whose menu was used.
        assertEquals(Arrays.asList(note.drawController.inputs.get(1)), note.drawController.graph.items);
    }

    @Test
    public void scienceNoteSliderFeedsItsValueToTheOtherRows() throws Exception {
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        MathInputController variable = (MathInputController) note.drawController.inputs.get(0);
        MathInputController product = (MathInputController) note.drawController.inputs.get(1);
        note.drawController.setInput(variable, "a = 2"); // as the recogniser hands it: tokens spaced
        note.drawController.setInput(product, "a * 3");
        // With a = 2 defined on row 0, row 1 evaluates 2 * 3.
        assertEquals(" = 6", product.result);
        rowMenu(note, 0, R.id.menu_note_slider);
        // The newest entry in the registry is the slider the menu has just created.
        NoteSlider slider = (NoteSlider) NoteSlider.registry.get(NoteSlider.registry.size() - 1);
        slider.seekBar.setProgress(75); // -8 to 12: a = 7
        // Delivers the change to the listener as a user drag, with fromUser true.
        shadowOf(slider.seekBar).getOnSeekBarChangeListener().onProgressChanged(slider.seekBar, 75, true);
        // The slider's a = 7 replaces the typed 2, so row 1 now gives 7 * 3.
        assertEquals(" = 21", product.result);
    }

    @Test
    public void scienceNoteClearedRowNoLongerDefinesItsVariable() throws Exception {
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        MathInputController product = (MathInputController) note.drawController.inputs.get(1);
        note.drawController.setInput((MathInputController) note.drawController.inputs.get(0), "a = 2");
        note.drawController.setInput(product, "a * 3");
        // Clearing row 0 removes the definition of a that row 1 relied on.
        rowMenu(note, 0, R.id.menu_note_clear);
        assertEquals(" = NaN", product.result); // as a row with an undefined variable shows
    }

    @Test
    public void scienceNoteEvaluatesSumsTwoInputArctangentsAndDegreeDerivatives() throws Exception {
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        MathInputController row = (MathInputController) note.drawController.inputs.get(0);
        note.drawController.setInput(row, "sum_{1}^{3}(2)");
        assertEquals(" = 6", row.result); // the constant once for each step
        note.drawController.setInput(row, "atan(1,-1)");
        assertEquals(" = 2.3562", row.result); // 3 pi / 4: the quadrant kept
        note.drawController.setInput(row, "dif_{30}(sin(x°))");
        assertEquals(" = 0.01511", row.result); // cos 30° * pi / 180
    }

    @Test
    public void scienceNoteDerivesAbsoluteValuesAndRoundingAsTheirSlopes() throws Exception {
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        MathInputController row = (MathInputController) note.drawController.inputs.get(0);
        note.drawController.setInput(row, "dif_{-2}(abs(x))");
        assertEquals(" = -1", row.result); // |x| falls left of 0
        note.drawController.setInput(row, "dif_{2}(abs(3-x))");
        assertEquals(" = -1", row.result); // 3 - x is still positive at 2
        note.drawController.setInput(row, "dif_{0.5}(ceil(x))");
        assertEquals(" = 0", row.result); // a step is flat between integers
        note.drawController.setInput(row, "dif_{0.5}(floor(x))");
        assertEquals(" = 0", row.result);
        note.drawController.setInput(row, "dif_{0.2}(round(x))");
        assertEquals(" = 0", row.result);
    }

    @Test
    public void courseAdviceMatchesGradesToCoursesAndGatesTheRequirement() throws Exception {
        // The tile's click starts the next screen; the test builds that screen from the exact
        // intent started, so any extras the tile adds reach it.
        CareerInstitutionActivity tiles = Robolectric.buildActivity(CareerInstitutionActivity.class).setup().get();
        tiles.findViewById(R.id.course_advice_tile).performClick();
        Intent next = shadowOf(tiles).getNextStartedActivity();
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class, next).setup().get();

        enterGrades(advice, "English Language", "A", "Mathematics", "B", "Biology", "A", "Chemistry", "C", "Physics", "D");
        // layers keeps the grades in the order entered, as its LinkedHashMap string shows.
        assertEquals("{English Language=A, Mathematics=B, Biology=A, Chemistry=C, Physics=D}",
                advice.recommendation.layers.toString());
        advice.findViewById(R.id.recommend_btn).performClick();
        // Results arrive later, so the test polls until courses is filled.
        Screens.waitFor(() -> advice.courses != null);

        // Only Medicine at UNILAG takes a pass in Physics; the other courses need more credits.
        assertEquals("[Degree]", advice.courses.keySet().toString());
        // courses nests level, then faculty, then course, then a list of ScoreRange entries naming
        // their institutions.
        LinkedHashMap faculties = (LinkedHashMap) advice.courses.get("Degree");
        assertEquals("[Medical Sciences]", faculties.keySet().toString());
        List ranges = (List) ((LinkedHashMap) faculties.get("Medical Sciences")).get("Medicine and Surgery");
        assertEquals("University of Lagos", ((ScoreRange) ranges.get(0)).source.name);
        assertEquals("Medicine and Surgery",
                ((TextView) advice.findViewById(R.id.current_course_box)).getText().toString());

        RecyclerView rows = (RecyclerView) advice.findViewById(R.id.recyclerView);
        // Both actions on the first row, requirement and competitiveness, show the activation
        // notice instead of data.
        for (int action = 0; action < 2; action++) {
            assertTrue(pageOf(rows, action).contains("You need to activate this app to view requirement or competitiveness."));
        }
    }

    @Test
    public void courseAdviceNeedsFiveGradesAndNoneOrThreeUtmeSubjects() throws Exception {
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class).setup().get();
        View recommend = advice.findViewById(R.id.recommend_btn);
        // With no grades entered, the first check reports too few O-Level subjects.
        recommend.performClick();
        assertEquals("You must provide at least 5 O-Level subjects", snackbarText(advice));

        // Writes straight into the grade map and UTME list the activity reads, bypassing the
        // dialogs; with only two UTME subjects the next check fails on the UTME count.
        LinkedHashMap grades = (LinkedHashMap) advice.recommendation.layers;
        grades.put("Mathematics", "A");
        grades.put("Physics", "B");
        grades.put("Chemistry", "C");
        grades.put("Biology", "E");
        List utme = (List) advice.recommendation.xAxis;
        utme.add("Mathematics");
        utme.add("Physics");
        recommend.performClick();
        assertEquals("You must provide at least 3 UTME subjects", snackbarText(advice));

        // Computer Science at LAUTECH takes these grades (a pass in Biology counts there), but not a
        // UTME set without Chemistry or Biology.
        utme.add("Geography");
        recommend.performClick();
        // Relies on the button being enabled again once the search ends.
        Screens.waitFor(recommend::isEnabled);
        assertEquals("No course is found that match the information provided. Consider updating your information.",
                Screens.latestDialogMessage());
        // Replaces Geography, at index 2, with Chemistry; the same grades now match one course.
        utme.set(2, "Chemistry");
        recommend.performClick();
        Screens.waitFor(() -> advice.courses != null);
        assertEquals("[Degree]", advice.courses.keySet().toString());
        List ranges = (List) ((LinkedHashMap) ((LinkedHashMap) advice.courses.get("Degree")).get("Sciences"))
                .get("Computer Science");
        assertEquals(1, ranges.size());
        assertEquals("Ladoke Akintola University of Technology", ((ScoreRange) ranges.get(0)).source.name);
    }

    @Test
    public void courseAdviceResultsAreBrowsedByLevelFacultyAndCourse() throws Exception {
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class).setup().get();
        enterGrades(advice, "English Language", "A", "Mathematics", "A", "Physics", "B", "Chemistry", "C", "Biology", "C");
        advice.findViewById(R.id.recommend_btn).performClick();
        Screens.waitFor(() -> advice.courses != null);
        // These stronger grades reach all three levels, listed in this order.
        assertEquals("[Degree, OND, NCE]", advice.courses.keySet().toString());
        assertEquals("[Medical Sciences, Sciences]", ((LinkedHashMap) advice.courses.get("Degree")).keySet().toString());
        TextView course = (TextView) advice.findViewById(R.id.current_course_box);
        assertEquals("Medicine and Surgery", course.getText().toString());

        // The choice dialog shown with the results has level in spinner 0 and faculty in spinner
        // 1. Faculty index 1 is Sciences, whose first course is Computer Science; level index 2 is
        // NCE, whose first course is Biology Education.
        Dialog choices = ShadowDialog.getLatestDialog();
        List<Spinner> boxes = Screens.all(choices.getWindow().getDecorView(), Spinner.class);
        boxes.get(1).setSelection(1);
        // Spinner selection listeners run as posted work, so the looper is idled before each
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Computer Science", course.getText().toString());
        boxes.get(0).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Biology Education", course.getText().toString());
        RecyclerView rows = (RecyclerView) advice.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Federal College of Education Akoka",
                ((TextView) rows.getChildAt(0).findViewById(R.id.source_view)).getText().toString());
    }

    @Test
    public void courseAdviceStateFilterKeepsTheInstitutionsOfThatState() throws Exception {
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class).setup().get();
        enterGrades(advice, "English Language", "A", "Mathematics", "A", "Physics", "B", "Chemistry", "C", "Biology", "C");
        ((List) advice.recommendation.scale).add("OYO");
        advice.findViewById(R.id.recommend_btn).performClick();
        Screens.waitFor(() -> advice.courses != null);
        LinkedHashMap degree = (LinkedHashMap) advice.courses.get("Degree");
        assertEquals("[Degree]", advice.courses.keySet().toString());
        assertEquals("[Sciences]", degree.keySet().toString());
        List ranges = (List) ((LinkedHashMap) degree.get("Sciences")).get("Computer Science");
        assertEquals("Ladoke Akintola University of Technology", ((ScoreRange) ranges.get(0)).source.name);
    }

    @Test
    public void courseAdviceOwnershipPickerKeepsSeveralOwners() throws Exception {
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class).setup().get();
        enterGrades(advice, "English Language", "A", "Mathematics", "A", "Physics", "B", "Chemistry", "C", "Biology", "C");
        // The fourth item of the result form opens the ownership picker.
        advice.resultFragment.itemContainer.getChildAt(3).findViewById(R.id.select_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog owners = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = Screens.first(owners.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0); // Federal off; State and Private stay
        owners.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // legend keeps the owners still ticked, in the picker's order.
        assertEquals("[State, Private]", advice.recommendation.legend.toString());
        advice.findViewById(R.id.recommend_btn).performClick();
        Screens.waitFor(() -> advice.courses != null);
        assertEquals("[Degree]", advice.courses.keySet().toString()); // the State-owned LAUTECH only
    }

    @Test
    public void schoolAdviceListsTheInstitutionsOfferingACourse() throws Exception {
        SchoolAdviserActivity adviser = Robolectric.buildActivity(SchoolAdviserActivity.class).setup().get();
        // The school map is loaded later, so the test polls until it is set.
        Screens.waitFor(() -> adviser.schoolMap != null);
        assertEquals("[Degree, OND, NCE, IEI]", adviser.schoolMap.keySet().toString());

        Spinner letters = (Spinner) adviser.page1View.findViewById(R.id.filter_select);
        letters.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Letter index 1 is A; the advice button stays disabled because no course matches it.
        assertFalse(adviser.page1View.findViewById(R.id.get_advice).isEnabled()); // no course starts with A
        // Index 3 is C, which lists a single course.
        letters.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C", letters.getSelectedItem().toString());
        assertEquals(1, adviser.locationSpinner.getCount());
        assertEquals("Computer Science", adviser.locationSpinner.getSelectedItem().toString());

        adviser.page1View.findViewById(R.id.get_advice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) adviser.page2View.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Ladoke Akintola University of Technology",
                ((TextView) rows.getChildAt(0).findViewById(R.id.source_view)).getText().toString());
        // Asking for advice moves the pager to its second page.
        assertEquals(1, adviser.pager.getCurrentItem());
    }

    @Test
    public void careerGuideAnswersReadsAloudAndShares() throws Exception {
        // Port 0 lets the system pick a free port; url() points the app's API calls at this
        // server.
        BackendServer server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        try {
            CareerInstitutionActivity tiles = Robolectric.buildActivity(CareerInstitutionActivity.class).setup().get();
            tiles.findViewById(R.id.career_guide_tile).performClick();
            Intent next = shadowOf(tiles).getNextStartedActivity();
            CareerGuideActivity guide = Robolectric.buildActivity(CareerGuideActivity.class, next).setup().get();

            guide.inputField.setText("Which courses lead to nursing?");
            guide.askButton.performClick();
            Screens.waitFor(() -> guide.askButton.isEnabled());
            String answer = guide.outputField.getText().toString();
            // The answer is also the assertion message, so a failure prints the text that was
            // shown.
            assertTrue(answer, answer.contains("\"Which courses lead to nursing?\" could not be answered"));

            guide.playButton.performClick();
            // Speech reads the question, a period and space, then the answer.
            assertEquals("Which courses lead to nursing?. " + answer,
                    shadowOf(guide.textToSpeech).getLastSpokenText());

            guide.findViewById(R.id.share_button).performClick();
            // Sharing goes through a chooser; the share intent itself travels in the chooser's
            // EXTRA_INTENT.
            Intent share = shadowOf(guide).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text is the question, a line of underscores on its own line, then the
            // answer.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                    "Which courses lead to nursing?\n____________________________\n" + answer));
        } finally {
            server.stop();
        }
    }

    @Test
    public void studyPlanIsSavedAndShownAndShortSpansAreRefused() throws Exception {
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        // Idling lets the subject picker that the screen opens on launch appear before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = pickFirstSubject();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The plan is stored as a JSON array string; "[{" means at least one saved entry, and ""
        // is the default when nothing is saved.
        String saved = PreferenceStore.getInstance().prefs.getString("__usertimetable__", "");
        assertTrue(saved, saved.startsWith("[{"));
        // The duration label is filled later, so the test polls until it shows the estimate.
        Screens.waitFor(() -> plan.eventDurationView.getText().toString().startsWith("Estimated Study Time: "));
        assertTrue(plan.tasksContainer.getChildCount() > 0);
        // The day's task is labelled from its subject's material (the plan's subjects are found).
        assertEquals("Text Doc", ((TextView) plan.tasksContainer.getChildAt(0).findViewById(R.id.title_box)).getText().toString());
        // The progress ring shows the plan's share of completed tasks: none yet.
        assertEquals(0f, plan.completionBar.getCompletionLevel(), 0f);

        // Create reopens the subject picker for a second plan.
        plan.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form = pickFirstSubject();
        List<TextView> dates = new ArrayList<>();
        for (TextView box : Screens.all(form.getWindow().getDecorView(), TextView.class)) {
            // The form's date boxes are the TextViews tagged with a Long; the second one, set to
            // tomorrow, makes the span shorter than three days.
            if (box.getTag() instanceof Long) {
                dates.add(box);
            }
        }
        dates.get(1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DateTime tomorrow = DateTime.now().plusDays(1);
        // DatePickerDialog counts months from 0 while Joda-Time counts from 1, hence the minus
        // one.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthOfYear() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("You cannot generate time table that span less than 3 days", Screens.latestDialogMessage());
    }

    /** March 2026 starts on a Sunday after a 28-day February: its 1st is February's 29th cell. */
    @Test
    public void studyPlanKeepsTheSelectedDayAcrossAShortFebruary() throws Exception {
        // Fixes Joda-Time's clock at ten in the morning on the first of the month the comment
        // above names; finally restores the system clock so later tests are unaffected.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 1, 10, 0).getMillis());
        try {
            StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
            // Going back one month and forward again must land on the first, whose cell is the one
            // after February's last day.
            plan.findViewById(R.id.previous_button).performClick();
            assertEquals("February 2026", plan.monthNameView.getText().toString());
            plan.findViewById(R.id.next_button).performClick();
            assertEquals(new DateTime(2026, 3, 1, 0, 0), plan.selectedDate);
            assertTrue(plan.selectedDay.getIsFocused());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** With no subject picked, Create makes an empty plan and the screen offers to create one again. */
    @Test
    public void studyPlanWithoutASubjectIsEmptyAndTheScreenStaysOpen() throws Exception {
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        // Confirms the subject picker with nothing ticked, then confirms the plan form it opens.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty plan is still saved, as an empty JSON array.
        assertEquals("[]", PreferenceStore.getInstance().prefs.getString("__usertimetable__", ""));
        assertEquals(0, plan.tasksContainer.getChildCount());
        assertTrue(plan.createButton.isShown());
    }

    @Test
    public void studyPlanNeedsAStudyDayAndPrintsItsTable() throws Exception {
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = pickFirstSubject();
        // Unticking every weekday box leaves the plan with no study day.
        for (CheckBox day : Screens.all(form.getWindow().getDecorView(), CheckBox.class)) {
            day.setChecked(false);
        }
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("You did not select any day in a week.", Screens.latestDialogMessage());
        // The refused form saves nothing, so the default empty string comes back.
        assertEquals("", PreferenceStore.getInstance().prefs.getString("__usertimetable__", ""));

        plan.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh form keeps its default study days, so confirming it creates a plan.
        pickFirstSubject().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> plan.eventDurationView.getText().toString().startsWith("Estimated Study Time: "));
        // The print menu item opens a dialog whose WebView holds the plan as an HTML table.
        shadowOf(plan).clickMenuItem(R.id.printMenu);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog printout = ShadowDialog.getLatestDialog();
        String table = shadowOf(Screens.all(printout.getWindow().getDecorView(), WebView.class).get(0))
                .getLastLoadDataWithBaseURL().data;
        // pickFirstSubject ticked the first row, so the first configured subject is the one the
        // table must name.
        String subject = (String) ((AppConfig2) plan.subjectPicker.config).getSubjects().get(0);
        assertTrue(table, table.contains("<th>Status</th>"));
        // The table has a Status header, a first row numbered 1, a list entry for the subject and
        // a Pending status, since no task is done yet.
        assertTrue(table, table.contains("<td>1</td>"));
        assertTrue(table, table.contains("<li>" + subject + ": "));
        assertTrue(table, table.contains("<td>Pending</td>"));
    }

    @Test
    public void courseAdviceDoesNotCountAFailInTheSubjectThatTakesAPass() throws Exception {
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class).setup().get();
        enterGrades(advice, "English Language", "A", "Mathematics", "B", "Biology", "A", "Chemistry", "C", "Physics", "F");
        View recommend = advice.findViewById(R.id.recommend_btn);
        recommend.performClick();
        Screens.waitFor(recommend::isEnabled);
        // With F in Physics no course matches, so courses stays null and the no-match message is
        // shown.
        assertEquals(null, advice.courses); // Medicine and Surgery takes a pass in Physics, not a fail
        assertEquals("No course is found that match the information provided. Consider updating your information.",
                Screens.latestDialogMessage());
    }
}
