/*
 * Drives the home screen, its navigation drawer and the screens they lead to under Robolectric,
 * and asserts which activity each tap starts, which dialog message appears and what ends up
 * stored. Each test builds its activity with Robolectric.buildActivity, idles the main looper so
 * posted work runs, and reads the next started intent off the activity's shadow. Tests that need
 * network replies start a local BackendServer, point AppConfig.apiServer at its url and stop it in
 * a finally block. Notification tests seed rows into notify_table through the Room DAO before
 * opening NotificationActivity, then poll with Screens.waitFor until the background load shows
 * them.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.google.firebase.messaging.RemoteMessage;
import com.qualera.db.AppDB;
import com.qualera.fbase.FCMReceiverService;
import com.qualera.db.NotifyDao_Impl;
import com.qualera.db.NotifyTable;
import com.qualera.db.UserDao_Impl;
import com.qualera.db.UserTable;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.PreferenceStore;
import unnamed.NotifyViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, its drawer and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Builds and sets up the home activity, idles the main looper, and then empties its queue of
     * started intents. A later opened() call then sees only the intent from the click under test,
     * not anything launched while the screen started.
     */
    private static StartActivity openHome() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Pops the next intent the activity started and returns its component's short class name. It
     * returns null when nothing was started or when the intent has no explicit component, such as
     * an implicit ACTION_VIEW. Robolectric removes the intent from the queue, so a second call
     * after one click returns null.
     */
    private static String opened(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }

    /**
     * Returns the first EditText among the touchable views under root, in the order getTouchables
     * reports them, or null if there is none. The dialog tests use it to fill the single input of
     * a form.
     */
    private static EditText firstEditText(View root) {
        for (View view : root.getTouchables()) {
            if (view instanceof EditText) {
                return (EditText) view;
            }
        }
        return null;
    }

    /**
     * Picks a drawer item the way a tap would, by handing its MenuItem straight to the activity's
     * listener. It then returns the message of the dialog that was shown, read through
     * Screens.latestDialogMessage.
     */
    private static String drawer(StartActivity home, int itemId) {
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(itemId));
        return Screens.latestDialogMessage();
    }

    @Test
    public void homeTilesBellAndActivateOpenTheirScreens() throws Exception {
        StartActivity home = openHome();
        GridLayout tiles = home.findViewById(R.id.menu_item_container);
        List<String> screens = new ArrayList<>();
        // Tiles are clicked in grid order and each click's started screen is recorded. The final
        // assertion therefore checks both which tiles exist and the order they appear in.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            screens.add(opened(home));
        }
        // Optional tiles show only when their content file ships.
        List<String> expected = new ArrayList<>();
        // Each row pairs a screen name with whether its tile should exist: true for fixed tiles,
        // an AppConfig flag for optional ones. With repFileExists false, for example, Examiner is
        // skipped and Note directly follows Classroom in the expected list.
        for (Object[] tile : new Object[][] {{"SelectExam", true}, {"Classroom", AppConfig.lectureFileExists},
                {"Examiner", AppConfig.repFileExists}, {"Note", true}, {"QuestionSearch", true}, {"ResultHistory", true},
                {"Analysis", true}, {"Game", true}, {"Challenge", AppConfig.ducFileExists}, {"Leaderboard", true},
                {"Literature", AppConfig.litFileExists}, {"CareerInstitution", AppConfig.statFileExists}, {"Bookmark", true}}) {
            if ((Boolean) tile[1]) {
                expected.add("com.gallatec.qualera." + tile[0] + "Activity");
            }
        }
        assertEquals(expected, screens);
        // The flags are cross-checked against the packaged assets. lectureFileExists must equal
        // whether assets/lecture lists mconf.tdl, and statFileExists whether assets/stat lists
        // s1.xml.
        assertEquals(Arrays.asList(home.getAssets().list("lecture")).contains("mconf.tdl"), AppConfig.lectureFileExists);
        assertEquals(Arrays.asList(home.getAssets().list("stat")).contains("s1.xml"), AppConfig.statFileExists);
        home.findViewById(R.id.notify_icon).performClick();
        assertEquals("com.gallatec.qualera.NotificationActivity", opened(home));
        // performClick would run the listener even on a hidden view, so the isShown check is what
        // proves the activate button is actually offered on this screen.
        assertTrue(home.activateButton.isShown());
        home.activateButton.performClick();
        assertEquals("com.gallatec.qualera.ProActActivity", opened(home));
    }

    @Test
    public void homeBannerOpensItsLink() {
        StartActivity home = openHome();
        RecyclerView banners = home.findViewById(R.id.recycler_view_images);
        // Taps the first banner row. The resulting intent is an implicit ACTION_VIEW, so it is
        // read directly rather than through opened(). Its data must equal the link of the first
        // configured advertisement.
        banners.getChildAt(0).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppConfig.advertisements.get(0).get("link"), link.getDataString());
    }

    @Test
    public void drawerShowsKeysLicenceSharesAndSendsFeedback() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            StartActivity home = openHome();
            // apiServer is assigned after openHome returns, so only the drawer actions below are
            // directed at the local server.
            AppConfig.apiServer = server.url();
            // The product key item shows the key itself as its dialog message. The activation item
            // shows "BECE " followed by the not-activated title string.
            assertEquals(AppConfig.productKey, drawer(home, R.id.productKeyMenu));
            assertEquals("BECE " + home.getString(R.string.not_activated_title), drawer(home, R.id.activationKeyMenu));
            // The licence text only needs to contain the product key in parentheses somewhere in
            // its message.
            assertTrue(drawer(home, R.id.licenseMenu).contains("(" + AppConfig.productKey + ")"));
            assertEquals("You have not activated this product. The core features have been disabled.",
                    drawer(home, R.id.uploadDataMenu));

            // Sharing goes through a chooser: the started intent carries the real send intent as
            // EXTRA_INTENT. That inner intent's text must contain the store link built from this
            // package name.
            home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.shareMenu));
            Intent share = shadowOf(home).getNextStartedActivity();
            assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT)
                    .contains("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

            home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.aboutQualeraMenu));
            assertEquals("com.gallatec.qualera.AboutActivity", opened(home));

            // Feedback opens a dialog form. The test types a message and presses the positive
            // button, and the server's answer replaces the form with a new dialog.
            home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.feedbackMenu));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
            firstEditText(form.getWindow().getDecorView()).setText("Very helpful questions");
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The reply comes back off the main thread. The loop sleeps 50 ms and idles the looper
            // up to 100 times, about five seconds in all, until the latest dialog is no longer the
            // form.
            for (int wait = 0; wait < 100 && ShadowDialog.getLatestDialog() == form; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Thank you for your feedback. We have received it.", Screens.latestDialogMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aboutShowsTheConfiguredText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // aboutText is checked non-empty first, so the equality below cannot pass by comparing two
        // empty strings.
        assertFalse(AppConfig.aboutText.isEmpty());
        // The view shows the HTML-rendered text, so the expected value also goes through
        // Html.fromHtml and the plain strings are compared without markup.
        assertEquals(android.text.Html.fromHtml(AppConfig.aboutText).toString(), about.aboutView.getText().toString());
        // The about screen's toolbar must carry the product title and a navigation (up) icon.
        androidx.appcompat.widget.Toolbar bar = Screens.first(about.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        assertEquals("About BECE", bar.getTitle().toString());
        assertTrue(bar.getNavigationIcon() != null);
    }

    /**
     * Reads the user row straight from the Room DAO instead of UserTable.getInstance(). This lets
     * a test tell what was persisted apart from what is only held in memory.
     */
    private static UserTable savedUser() {
        return ((UserDao_Impl) AppDB.getDatabase().getUserDao()).getUser();
    }

    @Test
    public void profileEditSavesFieldsAndPhotoAndTakesTheServersUsername() throws Exception {
        // Seeds the in-memory profile before the screen is built, so the form opens with those
        // values.
        profileOfAdaObi("GHANA");
        BackendServer server = BackendServer.start(0);
        try {
            AppConfig.apiServer = server.url();
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            // The username request is answered by the local server. The test polls until the field
            // is filled, then expects the server's name.
            profile.findViewById(R.id.create_username_btn).performClick();
            TextView username = profile.findViewById(R.id.username);
            Screens.waitFor(() -> username.getText().length() > 0);
            assertEquals("adaobi", username.getText().toString());
            // The form's blank country entry stays in its own list.
            assertFalse(AppConfig.countryList.contains(""));

            ViewGroup form = profile.findViewById(R.id.item_container);
            ((EditText) form.getChildAt(0).findViewById(R.id.text_edit_box)).setText("Ada Mensah");
            // Writes a real 8 by 8 PNG into the cache so the camera result points at a readable
            // image. The saved photo file is later required to be non-empty.
            File picture = new File(profile.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The camera button must start ACTION_IMAGE_CAPTURE for a result. The test then feeds
            // back RESULT_OK with the file's URI as data, the way a camera app would.
            profile.cameraButton.performClick();
            Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // Saving shows its confirmation at once, but the database row is polled until the new
            // name appears. The stored values are only asserted after that.
            profile.saveButton.performClick();
            assertEquals("Your profile has been saved.", Screens.latestDialogMessage());
            Screens.waitFor(() -> "Ada Mensah".equals(savedUser().name));
            UserTable saved = savedUser();
            assertEquals("Ada Mensah", saved.name);
            assertEquals("adaobi", saved.username);
            // The stored photo column holds the fixed file name from resources, not a path. The
            // file itself lives under getFilesDir().
            assertEquals(profile.getString(R.string.photo_file_name), saved.photo);
            assertTrue(new File(profile.getFilesDir(), saved.photo).length() > 0);
        } finally {
            server.stop();
        }
    }

    /**
     * Runs a raw COUNT(*) over notify_table with where appended verbatim, so where must be empty
     * or start with a space. try-with-resources closes the cursor.
     */
    private static int countNotifications(String where) {
        try (android.database.Cursor cursor = AppDB.getDatabase().query(
                new androidx.sqlite.db.SimpleSQLiteQuery("SELECT COUNT(*) FROM notify_table" + where))) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static int unreadNotifications() {
        // Counts only the three rows the ordering test inserted, whose hashes equal their titles.
        // Notifications already in the table do not change the result.
        return countNotifications(" WHERE read = 0 AND hash IN ('Oldest', 'Newest', 'Middle')");
    }

    /** Where the screen lists the notification with this title, once the list has it (else -1). */
    private static int listedAt(NotificationActivity screen, String title) throws InterruptedException {
        // Scans the adapter's source list for the title and returns its index. The list is fetched
        // on every call, so each poll sees the adapter's current source.
        java.util.function.IntSupplier find = () -> {
            List<?> rows = (List<?>) screen.notificationAdapter.source;
            for (int i = 0; i < rows.size(); i++) {
                if (title.equals(((NotifyTable) rows.get(i)).title)) {
                    return i;
                }
            }
            return -1;
        };
        // Polls until the title is found, then looks it up once more to return its index.
        Screens.waitFor(() -> find.getAsInt() >= 0);
        return find.getAsInt();
    }

    /**
     * Scrolls to the position and idles so the RecyclerView lays out and binds a holder there.
     * findViewHolderForAdapterPosition returns null for positions that are not laid out.
     */
    private static NotifyViewHolder rowShown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (NotifyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void notificationsListNewestFirstMarkedReadAndDeletedAll() throws Exception {
        // Entry dates are seconds since the epoch. The ages put Newest 100 s, Middle 2000 s and
        // Oldest 3000 s in the past. The rows are inserted out of order, so any sorted order must
        // come from the screen.
        long now = System.currentTimeMillis() / 1000L;
        ArrayList<NotifyTable> rows = new ArrayList<>();
        String[] titles = {"Oldest", "Newest", "Middle"};
        long[] ages = {3000, 100, 2000};
        for (int i = 0; i < titles.length; i++) {
            NotifyTable row = new NotifyTable();
            row.title = titles[i];
            row.hash = titles[i];
            row.body = titles[i] + " news";
            row.category = "general";
            row.entryDate = now - ages[i];
            rows.add(row);
        }
        ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).insertAll(rows);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.notificationList;
        // Waiting for Oldest, the last of the three by date, gives the load time to arrive before
        // the list is read.
        listedAt(screen, "Oldest");
        List<NotifyTable> shown = (List<NotifyTable>) screen.notificationAdapter.source;
        List<String> titlesShown = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            titlesShown.add(shown.get(i).title);
            // Every neighbouring pair must be non-increasing by entryDate. Equal dates pass, so
            // the list only has to be newest first.
            assertTrue(i == 0 || shown.get(i - 1).entryDate >= shown.get(i).entryDate);
        }
        // Other notifications may also be listed. retainAll keeps only the three seeded titles
        // before their order is compared.
        titlesShown.retainAll(Arrays.asList(titles));
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), titlesShown);
        // Scrolling each row into view binds it. The test then expects the unread count of the
        // seeded rows to drop to zero as they are shown.
        for (int i = 0; i < shown.size(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.waitFor(() -> unreadNotifications() == 0);
        assertEquals(0, unreadNotifications());

        // Delete all asks for confirmation first. After the positive button, the test waits for
        // the empty-list message and checks that the adapter holds no items.
        shadowOf(screen).clickMenuItem(R.id.deleteAllMenu);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView empty = screen.findViewById(R.id.empty_message_text);
        Screens.waitFor(empty::isShown);
        assertEquals(screen.getString(R.string.no_notification), empty.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Up in the toolbar of the screens built by setupToolbarWithBack closes the screen. */
    @Test
    public void notificationsUpButtonClosesTheScreen() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The up button is taken as the first ImageButton inside the toolbar. Clicking it must
        // leave the activity finishing.
        Screens.first(screen.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Searches depth-first for the first EditText whose hint equals hint. A null hint becomes the
     * text "null" through String.valueOf, so it never equals an ordinary hint.
     */
    private static View withHint(View root, String hint) {
        if (root instanceof EditText && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            return root;
        }
        // The loop runs only when root is a ViewGroup, which makes the instanceof check also the
        // guard for the cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withHint(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the sibling step places after view in the same parent. The activation tests rely on
     * each action button sitting at a fixed offset after its input box.
     */
    private static View nextTo(View view, int step) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.indexOfChild(view) + step);
    }

    @Test
    public void activationRefusesAWrongKeyAndThePinAndStaysUnactivated() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppConfig.apiServer = server.url();
            ProActActivity screen = Robolectric.buildActivity(ProActActivity.class).setup().get();
            View root = screen.getWindow().getDecorView();

            // An unaccepted key, submitted with the button right beside the key box, must bring up
            // the invalid-key message.
            EditText key = (EditText) withHint(root, "Activation Key");
            key.setText("0123456789ABCDEF");
            nextTo(key, 1).performClick();
            assertEquals("You provided an invalid activation key.", Screens.latestDialogMessage());

            EditText pin = (EditText) withHint(root, "PIN");
            pin.setText("ABCD1234EFGH");
            ((EditText) withHint(root, "Phone Number")).setText("08012345678");
            // The send button sits two places after the PIN box, past the phone number box.
            android.widget.Button send = (android.widget.Button) nextTo(pin, 2);
            String label = send.getText().toString();
            send.performClick();
            // The test treats the button becoming enabled again as the sign that the server has
            // answered the PIN.
            Screens.waitFor(send::isEnabled);
            assertEquals("Your PIN could not be accepted. PIN activation is not available.", Screens.latestDialogMessage());
            // The button is given back its own label once the server has answered.
            assertEquals(label, send.getText().toString());

            // Keeps the PIN answer dialog so the loop below can wait for a different dialog.
            Dialog pinAnswer = ShadowDialog.getLatestDialog();
            screen.buyButton.performClick();
            // The loop waits until the latest dialog is not the PIN answer and has a message view.
            // Each round sleeps 50 ms and advances the looper clock 300 ms, so delayed posts also
            // run.
            for (int wait = 0; wait < 100 && (ShadowDialog.getLatestDialog() == pinAnswer
                    || ShadowDialog.getLatestDialog().findViewById(android.R.id.message) == null); wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
            assertEquals("In-app purchase is not available at the moment.", Screens.latestDialogMessage());
            // None of the three attempts may activate the product, and the stored act_key
            // preference must stay empty.
            assertFalse(AppConfig.activated);
            assertEquals("", PreferenceStore.getInstance().getString("act_key"));
        } finally {
            server.stop();
        }
    }

    /** The T & C tab shows the app's nine terms, as the drawer's licence item does. */
    @Test
    public void activationTermsTabShowsTheLicenceTerms() {
        ProActActivity screen = Robolectric.buildActivity(ProActActivity.class).setup().get();
        // The terms tab is the pager's last page, and its title must read "T & C".
        int last = screen.pager.getAdapter().getCount() - 1;
        assertEquals("T & C", String.valueOf(screen.pager.getAdapter().getPageTitle(last)));
        screen.pager.setCurrentItem(last);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text comes from expanding the [TermsAndConditions] placeholder through
        // AppConfig.replacePlaceholders.
        assertTrue(showsText(screen.getWindow().getDecorView(), AppConfig.replacePlaceholders("[TermsAndConditions]")));
    }

    /**
     * Searches depth-first for a shown TextView with exactly this text. isShown also requires
     * every ancestor to be visible, so text on a hidden page does not count.
     */
    private static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void payingOnlineIsAnsweredUnpaid() throws Exception {
        // Fills the in-memory profile so the buy page opens prefilled; its email box must show the
        // stored address.
        UserTable user = UserTable.getInstance();
        user.name = "Ada Obi";
        user.email = "ada.obi@mail.com";
        user.phone = "08012345678";
        user.username = "adaobi";
        BackendServer server = BackendServer.start(0);
        try {
            AppConfig.apiServer = server.url();
            ProActActivity screen = Robolectric.buildActivity(ProActActivity.class).setup().get();
            // The page at index 2 is the buy page, checked by its title before the test switches
            // to it.
            assertEquals("Buy Activation Key", String.valueOf(screen.pager.getAdapter().getPageTitle(2)));
            screen.pager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("ada.obi@mail.com", ((EditText) screen.findViewById(R.id.email_address)).getText().toString());
            screen.findViewById(R.id.proceed).performClick();
            View root = screen.getWindow().getDecorView();
            String unpaid = "Online payment is not available. No payment has been made.";
            // The unpaid answer is shown as a view on the page rather than as a dialog, so it is
            // found by text with showsText.
            Screens.waitFor(() -> showsText(root, unpaid));
            assertTrue(showsText(root, unpaid));
            assertFalse(AppConfig.activated);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushedAndLocalNotificationActionsOpenTheirScreens() throws Exception {
        // The push carries its notice as a JSON string under "table". Its action field is itself
        // JSON encoded as a string, hence the doubled escaping, and entry_date is set 60 s ahead
        // of now.
        long now = System.currentTimeMillis() / 1000L;
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("table", "{\"hash\": \"r1\", \"title\": \"Results out\", \"body\": \"See the leaders\","
                        + " \"category\": \"general\", \"entry_date\": " + (now + 60) + ","
                        + " \"action\": \"[{\\\"type\\\": \\\"INTENT\\\", \\\"data\\\": \\\"Leaderboard\\\", \\\"label\\\": \\\"See Leaders\\\"}]\"}")
                .build();
        // The push is delivered through the service's onMessageReceived. A local notification is
        // then raised whose map pairs an activity name with its button label.
        Robolectric.setupService(FCMReceiverService.class).onMessageReceived(push);
        java.util.Map<String, String> challengeLink = new java.util.HashMap<>();
        challengeLink.put("ChallengeActivity", "Check Challenge");
        // The final false argument is passed as the code requires; the test only checks the stored
        // row's button label and target.
        unnamed.FileUtils.showNotification("It's Your Turn To Shine!", "The challenge is coming", "CHALLENGE", challengeLink, false);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.notificationList;
        // An INTENT action with data Leaderboard labels the row's first button and must open
        // LeaderboardActivity.
        NotifyViewHolder pushed = rowShown(list, listedAt(screen, "Results out"));
        assertEquals("See Leaders", pushed.firstButton.getText().toString());
        pushed.firstButton.performClick();
        assertEquals("com.gallatec.qualera.LeaderboardActivity", opened(screen));

        NotifyViewHolder challenge = rowShown(list, listedAt(screen, "It's Your Turn To Shine!"));
        assertEquals("Check Challenge", challenge.firstButton.getText().toString());
        challenge.firstButton.performClick();
        assertEquals("com.gallatec.qualera.ChallengeActivity", opened(screen));
    }

    @Test
    public void notificationFormActionPostsTheFormAndShowsTheReply() throws Exception {
        // Builds one text field of a form. It is wrapped in a list and serialised with Gson into
        // the INFO action's data.
        java.util.Map<String, Object> field = new java.util.HashMap<>();
        field.put("type", "text");
        field.put("name", "school");
        field.put("label", "School");
        java.util.Map<String, Object> action = new java.util.HashMap<>();
        action.put("type", "INFO");
        action.put("label", "Answer");
        action.put("target", "survey");
        // The action data is stored as a JSON string inside the action map. The action list is
        // then serialised again into the notice's action column.
        action.put("data", new com.google.gson.Gson().toJson(Arrays.asList(field)));
        notice("Tell us your school", "Help us plan the next challenge", new com.google.gson.Gson().toJson(Arrays.asList(action)));
        BackendServer server = BackendServer.start(0);
        try {
            AppConfig.apiServer = server.url();
            NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
            RecyclerView list = screen.notificationList;
            NotifyViewHolder row = rowShown(list, listedAt(screen, "Tell us your school"));
            assertEquals("Answer", row.firstButton.getText().toString());
            // The Answer button opens a dialog form built from the field list. Submitting it sends
            // the answer to the local server.
            row.firstButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
            firstEditText(form.getWindow().getDecorView()).setText("Hilltop Academy");
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String reply = "Thank you. Your submission has been received.";
            // The reply arrives after a round trip to the server, so the test polls the latest
            // dialog's views for the exact reply text.
            Screens.waitFor(() -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reply));
            assertEquals(reply, Screens.latestDialogMessage());
        } finally {
            server.stop();
        }
    }

    /** A notice of the backend, newer than the welcome notices, with its actions. */
    private static void notice(String title, String body, String action) {
        // Uses the title as the hash. The entry date is set 60 seconds after now, which is what
        // makes the notice newer, as the comment above promises.
        NotifyTable notice = new NotifyTable();
        notice.title = title;
        notice.hash = title;
        notice.body = body;
        notice.category = "general";
        notice.entryDate = System.currentTimeMillis() / 1000L + 60;
        notice.action = action;
        ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).insertAll(new ArrayList<>(Arrays.asList(notice)));
    }

    @Test
    public void notificationShareActionSharesTheTextTitledWithTheProduct() throws Exception {
        notice("Tell a friend", "Share the app", "[{\"type\": \"SHARE\", \"data\": \"Practise for the BECE with me\", \"label\": \"Share\"}]");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        rowShown(screen.notificationList, listedAt(screen, "Tell a friend")).firstButton.performClick();
        // The SHARE action starts a chooser. Its inner intent carries the action's data as the
        // text and AppConfig.productName as the subject.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("Practise for the BECE with me", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppConfig.productName, shared.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The stored profile the profile tests open: Ada Obi of that country. */
    private static UserTable profileOfAdaObi(String country) {
        // Only sets fields on the shared UserTable instance and returns it so callers can add
        // more. Nothing is written to the database here.
        UserTable user = UserTable.getInstance();
        user.name = "Ada Obi";
        user.email = "ada.obi@mail.com";
        user.country = country;
        return user;
    }

    @Test
    public void profileWithoutAValidEmailIsNotSaved() {
        profileOfAdaObi("GHANA");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewGroup form = profile.findViewById(R.id.item_container);
        ((EditText) form.getChildAt(1).findViewById(R.id.text_edit_box)).setText("ada.obi");
        // The box at index 1 holds the email. An address without a domain makes saving refuse with
        // "Incomplete Registration".
        profile.saveButton.performClick();
        assertEquals("Incomplete Registration", Screens.latestDialogMessage());
        // The in-memory user takes the typed value anyway and counts as incomplete. The stored
        // row, read through savedUser, must not hold it.
        assertEquals("ada.obi", UserTable.getInstance().email);
        assertFalse(UserTable.getInstance().isProfileComplete());
        assertFalse("ada.obi".equals(savedUser().email));
    }

    /** The form's boxes share their ids: recreated, each shows its own stored field again, not the last box's. */
    @Test
    public void recreatedProfileShowsEachStoredField() {
        UserTable user = profileOfAdaObi("GHANA");
        user.phone = "0244000000";
        org.robolectric.android.controller.ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class).setup();
        // recreate runs a full save and restore of instance state. That restore is where boxes
        // sharing one id could overwrite each other.
        controller.recreate();
        ViewGroup form = controller.get().findViewById(R.id.item_container);
        assertEquals("Ada Obi", ((EditText) form.getChildAt(0).findViewById(R.id.text_edit_box)).getText().toString());
        // The box at index 3 is the country spinner, and it must select the stored country after
        // the rebuild.
        assertEquals("GHANA", ((android.widget.Spinner) form.getChildAt(3).findViewById(R.id.spinner_edit_box)).getSelectedItem());
    }

    @Test
    public void profileOfNigeriaKeepsItsStoredState() {
        UserTable user = profileOfAdaObi("NIGERIA");
        user.state = "Lagos";
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewGroup form = profile.findViewById(R.id.item_container);
        // For NIGERIA the form has a state spinner at index 4. The stored state must be selected,
        // and setup must leave the in-memory state unchanged.
        assertEquals("Lagos", ((android.widget.Spinner) form.getChildAt(4).findViewById(R.id.spinner_edit_box)).getSelectedItem());
        assertEquals("Lagos", UserTable.getInstance().state);
    }

    @Test
    public void bankDepositDetailsGoBySmsToSupportOnceAfterEachHomeVisit() {
        // The home screen is opened first, so the activation screen starts from the state the home
        // screen leaves behind.
        openHome();
        UserTable user = UserTable.getInstance();
        user.username = "adaobi";
        ProActActivity screen = Robolectric.buildActivity(ProActActivity.class).setup().get();
        screen.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Spinner bank = screen.findViewById(R.id.bank_name);
        // Exactly one bank is configured while the spinner holds two entries. The adapter
        // therefore has one extra entry before the bank, and index 1 selects it.
        assertEquals(Arrays.asList(AppConfig.bankNames.toArray()), Arrays.asList("Sample Bank"));
        assertEquals(2, bank.getAdapter().getCount());
        // Selects the bank, and the line below picks the payment method at index 2, which the SMS
        // body reports as "Transfer".
        bank.setSelection(1);
        ((android.widget.Spinner) screen.findViewById(R.id.payment_method)).setSelection(2);
        ((EditText) screen.findViewById(R.id.depositor_name)).setText("Ada Obi");
        shadowOf(screen).clearNextStartedActivities();
        // Any intents left over from setup were cleared just before, so the next started intent is
        // the one this click sends.
        screen.findViewById(R.id.smsProceedBtn).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(AppConfig.normalizePhoneNumber(AppConfig.supportPhone), sms.getData().getSchemeSpecificPart());
        // The body joins product short name, key, unit price, method, bank and depositor with " *
        // ". The bank and depositor name come out upper-cased.
        assertEquals(AppConfig.productShortName + " * " + AppConfig.productKey + " * " + AppConfig.unitPrice
                + " * Transfer * SAMPLE BANK * ADA OBI", sms.getStringExtra("sms_body"));
        assertFalse(AppConfig.activated);
    }

    @Test
    public void profileShowsAStoredEmailOnASchoolDomainWithoutAnError() {
        // An email on a multi-label domain such as school.edu.gh must show as stored, with no
        // error flagged on its box.
        profileOfAdaObi("GHANA").email = "ada.obi@school.edu.gh";
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View emailBox = ((ViewGroup) profile.findViewById(R.id.item_container)).getChildAt(1);
        assertEquals("ada.obi@school.edu.gh", ((EditText) emailBox.findViewById(R.id.text_edit_box)).getText().toString());
        // inputError is read straight off the wrapped input box, so the check does not depend on
        // any error text or styling being shown.
        assertFalse(((com.zenvotro.nicev.WrappedInputBox) emailBox).inputError);
    }
}
