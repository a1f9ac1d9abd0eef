/*
 * Robolectric tests that each build RegisterActivity, drive its form and register button, and read
 * the outcome from the latest dialog, the next started activity's intent or the fields of the
 * shared UserTable instance. Form rows are reached by child index in the item container, so
 * reordering the layout's rows breaks these tests. Each spinner change is followed by idling the
 * main looper so that posted selection callbacks run before anything is asserted.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One short test a job, each from the screen where the job starts. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void registerRefusesAnIncompleteProfileAndGoesHomeWithACompleteOne() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_btn).performClick();
        // An untouched form gets a dialog instead of a started activity; latestDialogMessage idles
        // the looper first so the dialog is up before its message is read.
        assertEquals("Incomplete Registration", Screens.latestDialogMessage());

        // The fields go straight onto the singleton and not into the form, so the second click
        // passes only because the completeness check reads this instance.
        UserTable user = UserTable.getInstance();
        user.name = "Ada Obi";
        user.email = "ada.obi@mail.com";
        user.country = "GHANA";
        register.findViewById(R.id.register_btn).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerShowsTheStateRowForNigeriaOnlyAndLeavesNoStateForAnotherCountry() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ViewGroup form = register.findViewById(R.id.item_container);
        // Child 3 is the country row and child 4 the state row, while children 0 and 1 hold the
        // name and email text boxes.
        Spinner country = form.getChildAt(3).findViewById(R.id.spinner_edit_box);
        View stateRow = form.getChildAt(4);
        // getPosition looks the label up, so the test holds whatever order the country list has.
        country.setSelection(((ArrayAdapter<String>) country.getAdapter()).getPosition("NIGERIA"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stateRow.getVisibility());
        ((Spinner) stateRow.findViewById(R.id.spinner_edit_box)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Akwa Ibom", UserTable.getInstance().state);

        country.setSelection(((ArrayAdapter<String>) country.getAdapter()).getPosition("GHANA"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, stateRow.getVisibility());
        // Leaving Nigeria clears the state to an empty string, not null.
        assertEquals("", UserTable.getInstance().state);
    }

    /** An address at a school's domain (several labels) completes the registration. */
    @Test
    public void registerTakesAnEmailAtASchoolsDomain() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ViewGroup form = register.findViewById(R.id.item_container);
        ((EditText) form.getChildAt(0).findViewById(R.id.text_edit_box)).setText("Ada Obi");
        ((EditText) form.getChildAt(1).findViewById(R.id.text_edit_box)).setText("ada.obi@ug.edu.gh");
        Spinner country = form.getChildAt(3).findViewById(R.id.spinner_edit_box);
        country.setSelection(((ArrayAdapter<String>) country.getAdapter()).getPosition("GHANA"));
        shadowOf(Looper.getMainLooper()).idle();
        register.findViewById(R.id.register_btn).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
