/*
 * Holds one back-press action, chosen by actionType and applied to target when handleBack runs.
 * Types 0 and 3 first guard an unfinished test or exam fragment, then pop the fragment back stack
 * or finish the activity. Type 1 drives a FragmentManager and type 2 delegates to a
 * BackPressHandler. Any other value closes StartActivity's drawer, or else stops speech and
 * finishes. Only the FragmentManager constructor starts disabled.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.SelectExamActivity;
import com.gallatec.qualera.StartActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressCallback extends OnBackPressedCallback
{

    /**
     * A fresh empty list per instance; being copy-on-write, it can be iterated while entries are
     * added or removed.
     */
    public final CopyOnWriteArrayList callbacks;
    public kotlin.jvm.functions.Function0 fragmentCallback;
    public boolean enabled;
    public byte actionType;
    public Object target;

    @Override
    public final void handleOnBackPressed()
    {
        handleBack();
    }

    public final void handleBack()
    {
        byte byte0 = actionType;
        Object obj = target;
        switch (byte0)
        {
        case 0:
            ChallengeActivity challengeactivity = (ChallengeActivity)obj;
            FragmentManager fragmentmanagercompat1 = challengeactivity.getSupportFragmentManager();
            // If a "Test" fragment exists and has not allowed exit, back only shows its exit
            // prompt, and nothing is popped or finished.
            if (fragmentmanagercompat1.findFragmentByTag("Test") != null)
            {
                ScoreFetcher scorefetcher = (ScoreFetcher)fragmentmanagercompat1.findFragmentByTag("Test");
                if (!scorefetcher.exitAllowed)
                {
                    scorefetcher.exitPrompt.show();
                    return;
                }
            }
            int backStackCount1 = fragmentmanagercompat1.getBackStackEntryCount();
            // An empty back stack finishes the activity; otherwise the top entry is popped
            // asynchronously.
            if (backStackCount1 > 0)
            {
                fragmentmanagercompat1.popBackStack();
                return;
            } else
            {
                challengeactivity.finish();
                return;
            }

        case 1:
            FragmentManager fragmentmanagercompat = (FragmentManager)obj;
            // Pending actions are executed first, so the enabled check below sees their effects.
            fragmentmanagercompat.executePendingTransactions();
            // With entries on the back stack the top one is popped at once; otherwise there is
            // nothing for the manager to undo.
            if (fragmentmanagercompat.getBackStackEntryCount() > 0)
            {
                fragmentmanagercompat.popBackStackImmediate();
                return;
            } else
            {
                return;
            }

        case 2:
            ((BackPressHandler)obj).onBackPressed(this);
            return;

        case 3:
            SelectExamActivity selectexamactivity = (SelectExamActivity)obj;
            FragmentManager fragmentmanagercompat2 = selectexamactivity.getSupportFragmentManager();
            // Same guard as type 0, but for the "PExam" fragment and an AttemptScoreSaver.
            if (fragmentmanagercompat2.findFragmentByTag("PExam") != null)
            {
                AttemptScoreSaver examscoresaver = (AttemptScoreSaver)fragmentmanagercompat2.findFragmentByTag("PExam");
                if (examscoresaver.testStarted && examscoresaver.activeDialog != null)
                {
                    examscoresaver.activeDialog.show();
                    return;
                }
            }
            if (fragmentmanagercompat2.getBackStackEntryCount() > 0)
            {
                fragmentmanagercompat2.popBackStack();
                return;
            } else
            {
                selectexamactivity.finish();
                return;
            }

        default:
            StartActivity startactivity = (StartActivity)obj;
            int i = StartActivity.DEFAULT_VALUE;
            // An open drawer is closed and the activity stays; only with the start drawer closed
            // does back shut speech down and finish.
            if (startactivity.drawerLayout.isDrawerOpen(8388611))
            {
                startactivity.drawerLayout.closeDrawers();
            } else
            {
                // The shared engine in Conversions is stopped, shut down and cleared, and
                // speechReady is reset, so nothing keeps speaking after StartActivity finishes and
                // a later use must create a new engine.
                TextToSpeech texttospeech = Conversions.textToSpeech;
                if (texttospeech != null)
                {
                    texttospeech.stop();
                    Conversions.textToSpeech.shutdown();
                    Conversions.textToSpeech = null;
                }
                Conversions.speechReady = false;
                startactivity.finish();
            }
            return;
        }
    }

    public BackPressCallback(Object obj, byte byte0)
    {
        // Starts enabled; the byte picks which branch of handleBack runs and what type target must
        // have.
        this(true);
        actionType = byte0;
        target = obj;
    }

    public BackPressCallback(FragmentManager fragmentmanagercompat)
    {
        // Starts disabled and is fixed to the FragmentManager branch, type 1.
        this(false);
        actionType = 1;
        target = fragmentmanagercompat;
    }

    public BackPressCallback(boolean flag)
    {
        super(flag);
        enabled = flag;
        callbacks = new CopyOnWriteArrayList();
    }
}
