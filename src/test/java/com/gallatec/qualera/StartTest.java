/*
 * Robolectric tests that the splash screen hands off to registration when no profile is saved and
 * to the home screen when one is, after which the home screen's view model reports the unread
 * count. Setup writes through UserTable.saveTable and the notification DAO before the splash is
 * built, so the data is in place when it routes.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.AppDB;
import com.qualera.db.NotifyDao_Impl;
import com.qualera.db.NotifyTable;
import com.qualera.db.UserTable;

import unnamed.StartViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The start from the launcher, with and without a complete profile. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("BECE", ((TextView) splash.findViewById(R.id.product_name)).getText().toString());
        // Advances the looper's clock ten seconds without real waiting, so any delayed hand-off
        // the splash posts has run; getNextStartedActivity is null if none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutProfileTheSplashLeadsToRegistration() {
        Intent next = startFromSplash();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withCompleteProfileTheSplashLeadsHomeWithUnreadCount() throws Exception {
        UserTable user = UserTable.getInstance();
        user.name = "Ada Obi";
        user.email = "ada.obi@mail.com";
        user.country = "GHANA";
        UserTable.saveTable(user);
        ArrayList<NotifyTable> rows = new ArrayList<>();
        for (String title : new String[] {"Results out", "New exam"}) {
            NotifyTable row = new NotifyTable();
            row.title = title;
            row.hash = title;
            row.body = title;
            row.category = "general";
            rows.add(row);
        }
        ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).insertAll(rows);

        Intent next = startFromSplash();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is built from the splash's own intent, so it gets whatever extras the
        // splash put on it.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // The key follows ViewModelProvider's default key format, a fixed prefix plus the class
        // name, which is how the default provider files this view model in the store.
        androidx.lifecycle.LiveData notifications = ((StartViewModel) home.getModelStore()
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + StartViewModel.class.getName())).notifications;
        // Up to 50 rounds of 100 ms, about five seconds, for background work to post the count; if
        // it never does, the value stays null and the assert fails.
        for (int wait = 0; wait < 50 && notifications.getValue() == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the two rows and the two welcome notices of the first launch
        assertEquals(4, notifications.getValue());
        // isShown is true only if the container and all its ancestors are visible.
        assertTrue(home.findViewById(R.id.menu_item_container).isShown());
    }
}
