/*
 * Runs the challenge screen. onCreate gets a SettingsHolder view model from this activity's
 * ViewModelStore, registers a back-press callback and a toolbar action, and starts a background
 * load when the view model holds no challenge yet. getChallenge and getRound read the challenge
 * and the current round from that view model's settings, so they need onCreate to have set
 * viewModel first. ensureResultPosted uses both to decide whether the current round's submitted
 * result must be loaded and posted before a continuation runs.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.RoundTable;

import unnamed.AppConfig;
import unnamed.BackPressCallback;
import unnamed.BaseActivity2;
import unnamed.Checks;
import unnamed.ClassRef;
import unnamed.ClassroomHelper;
import unnamed.CollectionFactory;
import unnamed.ListShuffler;
import unnamed.ChallengeSubmitHandler;
import unnamed.ClassRefs;
import unnamed.ResultDispatcher;
import unnamed.ResultLoader;
import unnamed.RoundState;
import unnamed.SettingsHolder;
import unnamed.StringUtils;
import unnamed.SubjectList;
import unnamed.TaskRunner;
import unnamed.TypedResultConsumer;
import unnamed.TypedRunnable;
import unnamed.ModelProvider;

public class ChallengeActivity extends BaseActivity2 {
    public static final int DEFAULT_ROUND = 0;

    /**
     * Lives in this activity's ViewModelStore and holds the settings that getChallenge and
     * getRound read.
     */
    public SettingsHolder viewModel;

    public BackPressCallback backCallback;
    
    /**
     * Returns null until a challenge is stored in the settings; onCreate uses that null to decide
     * whether to start loading.
     */
    public final SubjectList getChallenge() {
        return (SubjectList) this.viewModel.settings.subjectList;
    }

    public final int getRound() {
        return this.viewModel.settings.round;
    }

    /**
     * Runs onComplete directly unless the current round's table is submitted but not posted. In
     * that case the stored result is loaded in the background and onComplete goes to
     * ChallengeSubmitHandler instead of running here. A null onComplete is allowed.
     */
    public final void ensureResultPosted(Runnable onComplete) {
        int round = getRound();
        // Rounds count from 1 while the list counts from 0, so round 3 reads index 2; round must
        // be at least 1.
        RoundState resultState = (RoundState) getChallenge().rounds.get(round - 1);
        RoundTable currentRound = resultState.roundTable;

        // A submitted round whose result has not been posted yet is posted before continuing
        if (currentRound.isSubmitted()) {
            if (!currentRound.posted) {
                long resultId = currentRound.resultId;
                ChallengeSubmitHandler manualScoreboardCallback = new ChallengeSubmitHandler(this, round, currentRound, onComplete);
                ResultLoader loadTask = new ResultLoader(resultId);
                TaskRunner.execute(loadTask, new TypedResultConsumer(manualScoreboardCallback, (byte) 0));
                // Returns without running onComplete, because the callback now owns it.
                return;
            }
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    public final void updateToolbar(String title, String subtitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Only a blank title together with a blank subtitle hides the toolbar; title "" with
        // subtitle "Round 2" keeps it visible.
        toolbar.setVisibility(StringUtils.isBlank(title) && StringUtils.isBlank(subtitle) ? View.GONE : View.VISIBLE);
        setTitle(title);
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);

        final String pageTitle = AppConfig.replacePlaceholders("[ExamName] Challenge");
        ModelProvider provider = new ModelProvider(getModelStore(), ClassroomHelper.getDefaultViewModelFactory(this), ClassroomHelper.getDefaultCreationExtras(this));
        ClassRef viewModelClass = ClassRefs.of(SettingsHolder.class);
        String className = viewModelClass.getQualifiedName();
        if (className != null) {
            // The key is a fixed prefix plus the qualified class name, so every lookup in this
            // store asks for the same entry.
            this.viewModel = (SettingsHolder) provider.p(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            FrameLayout fragmentView = (FrameLayout) findViewById(R.id.fragmentView);
            backCallback = new BackPressCallback(this, (byte) 0);

            // Registered with this activity as lifecycle owner, so the callback follows the
            // activity's lifecycle.
            getOnBackPressedDispatcher().addCallback(this, backCallback);
            setupToolbar(pageTitle, new TypedRunnable(this, (byte) 9));

            // Only an empty view model triggers a load; a challenge already held there is reused.
            if (getChallenge() == null) {
                TaskRunner.execute(new CollectionFactory((byte) 0), new ResultDispatcher(this, (byte) 1));
            }
            return;
        }
        // Reached only when the view model class has no qualified name.
        Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.challenge_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.aboutMenu && getChallenge() != null) {
            // Reads the about text straight from the challenge, so the challenge must already be
            // loaded.
            ListShuffler.showDialog(this, ((SubjectList) this.viewModel.settings.subjectList).about, "About Challenge");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "challenge";
    }
}
