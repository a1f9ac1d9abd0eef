/*
 * Robolectric tests that drive the classroom, a subject's materials, the tutor dialog, the
 * examiners' report and the literature screens through their views, dialogs and started intents.
 * They also check what the app stores in its database and preferences. Work the app does off the
 * main thread is awaited with Screens.waitFor, and the main looper is idled after clicks so that
 * posted dialogs and fragments appear before they are read. Tests that need the network start a
 * BackendServer on a free port and point the static AppConfig.apiServer at it; the After method
 * stops the server and restores the address. Two PdfRenderer shadows let PDF materials open on the
 * host JVM.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.gallatec.examsprep.bece.R;
import com.qualera.ai.function.BaseAIFunction;
import com.qualera.db.AppDB;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.LectureTestDao_Impl;
import com.qualera.db.LectureTestTable;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.TutorChatDao_Impl;
import com.qualera.db.TutorChatTable;
import com.zenvotro.nicev.RoundIndicator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import unnamed.ActionClickListener2;
import unnamed.ActivationResponse;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AttemptScoreSaver;
import unnamed.ChatMessage;
import unnamed.ClassroomSubjectFragment;
import unnamed.DispatchCallback;
import unnamed.FileUtils;
import unnamed.FunctionResult;
import unnamed.LectureMaterialFragment;
import unnamed.PageState;
import unnamed.PreferenceStore;
import unnamed.Question;
import unnamed.QuizPresenter;
import unnamed.ToolCall;
import unnamed.TopicItem;

/** Classroom, a subject's materials, the tutor, examiners' report, literature. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    /**
     * A fresh folder for each test. It is the server's file root in serveMaterial and holds
     * exported zips and camera photos.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;
    /**
     * Read when JUnit creates the test instance, which happens once per test and before any test
     * changes the static field, so stopServer can put the configured address back.
     */
    private final String configuredServer = AppConfig.apiServer;

    @After
    public void stopServer() {
        // The address is restored only when a server was started, because only those tests
        // overwrite it.
        if (server != null) {
            server.stop();
            AppConfig.apiServer = configuredServer;
        }
    }

    /**
     * Measuring with zero specs, which means UNSPECIFIED, and laying out at 480 by 800 makes the
     * RecyclerView create and bind its rows. Without this, findViewHolderForAdapterPosition and
     * getChildAt return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The backend stand-in serves the material of that name, size bytes long. */
    private void serveMaterial(String name, int size) throws Exception {
        // The file lies under lecture/material in the temporary root. The server started on port
        // 0, meaning any free port, with that root serves it at that relative path. Its content is
        // size zero-valued bytes.
        File served = new File(folder.getRoot(), "lecture/material/" + name);
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), new byte[size]);
        server = BackendServer.start(0, folder.getRoot().toPath(), null);
        AppConfig.apiServer = server.url();
    }

    /** The subject screen's materials fragment, once shown. */
    private static LectureMaterialFragment materialsOf(ClassroomSubjectActivity subject) throws Exception {
        // The fragment is added asynchronously. Waiting for its tag and then idling the looper
        // lets its views be created before fields such as topicLabel are read.
        Screens.waitFor(() -> subject.getSupportFragmentManager().findFragmentByTag("lc_mat") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (LectureMaterialFragment) subject.getSupportFragmentManager().findFragmentByTag("lc_mat");
    }

    @Test
    public void classroomListsSubjectsWithProgressAndDownloadsMissingMaterialsBeforeOpening() throws Exception {
        // The backend serves the one material the app does not ship (64 bytes, its FileSize).
        serveMaterial("states_of_matter.lem", 64);

        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        // Two progress entries mean both subjects' progress has loaded, so the grid rows hold
        // their final text.
        Screens.waitFor(() -> classroom.subjectAdapter != null && classroom.subjectAdapter.progressByName.size() == 2);
        RecyclerView grid = laidOut(classroom.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        View maths = grid.findViewHolderForAdapterPosition(0).itemView;
        View science = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Mathematics", ((TextView) maths.findViewById(R.id.name_view)).getText().toString());
        assertEquals("0%", ((RoundIndicator) maths.findViewById(R.id.progress_view)).getText().toString());
        assertEquals("Basic Science", ((TextView) science.findViewById(R.id.name_view)).getText().toString());
        // Only Basic Science shows the download marker, because its material is missing from the
        // app's files.
        assertEquals(View.VISIBLE, science.findViewById(R.id.download_view).getVisibility());

        // The first click downloads instead of opening, so no activity starts. Once the saved file
        // reaches the served 64 bytes, the second click opens ClassroomSubjectActivity.
        science.performClick();
        assertEquals(null, shadowOf(classroom).getNextStartedActivity());
        File saved = new File(classroom.getFilesDir(), "lecture/material/states_of_matter.lem");
        Screens.waitFor(() -> saved.length() == 64);
        science.performClick();
        assertEquals(ClassroomSubjectActivity.class.getName(),
                shadowOf(classroom).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAStudyPlanTheClassroomOffersOneOnce() throws Exception {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        // With no study plan stored, the offer must appear within one second of simulated time.
        // Its positive button leads to StudyPlanActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(messageOf(offer), messageOf(offer).startsWith("You haven't created a study plan yet!"));
        ((AlertDialog) offer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StudyPlanActivity.class.getName(),
                shadowOf(classroom).getNextStartedActivity().getComponent().getClassName());

        // reset clears the latest dialog, so the null below shows that a second classroom, opened
        // within the same test, does not offer the plan again.
        ShadowDialog.reset();
        Robolectric.buildActivity(ClassroomActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMaterialTheBackendCannotServeIsReportedAndTheSubjectStaysClosed() throws Exception {
        // The server's root is the empty temporary folder, so the request for the science material
        // fails.
        server = BackendServer.start(0, folder.getRoot().toPath(), null);
        AppConfig.apiServer = server.url();
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        Screens.waitFor(() -> classroom.subjectAdapter != null && classroom.subjectAdapter.progressByName.size() == 2);
        laidOut(classroom.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("These files are not available for download: lecture/material/states_of_matter.lem",
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        // A failed download leaves no file behind and starts no subject activity.
        assertFalse(new File(classroom.getFilesDir(), "lecture/material/states_of_matter.lem").exists());
        assertEquals(null, shadowOf(classroom).getNextStartedActivity());
    }

    @Test
    public void theSubjectsPickedAreTheOnesTheClassroomShows() throws Exception {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        Screens.waitFor(() -> classroom.subjectAdapter != null && classroom.subjectAdapter.progressByName.size() == 2);
        shadowOf(classroom).clickMenuItem(R.id.subjectMenu);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView subjects = Screens.first(picker.getWindow().getDecorView(), ListView.class);
        // Both subjects start checked. Clicking position 1 unchecks Basic Science, so saving
        // leaves one subject in the grid and stores the JSON array ["Mathematics"] under
        // _classroom_subjects_.
        assertEquals(2, subjects.getCheckedItemCount());
        subjects.performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> classroom.subjectAdapter.progressByName.size() == 1);
        assertEquals(1, classroom.recyclerView.getAdapter().getItemCount());
        assertEquals("[\"Mathematics\"]", ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("_classroom_subjects_", ""));
    }

    @Test
    public void exportedMaterialsImportBackIntoTheLectureFolder() throws Exception {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        Screens.waitFor(() -> classroom.subjectAdapter != null && classroom.subjectAdapter.progressByName.size() == 2);
        File zip = new File(folder.getRoot(), "Mathematics materials.zip");

        // The chooser's first entry is Mathematics. The app then asks for a document to create,
        // and returning a file URI in the temporary folder makes it write the zip there.
        shadowOf(classroom).clickMenuItem(R.id.exportMaterialsActionMenu);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent create = shadowOf(classroom).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(classroom).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        Screens.waitFor(() -> "Successfully exported Mathematics class materials.".equals(messageOf(ShadowDialog.getLatestDialog())));
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // The zip holds exactly the subject's two material files, in this order.
        assertEquals(Arrays.asList("whole_numbers.lem", "fractions.lem"), entries);

        // Import reads the same zip back through an open-document request. fractions.lem must then
        // appear in the app's lecture folder at 128 bytes.
        shadowOf(classroom).clickMenuItem(R.id.importMaterialsActionMenu);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(classroom).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadowOf(classroom).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        Screens.waitFor(() -> String.valueOf(messageOf(ShadowDialog.getLatestDialog())).startsWith("Successfully imported"));
        assertEquals(128, new File(classroom.getFilesDir(), "lecture/material/fractions.lem").length());
    }

    /**
     * Returns null when the dialog has no standard message view, as with a custom layout. Callers
     * compare with equals or String.valueOf, so a null gives a false result rather than an
     * exception.
     */
    private static String messageOf(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void subjectShowsTheFirstMaterialLocksTheNextAndRecordsTheLessonTest() throws Exception {
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        assertEquals("Whole Numbers", materials.topicLabel.getText().toString());
        // The first material is free, so the web lecture viewer is the current view and its HTML
        // holds the lesson text. Opening it once records a view count of 1.
        assertSame(materials.lectureLoader, materials.currentView);
        String page = shadowOf(materials.lectureLoader.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("count on from the first by the second: 7 + 8 = 15."));
        TopicItem first = subject.lectureController.subject.currentItem();
        assertEquals(1, ((LectureActivityTable) subject.lectureController.tables.get(first)).viewCount);

        // The second material is locked while the app is unactivated, so topicLoaderOne shows the
        // lock message in place of the content.
        materials.nextButton.performClick();
        assertEquals("Fractions", materials.topicLabel.getText().toString());
        assertSame(materials.topicLoaderOne, materials.currentView);
        assertEquals("This material is locked. Activate the app to unlock all materials.",
                materials.topicLoaderOne.messageView.getText().toString());

        // The third item is the lesson test. Take Test adds a fragment tagged "test" whose current
        // set holds two questions.
        materials.nextButton.performClick();
        assertSame(materials.quizLoader, materials.currentView);
        TopicItem test = subject.lectureController.subject.currentItem();
        ((View) materials.quizLoader.view).findViewById(R.id.take_test_button).performClick();
        Screens.waitFor(() -> subject.getSupportFragmentManager().findFragmentByTag("test") != null);
        shadowOf(Looper.getMainLooper()).idle();
        ClassroomSubjectFragment lesson = (ClassroomSubjectFragment) subject.getSupportFragmentManager().findFragmentByTag("test");
        assertEquals(2, subject.getSubjectState().currentSet().questions.size());
        // Report mails the question as the classroom names it.
        lesson.chatView.reportErrorButton.performClick();
        assertEquals("Error in question: OBJECTIVE Classroom Mathematics > lesson1 > 1",
                shadowOf(subject).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        // The back key on the test asks before leaving it.
        subject.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You are about to log out. Do you want to go ahead?",
                ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        // Negative stays on the test instead of leaving it.
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Only the first question gets its answer, so one of two is right. The clock is advanced a
        // minute before submitting.
        Question right = (Question) subject.getSubjectState().currentSet().questions.get(0);
        right.response = right.answer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        // Submitting asks for confirmation. After the positive button, the result dialog shows the
        // speed ring, whose text is kept to compare with the reopened attempt later.
        lesson.chatView.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String speed = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.speed_view)).getText().toString();
        // The database writes happen off the main thread, so both rows are awaited: one attempt
        // for the test and one view for the first material.
        LectureTestDao_Impl tests = (LectureTestDao_Impl) AppDB.getDatabase().getLectureTestDao();
        Screens.waitFor(() -> tests.getByMaterialCode(test.getCacheName()) != null);
        assertEquals(1, tests.getByMaterialCode(test.getCacheName()).attemptCount);
        LectureActivityDao_Impl activities = (LectureActivityDao_Impl) AppDB.getDatabase().getLectureActivityDao();
        Screens.waitFor(() -> activities.getByMaterialCodes(Arrays.asList(first.getCacheName())).size() == 1);
        assertEquals(1, activities.getByMaterialCodes(Arrays.asList(first.getCacheName())).get(0).viewCount);

        // One of two right: the attempt's details give the subject 50 of the obtainable 100, as its total.
        subject.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the finished test returns to the materials fragment. Its quiz view now carries
        // the detail and correction buttons.
        View result = (View) ((LectureMaterialFragment) subject.getSupportFragmentManager().findFragmentByTag("lc_mat")).quizLoader.view;
        Screens.waitFor(() -> result.findViewById(R.id.detail_button) != null);
        result.findViewById(R.id.detail_button).performClick();
        String slip = shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(slip, slip.contains("<td>Mathematics</td><td>50</td>") && slip.contains("Total: 50/100"));
        // Reopened, the attempt keeps the test's time allowed: the same Speed ring as after submitting.
        assertEquals(speed, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.speed_view)).getText().toString());
        // The best attempt's correction rebuilds the lesson test's own questions from the classroom content.
        Dialog details = ShadowDialog.getLatestDialog();
        // The loop keeps the last view with the correction id. If none is found, the click below
        // fails on null.
        View correction = null;
        for (View button : Screens.all(result, View.class)) {
            correction = button.getId() == R.id.correction_button ? button : correction;
        }
        correction.performClick();
        // A latest dialog different from the details dialog means the correction has been shown.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != details);
        WebView corrected = Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The correction may show as a WebView page or as a plain dialog message, so either is
        // read.
        String shown = corrected == null ? Screens.latestDialogMessage() : shadowOf(corrected).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("What is 7 + 8?") && shown.contains("Correct Option: <b>B</b> | Selected Option: <b>B</b>"));
    }

    /** An outdated copy of the first material: the outdated viewer's Download fetches it again and the material opens. */
    @Test
    public void theOutdatedViewersDownloadFetchesTheMaterialAgain() throws Exception {
        // The server holds 144 bytes, while a 10-byte file is written at the material's local
        // path. Showing the material again then picks topicLoaderTwo, the outdated viewer.
        serveMaterial("whole_numbers.lem", 144);
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        TopicItem first = subject.lectureController.subject.currentItem();
        File stale = new File(first.getLectureFilePath());
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[10]);
        subject.showMaterial(first);
        assertSame(materials.topicLoaderTwo, materials.currentView);

        // The first row's Download button fetches the file again. The test waits for the local
        // file to reach 144 bytes and for the lecture viewer to become current.
        RecyclerView rows = laidOut(Screens.first((View) materials.topicLoaderTwo.view, RecyclerView.class));
        rows.getChildAt(0).findViewById(R.id.download_button).performClick();
        Screens.waitFor(() -> stale.length() == 144);
        Screens.waitFor(() -> materials.currentView == materials.lectureLoader);
        assertEquals("Whole Numbers downloaded successfully.", Screens.latestDialogMessage());
    }

    /** PdfRenderer cannot open a file on this host: a three-page document of letter-size pages stands in for it. */
    @Implements(PdfRenderer.class)
    public static class ThreePagePdf {
        /**
         * The shadow constructor ignores the descriptor, so no real file is opened.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor file) {
        }

        @Implementation
        protected int getPageCount() {
            return 3;
        }

        /**
         * Each page is built with a null renderer. The LetterPage shadow replaces the page
         * constructor, so that null is never used.
         */
        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, null), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        /**
         * Nothing was opened, so close has nothing to release.
         */
        @Implementation
        protected void close() {
        }
    }

    /**
     * Every page reports a fixed 612 by 792 size, and render leaves the bitmap untouched, so pages
     * lay out at a real size with blank content.
     */
    @Implements(PdfRenderer.Page.class)
    public static class LetterPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }

    /** Shows the subject's first material as a PDF, in a viewer laid out as a phone screen. */
    private static TopicItem showFirstAsLaidOutPdf(ClassroomSubjectActivity subject, LectureMaterialFragment materials) {
        // Setting the file type to PDF makes showMaterial choose the page viewer. Measuring it
        // exactly at 480 by 800 and laying it out gives the pages positions, so scrolling can move
        // between them.
        TopicItem first = subject.lectureController.subject.currentItem();
        first.fileAttribute.FileType = "PDF";
        subject.showMaterial(first);
        View viewer = (View) materials.pageLoader.view;
        viewer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, 480, 800);
        return first;
    }

    /** A PDF first material opens at page 1 of 3; scrolling on records the page and the progress reached. */
    @Test
    @Config(shadows = {ThreePagePdf.class, LetterPage.class})
    public void aPdfMaterialRecordsThePageReachedAndItsProgress() throws Exception {
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        TopicItem first = showFirstAsLaidOutPdf(subject, materials);
        assertSame(materials.pageLoader, materials.currentView);
        LectureActivityTable progress = (LectureActivityTable) subject.lectureController.tables.get(first);
        // Opening at page 1 of 3 records 1 * 100 / 3 = 33 as completion, using integer division.
        assertEquals(33, progress.completionLevel);
        // Dragged up until a later page is the first one shown.
        for (int drag = 0; drag < 100 && materials.pageLoader.pdfViewer.firstVisiblePage < 1; drag++) {
            materials.pageLoader.pdfViewer.translateView(0, -20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        int reached = materials.pageLoader.pdfViewer.firstVisiblePage + 1;
        assertTrue(reached > 1);
        assertEquals(reached, new PageState(progress.stateData).pageNumber);
        // With integer division, reaching page 2 records 66 and reaching page 3 records 100.
        assertEquals(reached * 100 / 3, progress.completionLevel);
    }

    /** Moving on to the next material before the PDF's page change is recorded records that page nowhere. */
    @Test
    @Config(shadows = {ThreePagePdf.class, LetterPage.class})
    public void aPdfLeftBeforeItsPageChangeIsRecordedRecordsNothing() throws Exception {
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        TopicItem first = showFirstAsLaidOutPdf(subject, materials);
        // Moving on at once, with no idle after the PDF shows, leaves no time for a page change.
        // The next material's state therefore stays at page 0.
        materials.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TopicItem next = subject.lectureController.subject.currentItem();
        assertNotSame(first, next);
        assertEquals(0, subject.lectureController.getState(next).pageNumber);
    }

    @Test
    public void theTopicMenuListsTheSubjectsTopicsAndItsSearchFiltersThem() throws Exception {
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        // The topic menu lists the subject's single topic, Number. Searching for Algebra, given a
        // second to apply, leaves no rows.
        materials.showMenuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = laidOut(materials.topicRecyclerView);
        assertEquals(1, topics.getAdapter().getItemCount());
        assertEquals("Number", ((TextView) topics.getChildAt(0).findViewById(R.id.title_view)).getText().toString());

        materials.searchView.setQuery("Algebra", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, topics.getAdapter().getItemCount());
    }

    @Test
    public void theDetailedReportGivesTheBestAttemptsTime() throws Exception {
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        Screens.waitFor(() -> subject.getSupportFragmentManager().findFragmentByTag("lc_mat") != null);
        // A best attempt for the third item, the lesson test, is inserted directly. Its 90 seconds
        // must show as 00:01:30, next to score 50 and one attempt.
        LectureTestTable test = new LectureTestTable();
        test.materialCode = ((TopicItem) subject.lectureController.subject.items.get(2)).getCacheName();
        test.attemptCount = 1;
        test.bestScore = 50;
        test.bestTimeSpent = 90;
        ((LectureTestDao_Impl) AppDB.getDatabase().getLectureTestDao()).insertTest(test);
        shadowOf(subject).clickMenuItem(R.id.detailedReportMenu);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String report = shadowOf(Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(report, report.contains("<td>50</td><td>00:01:30</td><td>1</td>"));
    }

    @Test
    public void tutorAnswersFromTheBackendAndKeepsTheConversation() throws Exception {
        // With no file root given, the server still answers the tutor. The assistant's stored row
        // must hold its offline text.
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        TutorChatDao_Impl chats = (TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao();
        // ask waits for two rows under thread ai_tutor: the user's question first, then the
        // assistant's answer.
        ask(tutor, "What is a prime number?", chats, 2);
        List<TutorChatTable> rows = chats.getThreadMessages("ai_tutor");
        assertEquals("user", rows.get(0).role);
        assertTrue(rows.get(0).data, rows.get(0).data.contains("What is a prime number?"));
        assertEquals("assistant", rows.get(1).role);
        assertTrue(rows.get(1).data, rows.get(1).data.contains("The tutor is offline at the moment"));
        // Send is enabled again once the answer arrives, so another question can be asked.
        assertTrue(tutor.findViewById(R.id.send_button).isEnabled());
    }

    /** Reopened, the tutor shows the stored conversation; Restart deletes it, and a new question is stored again. */
    @Test
    public void tutorReopensWithTheStoredConversationUntilRestarted() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        TutorChatDao_Impl chats = (TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao();
        Dialog first = openTutor(home);
        // Two exchanges give four stored rows. Dismissing and reopening the tutor replays them.
        ask(first, "Define a fraction.", chats, 2);
        ask(first, "Name a prime number.", chats, 4);
        first.dismiss();

        Dialog again = openTutor(home);
        String history = historyShown(again);
        // The replayed history is URL-encoded, so spaces show as plus signs.
        assertTrue(history, history.contains("Define+a+fraction.") && history.contains("The+tutor+is+offline"));
        again.findViewById(R.id.restart_button).performClick();
        // The test invokes the restart script's callback itself with the empty JSON array "[]".
        // This lets the restart delete the thread's rows while the dialog stays open.
        shadowOf((WebView) again.findViewById(R.id.webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        Screens.waitFor(() -> chats.getThreadMessages("ai_tutor").isEmpty());
        assertTrue(again.isShowing());
        again.dismiss();

        Dialog cleared = openTutor(home);
        // After the restart, the reopened tutor replays nothing about fractions, and a new
        // question again stores two rows.
        assertFalse(historyShown(cleared).contains("fraction"));
        ask(cleared, "What is a ratio?", chats, 2);
    }

    /**
     * The tutor opens as a dialog from the home screen's button. Idling lets it show before it is
     * taken as the latest dialog.
     */
    private static Dialog openTutor(StartActivity home) {
        home.findViewById(R.id.aitutorButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Sends the question and waits until the thread holds stored rows. */
    private static void ask(Dialog tutor, String question, TutorChatDao_Impl chats, int stored) throws Exception {
        ((TextView) tutor.findViewById(R.id.text_box)).setText(question);
        // stored is the total row count expected afterwards, not the number of rows added, so a
        // second question in the same thread waits for 4.
        tutor.findViewById(R.id.send_button).performClick();
        Screens.waitFor(() -> chats.getThreadMessages("ai_tutor").size() == stored);
    }

    /** The stored conversation's script that the tutor's page was given on opening. */
    private static String historyShown(Dialog tutor) throws Exception {
        WebView page = tutor.findViewById(R.id.webview);
        // Each poll idles half a second so the page can finish loading and the replay script can
        // be evaluated. The last evaluated script holds the stored history.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(page).getLastEvaluatedJavascript() != null;
        });
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void tutorSettingsOpenTheAccountAndTokenSheetAndVoiceTurnsOn() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        tutor.findViewById(R.id.settings_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        List<String> labels = new ArrayList<>();
        // The settings sheet is recognised by its section labels rather than by view ids.
        for (TextView text : Screens.all(settings.getWindow().getDecorView(), TextView.class)) {
            labels.add(text.getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Account", "AI Tokens", "Preference")));
        // Voice turns reading aloud on: its icon is tinted.
        tutor.findViewById(R.id.voice_btn).performClick();
        // The voice state is read through the send button's click listener, whose owner is the
        // chat context. Its busy flag must be true after the voice tap.
        assertTrue(((ActionClickListener2) shadowOf((View) tutor.findViewById(R.id.send_button)).getOnClickListener()).owner.busy);
    }

    /** The tutor's settings set Buy and Refresh, each half a row, side by side in one row. */
    @Test
    public void tutorSettingsSetBuyAndRefreshSideBySide() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        openTutor(home).findViewById(R.id.settings_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Views are keyed by their text, so a repeated label keeps only its last view.
        Map<String, TextView> shown = new HashMap<>();
        for (TextView text : Screens.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            shown.put(text.getText().toString(), text);
        }
        View buy = shown.get("Buy");
        View refresh = shown.get("Refresh");
        assertTrue(buy.getWidth() > 0);
        // The same top, with Refresh starting at or after Buy's right edge, means the two share
        // one row side by side.
        assertEquals(buy.getTop(), refresh.getTop());
        assertTrue(refresh.getLeft() >= buy.getRight());
    }

    /**
     * Attach > Camera in the tutor: the photo taken is offered in the Add Message sheet; sent with a
     * message, both are stored and asked as typed messages are, and reopened the photo shows again.
     */
    @Test
    public void tutorAttachCameraSendsThePhotoWithAMessageAndKeepsThem() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        tutor.findViewById(R.id.attach_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The camera item is triggered through the popup's listener, which must start an
        // image-capture request.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_file_camera));
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG written into the temporary folder is returned as the capture's data
            // URI.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        // The Add Message sheet is a new dialog over the tutor, and its preview holds the photo as
        // a BitmapDrawable.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != tutor && sheet.isShowing());
        List<String> labels = new ArrayList<>();
        for (TextView text : Screens.all(sheet.getWindow().getDecorView(), TextView.class)) {
            labels.add(text.getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Add Message", "Send")));
        assertTrue(Screens.all(sheet.getWindow().getDecorView(), ImageView.class).stream().anyMatch(view -> view.getDrawable() instanceof BitmapDrawable));

        Screens.first(sheet.getWindow().getDecorView(), EditText.class).setText("What is this shape?");
        ((AlertDialog) sheet).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TutorChatDao_Impl chats = (TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao();
        // Three rows are expected: the image message, the typed message and the assistant's
        // answer. The first row's content names the stored image m1.png.
        Screens.waitFor(() -> chats.getThreadMessages("ai_tutor").size() == 3);
        List<TutorChatTable> rows = chats.getThreadMessages("ai_tutor");
        assertEquals("image[m1.png]", new ChatMessage(new com.google.gson.Gson().fromJson(rows.get(0).data, Map.class)).content);
        assertEquals("assistant", rows.get(2).role);
        assertTrue(rows.get(2).data, rows.get(2).data.contains("What is this shape?"));
        tutor.dismiss();
        String history = historyShown(openTutor(home));
        // On reopening, the history refers to the image through its custom URI in URL-encoded
        // form, and the image file stays on disk as image/m1.png.png.
        assertTrue(history, history.contains("custom%3A%2F%2Fimage%2Fm1.png"));
        assertTrue(FileUtils.fileFor("image/m1.png.png").length() > 0);
    }

    /** A question spoken into the tutor is sent, and turns voice on: the answer is read aloud. */
    @Test
    public void tutorReadsTheAnswerToASpokenQuestionAloud() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        tutor.findViewById(R.id.speech_button).performClick();
        // The device's speech engine reports it is ready.
        android.speech.tts.TextToSpeech engine = (android.speech.tts.TextToSpeech) ActivationResponse.getInstance().message;
        // The engine is reached through the ActivationResponse singleton's message. Reporting
        // SUCCESS to its init listener lets the recognition request start.
        shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        Intent speech = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        // The recognized text is returned as the single entry of the results extra. The tutor
        // sends it, and the reply is then spoken.
        shadowOf(home).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("What is a prime number?"))));
        TutorChatDao_Impl chats = (TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao();
        Screens.waitFor(() -> chats.getThreadMessages("ai_tutor").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The spoken text is the backend's reply, which quotes the question.
        String spoken = shadowOf(engine).getLastSpokenText();
        assertTrue(spoken, spoken.contains("your message \"What is a prime number?\" could not be answered"));
    }

    /** Verify in the tutor's settings: the server's answer shows over the settings sheet, shown again. */
    @Test
    public void tutorSettingsVerifyReturnsToTheSheetWithTheServersAnswer() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        // tapTutorSetting opens the settings and taps Verify, returning the address prompt.
        AlertDialog prompt = tapTutorSetting(Robolectric.buildActivity(StartActivity.class).setup().get(), "Verify");
        Screens.first(prompt.getWindow().getDecorView(), EditText.class).setText("ama.mensah@example.com");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
        assertEquals("No paid token account was found for this user.", Screens.latestDialogMessage());
        // The second-to-last shown dialog is the settings sheet, which must be showing again
        // beneath the server's message.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.get(shown.size() - 2).isShowing());
    }

    /** Buy Tokens in the tutor's settings: a quantity beyond what Buy reads is marked invalid and not bought. */
    @Test
    public void tutorBuyTokensRefusesAQuantityTooLargeToRead() throws Exception {
        AlertDialog buy = tapTutorSetting(Robolectric.buildActivity(StartActivity.class).setup().get(), "Buy");
        // 3000000000 is above the int maximum of 2147483647. A toast reports the quantity as
        // invalid, and the dialog stays open.
        Screens.first(buy.getWindow().getDecorView(), EditText.class).setText("3000000000");
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Invalid quantity", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isShowing());
    }

    /** Opens the home tutor's settings and taps the control of that label: the dialog it opens. */
    private static AlertDialog tapTutorSetting(StartActivity home, String label) {
        // Every TextView whose text equals the label is clicked, not just the first. The latest
        // dialog after idling is whatever the last click opened.
        openTutor(home).findViewById(R.id.settings_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView text : Screens.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (label.equals(text.getText().toString())) {
                text.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The tutor's tools run behind the licence check, so Take Test is made and executed as the chat
     * makes it; the chat opens the prepared test as the practice exam does: unactivated no sheet
     * shows, and the quiz built behind the check asks the prepared questions. Past Question with a
     * season that has no file answers with the valid seasons.
     */
    @Test
    public void tutorOpensTheTestItsTakeTestToolPreparedAndNamesTheValidSeasons() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        // The chat context is reached through the send button listener's owner. It runs the tool's
        // UI action as the chat would.
        AppContext chat = ((ActionClickListener2) shadowOf((View) tutor.findViewById(R.id.send_button)).getOnClickListener()).owner;
        BaseAIFunction take = BaseAIFunction.InstantiateFromString("Take Test");
        ToolCall call = new ToolCall();
        // The tool is asked for a two-question Objective Mathematics test drawn from season 2023,
        // with a time of 600.
        call.arguments = "{\"username\": \"Ama\", \"content\": \"BECE\", \"exam_type\": \"Objective\", \"time\": 600,"
                + " \"data\": [{\"subject\": \"Mathematics\", \"question_count\": 2, \"source_type\": \"season\", \"source_value\": \"2023\"}]}";
        take.SetParameters(call);
        assertTrue(take.Execute().success);
        chat.runAction(take.UIAction);
        shadowOf(Looper.getMainLooper()).idle();
        // Unactivated, no sheet opens over the tutor, which stays the latest dialog. A quiz is
        // still built, and it asks the two prepared questions.
        assertSame(tutor, ShadowDialog.getLatestDialog());
        QuizPresenter quiz = ExamJobsTest.quizOf(home);
        AttemptScoreSaver saver = (AttemptScoreSaver) quiz.host;
        assertEquals("Mathematics", saver.examConfig.currentSubject);
        assertEquals("Question 1 of 2", quiz.questionNoView.getText().toString());

        BaseAIFunction past = BaseAIFunction.InstantiateFromString("Past Question");
        // Season 2019 has no file, so the call fails and its message ends with the list of valid
        // seasons.
        call.arguments = "{\"subject\": \"Mathematics\", \"season\": \"2019\", \"question_indices\": \"0\"}";
        past.SetParameters(call);
        FunctionResult answer = past.Execute();
        assertFalse(answer.success);
        assertTrue(answer.message, answer.message.endsWith("Here is a list of valid seasons: [\"2022\",\"2023\"]"));
    }

    /** The tutor's topic analysis tool totals the practised questions of the subject, as the practice stores them, per topic. */
    @Test
    public void tutorsTopicAnalysisToolTotalsEachTopicOfTheSubject() throws Exception {
        QuestionAttemptDao_Impl attempts = (QuestionAttemptDao_Impl) AppDB.getDatabase().getQuestionAttemptDao();
        // Three attempts are stored. q0 and q1 are under Algebra, with PassCount 0 and 1 and
        // TotalTime 10 and 20. q2 is under Number, with PassCount 2 and TotalTime 30.
        for (int n = 0; n < 3; n++) {
            QuestionAttemptTable row = new QuestionAttemptTable();
            row.Code = "q" + n;
            row.ContentName = "BECE 2026";
            row.Subject = "Mathematics";
            row.Topic = n < 2 ? "Algebra" : "Number";
            row.PassCount = n;
            row.TotalTime = 10 * (n + 1);
            attempts.insertAttempt(row);
        }
        BaseAIFunction analysis = BaseAIFunction.InstantiateFromString("PracticeTopicAnalysis");
        ToolCall call = new ToolCall();
        call.arguments = "{\"content\": \"BECE 2026\", \"subject\": \"Mathematics\"}";
        analysis.SetParameters(call);
        FunctionResult answer = analysis.Execute();
        assertTrue(answer.message, answer.success);
        List<String> topics = new ArrayList<>();
        for (Object topic : (List<?>) answer.data) {
            Map<?, ?> stat = (Map<?, ?>) topic;
            topics.add(stat.get("topic") + " " + stat.get("question_count") + " " + stat.get("score") + " " + stat.get("time_spent_in_sec"));
        }
        // Sorting with null uses natural order, so the check does not depend on the order the tool
        // returns topics.
        topics.sort(null);
        // Algebra has 2 questions taking 10 + 20 = 30 seconds and scores 1/2, since only q1 has a
        // nonzero PassCount. Number has 1 question taking 30 seconds and scores 1/1, although its
        // PassCount is 2.
        assertEquals(Arrays.asList("Algebra 2 1/2 30", "Number 1 1/1 30"), topics);
    }

    /**
     * A reply asking for a function call: while the function runs, the status line shows its busy
     * message; its answer (unactivated, the activation notice) goes back with the call's id, and the
     * backend's next reply ends the turn.
     */
    @Test
    public void tutorShowsTheToolsBusyMessageAndSendsItsAnswerBack() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog tutor = openTutor(home);
        AppContext chat = ((ActionClickListener2) shadowOf((View) tutor.findViewById(R.id.send_button)).getOnClickListener()).owner;
        // The reply has the shape a backend reply takes: an assistant message carrying one
        // PracticeResult tool call with id call_1.
        Map<String, Object> call = Map.of("id", "call_1", "type", "function",
                "function", Map.of("name", "PracticeResult", "arguments", "{\"username\": \"Ama\"}"));
        Map<String, Object> reply = Map.of("role", "assistant", "tool_calls", List.of(call));
        // The response goes straight to a DispatchCallback over chat.chat, so the tool runs at
        // once. The status line is checked right afterwards, while the tool is still busy.
        new DispatchCallback(chat.chat, (byte) 13).onResponse(new ActivationResponse(
                Map.of("status", true, "message", "", "data", Map.of("chat_message", reply))));
        assertEquals("Fetching Practice Result", ((TextView) tutor.findViewById(R.id.status_view)).getText().toString());
        // Three messages are expected: the tool-call reply, the tool's answer tied to call_1 with
        // the activation notice, and the server's next reply.
        Screens.waitFor(() -> chat.chat.messages.size() == 3);
        ChatMessage answer = (ChatMessage) chat.chat.messages.get(1);
        assertEquals("call_1", answer.toolCallId);
        assertEquals("You need to activate this app to use AI tools.", answer.content);
        assertTrue(((ChatMessage) chat.chat.messages.get(2)).content.contains("The tutor is offline at the moment"));
    }

    @Test
    public void aMaterialsTutorChatIsStoredUnderThatMaterial() throws Exception {
        server = BackendServer.start(0);
        AppConfig.apiServer = server.url();
        ClassroomSubjectActivity subject = Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get();
        LectureMaterialFragment materials = materialsOf(subject);
        materials.chatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tutor = ShadowDialog.getLatestDialog();
        ((TextView) tutor.findViewById(R.id.text_box)).setText("Explain whole numbers.");
        tutor.findViewById(R.id.send_button).performClick();

        // The material's thread key comes from hashKey(""), so its rows are kept apart from the
        // ai_tutor thread. Each row also records the current material's cache name.
        String thread = subject.lectureController.hashKey("");
        TutorChatDao_Impl chats = (TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao();
        Screens.waitFor(() -> chats.getThreadMessages(thread).size() == 2);
        assertTrue(chats.getThreadMessages(thread).get(1).data.contains("The tutor is offline at the moment"));
        assertEquals(subject.lectureController.subject.currentItem().getCacheName(), chats.getThreadMessages(thread).get(0).materialCode);
        // Restart deletes the material's stored chat.
        tutor.findViewById(R.id.restart_button).performClick();
        shadowOf((WebView) tutor.findViewById(R.id.webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        Screens.waitFor(() -> chats.getThreadMessages(thread).isEmpty());
    }

    @Test
    public void examinersReportShowsTheQuestionAndHidesTheObservationUnactivated() throws Exception {
        ExaminerActivity select = Robolectric.buildActivity(ExaminerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The selector opens on English Language and 2023, and Proceed passes both as string
        // extras.
        assertEquals("English Language", select.subjectSpinner.getSelectedItem().toString());
        assertEquals("2023", select.yearSpinner.getSelectedItem().toString());
        select.proceedButton.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ExaminerContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("English Language", next.getStringExtra("subject"));
        assertEquals("2023", next.getStringExtra("year"));

        // The content screen is built from that intent. Unactivated, its page asks for activation
        // and leaves out the OBSERVATION part.
        ExaminerContentActivity report = Robolectric.buildActivity(ExaminerContentActivity.class, next).setup().get();
        Screens.waitFor(() -> report.examinerReport != null && report.questionSpinner.getAdapter() != null);
        assertEquals(2, report.questionSpinner.getAdapter().getCount());
        Screens.waitFor(() -> shadowOf(report.webView).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(report.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Please activate this app to view question"));
        assertFalse(shown, shown.contains("OBSERVATION"));
    }

    @Test
    public void literatureOpensTheBookAndShowsOnlyTheFirstChapterUnactivated() throws Exception {
        LiteratureActivity books = Robolectric.buildActivity(LiteratureActivity.class).setup().get();
        RecyclerView list = laidOut(books.findViewById(R.id.recyclerView));
        assertEquals(2, list.getAdapter().getItemCount());
        // Opening the first book passes its name to the content screen, which then lists three
        // chapters.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(books).getNextStartedActivity();
        assertEquals(LiteratureContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("The Village Well", next.getStringExtra("name"));

        LiteratureContentActivity book = Robolectric.buildActivity(LiteratureContentActivity.class, next).setup().get();
        Spinner chapters = book.chapterSpinner;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chapters.getAdapter().getCount());
        TextView text = book.contentView;
        assertTrue(text.getText().toString().startsWith("Ada lives in a small village"));
        // Unactivated, selecting the second chapter replaces the text with the activation message.
        chapters.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry for interrupting your learning. You need to activate this app to view this content",
                text.getText().toString());
    }

    /** Subjects picked again after the classroom gained a subject stay picked on the next visit. */
    @Test
    public void theSubjectsPickedAfterTheClassroomGainedASubjectStayPicked() throws Exception {
        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().prefs;
        // The stored list of all subjects names only Mathematics, while the classroom has two, so
        // the first visit sees a subject gained. The picked list stored after that visit must
        // still read ["Mathematics"] after the second visit.
        prefs.edit().putString("_all_classroom_subjects_", "[\"Mathematics\"]").commit();
        materialsOf(Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get());
        prefs.edit().putString("_classroom_subjects_", "[\"Mathematics\"]").commit();
        materialsOf(Robolectric.buildActivity(ClassroomSubjectActivity.class).setup().get());
        assertEquals("[\"Mathematics\"]", prefs.getString("_classroom_subjects_", ""));
    }
}
