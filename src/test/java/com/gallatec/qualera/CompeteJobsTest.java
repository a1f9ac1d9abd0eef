/*
 * Drives the competition screens under Robolectric: the leaderboard, the exam challenge and its
 * rounds, the round scoreboard, and the map, fame and millionaire games. Each test gets its own
 * BackendServer, and AppConfig.apiServer points at its url, so the data that post() seeds through
 * otherUser and otherRound is what the screens later download. Challenge checks fix the Joda clock
 * with DateTimeUtils, and stopServer puts it back on the system clock afterwards. Lists are
 * measured and laid out, and the main looper is idled, before anything is read, because
 * Robolectric builds rows and runs posted work only when asked. The game tests read back the score
 * rows the games write, through ScoreDao_Impl.
 */
package com.gallatec.qualera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.AppDB;
import com.qualera.db.ScoreDao_Impl;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.AppData;
import unnamed.AttemptResult;
import unnamed.AttemptScoreSaver;
import unnamed.ChallengeRoundFragment;
import unnamed.DeferredComputation;
import unnamed.MapGameFragment;
import unnamed.MillionGameFragment;
import unnamed.OptionView;
import unnamed.Question;
import unnamed.QuestionGenerator;
import unnamed.RoundStartHandler;
import unnamed.RoundState;
import unnamed.ScoreFetcher;
import unnamed.SlideInPanel;

/** Leaderboard, exam challenge, round scoreboard and games: one short test a job. */
@RunWith(RobolectricTestRunner.class)
public class CompeteJobsTest {
    /**
     * Replaced before every test by freshInstall and stopped after it by stopServer, so each test
     * talks only to the server it started.
     */
    private BackendServer server;

    @Before
    public void freshInstall() throws Exception {
        server = BackendServer.start(0);
        // Set from the server just started, so the screens under test and the post() helper reach
        // the same url.
        AppConfig.apiServer = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        // Undoes the setCurrentMillisFixed calls in the challenge tests; without it the fixed
        // instant would carry into whichever test runs next in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** What other users sent the backend before: a profile with scores. */
    private void otherUser(String key, String email, String tag, String subject, double score) throws Exception {
        // The JSON is built by concatenation, with the email sent as both email and name; score is
        // a double, so 40 goes out as 40.0, while percent and time are always 0.5 and 60. The
        // leaderboard test expects only the part before the @ on screen.
        post("sync_user", "{\"product_key\":\"" + key + "\",\"email\":\"" + email + "\",\"name\":\"" + email
                + "\",\"scores\":[{\"tag\":\"" + tag + "\",\"subject\":\"" + subject + "\",\"score\":" + score
                + ",\"percent\":0.5,\"time\":60}]}");
    }

    /** Another user's result of a challenge round, as the backend was sent it. */
    private void otherRound(String key, String email, int round, double aggregate) throws Exception {
        // Registers the key as a user first, with tag and subject "none" and score 0, so the
        // challenge calls below come from a profile the backend already holds.
        otherUser(key, email, "none", "none", 0);
        post("challenge_start", "{\"product_key\":\"" + key + "\",\"round\":" + round + "}");
        // One result object serves both the aggregate and Mathematics. With aggregate 40 it reads
        // score 20.0, percent 0.4, aggregate 40.0 and time 300, and total_score below is 20.0 as
        // well.
        String result = "{\"score\":" + aggregate / 2 + ",\"percent\":" + aggregate / 100 + ",\"aggregate\":" + aggregate + ",\"time\":300}";
        post("challenge_submit", "{\"product_key\":\"" + key + "\",\"round\":" + round + ",\"total_score\":" + aggregate / 2
                + ",\"total_time\":300,\"results\":{\"__ALL__\":" + result + ",\"Mathematics\":" + result + "}}");
    }

    /**
     * Sends body as a UTF-8 POST to server.url() + endpoint. Any status other than 200 fails the
     * calling test right here, instead of letting missing seed data show up later as a confusing
     * list assertion.
     */
    private void post(String endpoint, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + endpoint).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // Closing the stream through try-with-resources completes the request body before
        // getResponseCode reads the reply.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    /**
     * Walks the tree depth-first, parent before children, and collects the text of each TextView
     * whose id matches. The result follows on-screen child order, which is what lets the tests
     * assert a ranking. It returns an empty list when nothing matches, for example in a
     * RecyclerView that has not been laid out yet.
     */
    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        // Only ViewGroups are descended into, visiting children by index so the order matches the
        // layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void leaderboardListsTheServersRowsBestFirst() throws Exception {
        otherUser("k1", "kofi@mail.com", "Exam Practice", "__ALL__", 40);
        otherUser("k2", "ama@mail.com", "Exam Practice", "__ALL__", 70);
        // setup() takes the activity through create, start and resume; the board then fetches the
        // two seeded rows from the server.
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, and the assertions below need both of them in the
        // adapter first.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 1000 by 2000 box. Without
        // both calls the RecyclerView creates no child views, and texts would return an empty
        // list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Score 70 ranks above 40, so the user seeded second is listed first.
        assertEquals(List.of("ama", "kofi"), texts(list, R.id.name_view));
        // The app's users are on Android: their rows show the phone icon.
        ImageView icon = list.getChildAt(0).findViewById(R.id.platform_icon);
        // getCreatedFromResId reports the drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_phone, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The challenge's round list, laid out. */
    private static RecyclerView rounds(ChallengeActivity challenge) throws Exception {
        // The MAIN fragment is added after setup returns, so the helper waits for it before
        // touching its view.
        Screens.waitFor(() -> challenge.getSupportFragmentManager().findFragmentByTag("MAIN") != null);
        // The round list is taken to be the first child of MAIN's root view; a layout that moves
        // it breaks this cast.
        RecyclerView rounds = (RecyclerView) ((ViewGroup) challenge.getSupportFragmentManager().findFragmentByTag("MAIN").getView()).getChildAt(0);
        rounds.measure(0, 0);
        rounds.layout(0, 0, 1000, 2000);
        return rounds;
    }

    @Test
    public void challengeListsItsRoundsAndCompetingIsGated() throws Exception {
        // Ten minutes into round 1 of app/duc.txt (it starts at 1798761600 and lasts an hour).
        DateTimeUtils.setCurrentMillisFixed(1798761600000L + 600000L);
        // Built after the clock is fixed, so the rounds are judged at that instant.
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
        RecyclerView rounds = rounds(challenge);
        assertEquals(List.of("Round 1", "Round 2"), texts(rounds, R.id.round_title));

        // Clicking round 1's row opens its detail fragment, tagged ROUND; the idle runs the
        // fragment transaction queued on the main looper.
        rounds.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View round = challenge.getSupportFragmentManager().findFragmentByTag("ROUND").getView();
        assertEquals("Compete Now", ((TextView) round.findViewById(R.id.action_button)).getText().toString());
        // Three subject slots, the third still empty and shown as Not Set.
        assertEquals("English Language\nMathematics\nNot Set", ((TextView) round.findViewById(R.id.subjects_view)).getText().toString());

        // The edit button opens a list dialog. Item 2 is picked and confirmed, which fills the
        // empty third slot.
        round.findViewById(R.id.edit_subject_btn).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = Screens.first(picker.getWindow().getDecorView(), ListView.class);
        shadowOf(choices).performItemClick(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English Language\nMathematics\nBasic Science", ((TextView) round.findViewById(R.id.subjects_view)).getText().toString());

        // Compete Now is gated: in tests the app is unactivated, so only the activation message
        // appears and the round does not start from here.
        round.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have not activated this product. The core features have been disabled.", Screens.latestDialogMessage());
        // Behind the check the round starts with its questions of app/duc.txt: round 1 asks each subject's first three.
        ChallengeRoundFragment screen = (ChallengeRoundFragment) challenge.getSupportFragmentManager().findFragmentByTag("ROUND");
        // Starts the round's test directly from the ROUND fragment's round table, going past the
        // gate, and takes the AttemptResult it yields.
        AttemptResult test = (AttemptResult) new DeferredComputation(new RoundStartHandler(screen, screen.round.roundTable), (byte) 7).get();
        // Index 2 is the third question. Its id has the form subject/season/number, so it reads
        // season 2022, number 3.
        assertEquals("Basic Science/2022/3", ((Question) test.sets.get("Basic Science").questions.get(2)).questionId);

        // Ten minutes after the round ends, the round tells when its scoreboard opens.
        DateTimeUtils.setCurrentMillisFixed(1798761600000L + 4200000L);
        // 4200000 ms is 70 minutes: the hour-long round plus ten. One second of looper time lets
        // the countdown view refresh at the new fixed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String ended = ((TextView) round.findViewById(R.id.count_down_view)).getText().toString();
        // Only the fixed part of the text is checked, because the rest depends on the time
        // remaining.
        assertTrue(ended, ended.contains("\nView scoreboard after "));
    }

    /** The round's test (behind the check, built here with a practice's attempt) submitted blank: the round shows 0 of its 100 marks. */
    @Test
    public void challengeRoundShowsTheSubmittedTestsScoreOfItsMark() throws Exception {
        // A practice exam is started only to get a ready AttemptScoreSaver, whose examConfig
        // becomes the round's test below. The clock is still the system clock at this point.
        SelectExamActivity select = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        select.findViewById(R.id.startButton).performClick();
        Screens.waitFor(() -> select.getSupportFragmentManager().findFragmentByTag("PExam") != null);
        // Ten minutes into round 1 again, fixed before the challenge is built, as in the previous
        // test.
        DateTimeUtils.setCurrentMillisFixed(1798761600000L + 600000L);
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
        RecyclerView rounds = rounds(challenge);
        rounds.getChildAt(0).performClick();
        // Puts the practice attempt into the activity's view model as the round's test, in place
        // of the gated start.
        challenge.viewModel.settings.attemptResult = ((AttemptScoreSaver) select.getSupportFragmentManager().findFragmentByTag("PExam")).examConfig;
        ScoreFetcher test = new ScoreFetcher();
        // The ScoreFetcher fragment replaces fragmentView and goes on the back stack, so
        // popBackStackImmediate below returns to ROUND.
        challenge.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentView, test, "Test").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitted with no answers given. The confirmation dialog that follows has to be accepted
        // before anything is saved.
        test.quiz.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The submission is stored asynchronously; waiting on the round's table keeps the result
        // view from being read before it changes.
        Screens.waitFor(() -> ((RoundState) challenge.getChallenge().rounds.get(0)).roundTable.isSubmitted());
        challenge.getSupportFragmentManager().popBackStackImmediate();
        View round = challenge.getSupportFragmentManager().findFragmentByTag("ROUND").getView();
        // Blank answers score 0 of the round's 100 marks. startsWith leaves the lines after the
        // score unchecked.
        assertTrue(((TextView) round.findViewById(R.id.result_view)).getText().toString().startsWith("Score: 0/100\n"));
    }

    @Test
    public void scoreboardRanksTheRoundsResultsAndRefusesAnInvalidRound() throws Exception {
        // Aggregates 40 and 70 in round 1; a third user is added later to show that Update
        // downloads the list again.
        otherRound("k1", "kofi@mail.com", 1, 40);
        otherRound("k2", "ama@mail.com", 1, 70);
        // The round number travels in the "round" extra; the last step of the test builds the
        // activity without it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeScoreboardActivity.class).putExtra("round", 1);
        ChallengeScoreboardActivity board = Robolectric.buildActivity(ChallengeScoreboardActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(List.of("ama", "kofi"), texts(list, R.id.name_view));

        // Update downloads the scoreboard again, with the results sent since.
        otherRound("k3", "yaw@mail.com", 1, 90);
        // Update asks for confirmation first, and only the positive button starts the new
        // download.
        board.onOptionsItemSelected(new RoboMenuItem(R.id.updateMenu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Aggregates 90, 70 and 40, so the newly sent result heads the list.
        assertEquals(List.of("yaw", "ama", "kofi"), texts(list, R.id.name_view));

        // Without the round extra the activity refuses to load and shows only its error dialog.
        Robolectric.buildActivity(ChallengeScoreboardActivity.class).setup();
        assertEquals("Scoreboard cannot be viewed due to invalid round.", Screens.latestDialogMessage());
    }

    @Test
    public void gamesOpenTheirScreensAndTheFameGameRecordsItsScore() throws Exception {
        // The games screen has three rows; this test tries the first and the third.
        GameActivity games = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup rows = games.findViewById(R.id.item_container);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of the click just before it.
        assertEquals(GameMapSelectActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        assertEquals(GameFameSelectActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());

        // The map chooser lists the modes of map/map.conf's first map: study, the places, each attribute, facts, its group.
        GameMapSelectActivity maps = Robolectric.buildActivity(GameMapSelectActivity.class).setup().get();
        // The idle runs the posted work that fills the mode tiles.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tiles = maps.findViewById(R.id.item_container);
        // Tile 0 is Study, 2 capital, 3 Facts and 4 the group: the indexes the later map tests
        // click.
        assertEquals(List.of("Study", "Regions", "capital", "Facts", "Group of Regions"), texts(tiles, R.id.map_title));

        // The capital tile opens a quiz; the first question is answered right, the rest skipped.
        tiles.getChildAt(2).performClick();
        Intent quiz = shadowOf(maps).getNextStartedActivity();
        assertEquals("capital", quiz.getStringExtra("mode"));
        // The quiz activity is built from the intent the tile started, which carries mode capital;
        // mapFragment is the map screen it hosts.
        MapGameFragment map = Robolectric.buildActivity(GameMapActivity.class, quiz).setup().get().mapFragment;
        // Both conditions are needed: the game object must exist and its panel must be shown
        // before the question is read.
        Screens.waitFor(() -> map.game != null && map.gamePanel.getVisibility() == View.VISIBLE);
        QuestionGenerator question = map.game.generator;
        assertTrue(question.questionText.contains("whose CAPITAL is"));
        // answeredNames holds the correct places (the facts test compares it with the expected
        // region), so copying them into targetNames before finishRound makes the first question
        // count as right.
        question.targetNames.addAll(question.answeredNames);
        map.finishRound();
        // Thirty clicks on next step past the remaining questions without answering them, so only
        // the first question scores.
        for (int i = 0; i < 30; i++) {
            map.nextButton.performClick();
        }
        ScoreDao_Impl mapScores = (ScoreDao_Impl) AppDB.getDatabase().getScoreDao();
        // The score is awaited above zero as well, because the row can appear before its score is
        // written.
        Screens.waitFor(() -> mapScores.findScore("Map Game", "Ghana - capital") != null && mapScores.findScore("Map Game", "Ghana - capital").score > 0);
        // One right answer, a score of 1.
        assertEquals(1.0, mapScores.findScore("Map Game", "Ghana - capital").score, 0);
        // The leaderboard's Map Game list names the same set and mode (no study).
        Robolectric.buildActivity(LeaderboardActivity.class).setup();
        // Read after the leaderboard is built. The Map Game entry holds the four quiz modes as set
        // - mode, without Study.
        assertEquals(List.of("Ghana - Regions", "Ghana - capital", "Ghana - Facts", "Ghana - Group of Regions"), AppData.lectureMap.get("Map Game"));

        // Fame game in English Language: one right answer, then the minute runs out.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GameFameActivity.class).putExtra("subject", 0);
        // Subject index 0, English Language.
        GameFameActivity fame = Robolectric.buildActivity(GameFameActivity.class, play).setup().get();
        SlideInPanel panel = fame.mainFragment;
        // answerViews stays null until the first question is shown.
        Screens.waitFor(() -> panel.answerViews != null);
        String first = panel.questionView.getText().toString();
        ((OptionView) panel.answerViews.get(panel.quizGame.selector.getCurrentId() - 1)).view.performClick();
        // A right answer brings a new question, so the text changes. getCurrentId is 1-based,
        // hence the - 1 into the 0-based option list.
        assertNotEquals(first, panel.questionView.getText().toString());
        // 61 seconds of looper time runs past the game's minute, so it ends by time rather than by
        // a wrong answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ScoreDao_Impl scores = (ScoreDao_Impl) AppDB.getDatabase().getScoreDao();
        // saveIfBetter makes the row, then writes the score into it
        Screens.waitFor(() -> scores.findScore("Fame Game", "English Language") != null && scores.findScore("Fame Game", "English Language").score > 0);
        assertEquals(1.0, scores.findScore("Fame Game", "English Language").score, 0);
    }

    @Test
    public void mapFactsAndGroupModesAskQuestionsTheShippedMapAnswers() throws Exception {
        // The same chooser as the games test; tiles 3 and 4 are Facts and the group.
        GameMapSelectActivity maps = Robolectric.buildActivity(GameMapSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tiles = maps.findViewById(R.id.item_container);
        // Facts: the fact asked does not name its place, and the place it tells of is the answer.
        QuestionGenerator facts = mapQuiz(maps, tiles.getChildAt(3));
        Map<String, String> places = Map.of("is the smallest region by area.", "GREATER ACCRA",
                "is known for its cocoa and gold.", "ASHANTI", "is crossed by the White Volta.", "NORTHERN");
        // Splitting on the prompt prefix leaves the fact sentence as element 1, which is looked up
        // to its expected region; a prompt without that prefix would throw
        // ArrayIndexOutOfBoundsException here. answeredNames must hold exactly that one region.
        assertEquals(List.of(places.get(facts.questionText.split("Click the REGION which ")[1])), facts.answeredNames);
        // The group: Greater Accra is the one region on the coast.
        QuestionGenerator group = mapQuiz(maps, tiles.getChildAt(4));
        // One region matches the group, so the prompt asks for 1 and lists that region as its only
        // answer.
        assertTrue(group.questionText.endsWith("Click 1 REGION on the coast"));
        assertEquals(List.of("GREATER ACCRA"), group.answeredNames);
    }

    @Test
    public void mapStudyTapOnAPlaceShowsItsFactsAndGroup() throws Exception {
        GameMapSelectActivity maps = Robolectric.buildActivity(GameMapSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) maps.findViewById(R.id.item_container)).getChildAt(0).performClick();
        // Tile 0, Study, opened and made visible so the window is shown before touch events are
        // dispatched to the map.
        MapGameFragment map = Robolectric.buildActivity(GameMapActivity.class, shadowOf(maps).getNextStartedActivity()).setup().visible().get().mapFragment;
        // Study has no game object; the map panel being shown is the signal that it is ready.
        Screens.waitFor(() -> map.mapPanel.getVisibility() == View.VISIBLE);
        tapGreaterAccra(map);
        // The tap selects the tapped place in the group spinner.
        assertEquals("Greater Accra", map.groupSpinner.getSelectedItem());
        // The info text lists the place's group as its second line.
        assertTrue(map.infoText.getText().toString().contains("2. Greater Accra is among regions on the coast"));
    }

    @Test
    public void mapQuizTapOnTheRightPlaceScoresIt() throws Exception {
        GameMapSelectActivity maps = Robolectric.buildActivity(GameMapSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The group mode asks for the one region on the coast, Greater Accra (its map id Greater_Accra).
        ((ViewGroup) maps.findViewById(R.id.item_container)).getChildAt(4).performClick();
        // Same open-and-show sequence as the study test, but for the group quiz.
        MapGameFragment map = Robolectric.buildActivity(GameMapActivity.class, shadowOf(maps).getNextStartedActivity()).setup().visible().get().mapFragment;
        Screens.waitFor(() -> map.game != null && map.gamePanel.getVisibility() == View.VISIBLE);
        tapGreaterAccra(map);
        // The tap counts as one correct answer, and the header reports it.
        assertEquals(1, map.game.correctCount);
        assertTrue(map.headerText.getText().toString().startsWith("Correct!"));
    }

    /** A tap on Greater Accra, the map's lower right square. */
    private static void tapGreaterAccra(MapGameFragment map) {
        // The point 225, 225 is in the map image's own coordinates; mapPoints maps it in place
        // through the view's draw matrix into view coordinates, so the tap lands on the same
        // square whatever the scaling.
        float[] point = {225, 225};
        map.mapView.getDrawMatrix().mapPoints(point);
        // A DOWN and an UP at the same point, 50 ms apart, make one tap; the idle runs whatever
        // the tap posts.
        long down = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the quiz of the given tile and returns its question generator once the first question
     * is up. Each call consumes one started intent from the chooser, the one its own tile click
     * produced.
     */
    private static QuestionGenerator mapQuiz(GameMapSelectActivity maps, View tile) throws Exception {
        tile.performClick();
        Intent quiz = shadowOf(maps).getNextStartedActivity();
        MapGameFragment map = Robolectric.buildActivity(GameMapActivity.class, quiz).setup().get().mapFragment;
        Screens.waitFor(() -> map.game != null && map.gamePanel.getVisibility() == View.VISIBLE);
        return map.game.generator;
    }

    @Test
    public void fameGameEndsOnAWrongAnswerAndSavesItsScore() throws Exception {
        // Mathematics, the second quiz subject: one right answer, then a wrong one.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GameFameActivity.class).putExtra("subject", 1);
        // Subject index 1. The fragment is taken straight from the activity once it is set up.
        SlideInPanel panel = Robolectric.buildActivity(GameFameActivity.class, play).setup().get().mainFragment;
        Screens.waitFor(() -> panel.answerViews != null);
        ((OptionView) panel.answerViews.get(panel.quizGame.selector.getCurrentId() - 1)).view.performClick();
        ((OptionView) panel.answerViews.get(panel.quizGame.selector.getCurrentId() % 4)).view.performClick();
        // The second click used getCurrentId() % 4, which picks the option after the right one and
        // wraps around: id 1 gives index 1, and id 4 gives index 0. It never lands on the right
        // index id - 1, so that answer is wrong and ends the game.
        assertEquals("Game over!\n\nYou correctly answered 1 out of 3.", ((TextView) panel.notifyContainer.findViewById(R.id.display_text)).getText().toString());
        ScoreDao_Impl scores = (ScoreDao_Impl) AppDB.getDatabase().getScoreDao();
        // Same two-part wait as the other games: the row must exist and hold its score.
        Screens.waitFor(() -> scores.findScore("Fame Game", "Mathematics") != null && scores.findScore("Fame Game", "Mathematics").score > 0);
        assertEquals(1.0, scores.findScore("Fame Game", "Mathematics").score, 0);
        // Its share is kept as a fraction, as the practice's (the leaderboard shows it as 33.3%).
        assertEquals(1 / 3.0, scores.findScore("Fame Game", "Mathematics").percent, 1e-9);
    }

    @Test
    public void millionaireWalkAwayKeepsThePrizeOfTheLevelPassed() throws Exception {
        // Subject index 0, English Language.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GameMillionActivity.class).putExtra("subject", 0);
        GameMillionActivity million = Robolectric.buildActivity(GameMillionActivity.class, play).setup().get();
        MillionGameFragment game = million.millionFragment;
        // Play waits on both the options and the start dialog placed in dialogContainer.
        Screens.waitFor(() -> game.options != null && game.dialogContainer.getChildCount() > 0);
        // The start button begins the first question.
        game.dialogContainer.findViewById(R.id.start_btn).performClick();
        ((OptionView) game.options.get(game.lifelines.selector.getCurrentId() - 1)).view.performClick();
        // The right answer takes effect after a delay; 1600 ms of looper time is enough for the
        // level to reach 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2, game.lifelines.level);
        // Asking the audience shows its votes over the board.
        game.rootView.findViewById(R.id.audience_life_line_box).performClick();
        // isShown is true only when the graph and every ancestor are visible.
        assertTrue(game.lifelineContainer.findViewById(R.id.graph_view).isShown());
        // Walking away after one level has been passed.
        game.rootView.findViewById(R.id.walk_box).performClick();
        ScoreDao_Impl scores = (ScoreDao_Impl) AppDB.getDatabase().getScoreDao();
        Screens.waitFor(() -> scores.findScore("Millionaire Game", "English Language") != null && scores.findScore("Millionaire Game", "English Language").score > 0);
        // The passed level's prize is 100, and percent is asserted as 1/15, about 0.0667.
        assertEquals(100.0, scores.findScore("Millionaire Game", "English Language").score, 0);
        assertEquals(1 / 15.0, scores.findScore("Millionaire Game", "English Language").percent, 1e-9);
    }
}
