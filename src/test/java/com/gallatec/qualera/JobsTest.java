package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One short test a job, each from the screen where the job starts. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static String latestDialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void registerRefusesAnIncompleteProfileAndGoesHomeWithACompleteOne() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("Incomplete Registration", latestDialogMessage());

        UserTable user = UserTable.getInstance();
        user.name = "Ada Obi";
        user.email = "ada.obi@mail.com";
        user.country = "GHANA";
        register.findViewById(R.id.register_btn).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
