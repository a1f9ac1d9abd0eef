package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ScoreRange;

/** Jobs 12 and 19 to 22: science note, course and school advice, career guide, study plan. */
@RunWith(RobolectricTestRunner.class)
public class AdviceJobsTest {

    @Before
    public void freshInstall() throws Exception {
        FreshProcess.reset();
    }

    /** Idles the main looper until the work of a background thread has come back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row of a list, waits for the action dialog and picks its first item (the requirement). */
    private static String requirementPageOf(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView actions = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = ShadowDialog.getLatestDialog();
        return shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void courseAdviceMatchesGradesToCoursesAndGatesTheRequirement() throws Exception {
        CareerInstitutionActivity tiles = Robolectric.buildActivity(CareerInstitutionActivity.class).setup().get();
        tiles.findViewById(R.id.course_advice_tile).performClick();
        Intent next = shadowOf(tiles).getNextStartedActivity();
        RecommendCoursesActivity advice = Robolectric.buildActivity(RecommendCoursesActivity.class, next).setup().get();

        LinkedHashMap grades = (LinkedHashMap) advice.recommendation.layers;
        grades.put("Mathematics", "B");
        grades.put("Biology", "A");
        grades.put("Chemistry", "C");
        grades.put("Physics", "D");
        advice.findViewById(R.id.recommend_btn).performClick();
        waitFor(() -> advice.courses != null);

        // Only Medicine at UNILAG takes a pass in Physics; the other courses need more credits.
        assertEquals("[Degree]", advice.courses.keySet().toString());
        LinkedHashMap faculties = (LinkedHashMap) advice.courses.get("Degree");
        assertEquals("[Medical Sciences]", faculties.keySet().toString());
        List ranges = (List) ((LinkedHashMap) faculties.get("Medical Sciences")).get("Medicine and Surgery");
        assertEquals("University of Lagos", ((ScoreRange) ranges.get(0)).source.name);
        assertEquals("Medicine and Surgery",
                ((TextView) advice.findViewById(R.id.current_course_box)).getText().toString());

        String page = requirementPageOf((RecyclerView) advice.findViewById(R.id.recyclerView));
        assertTrue(page.contains("You need to activate this app to view requirement or competitiveness."));
    }

    @Test
    public void schoolAdviceListsTheInstitutionsOfferingACourse() throws Exception {
        SchoolAdviserActivity adviser = Robolectric.buildActivity(SchoolAdviserActivity.class).setup().get();
        waitFor(() -> adviser.schoolMap != null);
        assertEquals("[Degree, OND, NCE, IEI]", adviser.schoolMap.keySet().toString());

        Spinner letters = (Spinner) adviser.page1View.findViewById(R.id.filter_select);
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
        assertEquals(1, adviser.pager.getCurrentItem());
    }
}
