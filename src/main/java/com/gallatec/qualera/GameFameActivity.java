/*
 * Hosts the fame game in full screen. It reads the chosen subject from the launching Intent and
 * hands it to a new SlideInPanel fragment as an argument under the same "subject" key.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;
import unnamed.SlideInPanel;

public class GameFameActivity extends BaseActivity2
{
    public SlideInPanel mainFragment;
    public int subject = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The flags are set on the decor view before super.onCreate and setContentView, so the
        // window starts in sticky immersive mode with the status and navigation bars hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(bundle);
        // This is the same layout GameMillionActivity uses; both place their fragment in its
        // main_fragment container.
        setContentView(R.layout.activity_game_million_main);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a "subject" int. A Bundle without that key yields 0.
        subject = extras.getInt("subject");

        mainFragment = new SlideInPanel();
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        mainFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        // The fragment is added under the tag "fm_main", and commit only schedules the transaction
        // rather than running it at once.
        transaction.add(R.id.main_fragment, mainFragment, "fm_main");
        transaction.commit();
    }

    @Override
    public final String getScreenName()
    {
        return "game_fame_main";
    }
}
