/*
 * Hosts the millionaire game in full screen, in the same way as the fame host. It reads the
 * "subject" int from the launching Intent and passes it to a new MillionGameFragment, which is
 * added under the tag "mg_main" into main_fragment.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;
import unnamed.MillionGameFragment;

public class GameMillionActivity extends BaseActivity2
{
    public MillionGameFragment millionFragment;
    public int subject = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Immersive sticky mode with the status and navigation bars hidden is set before
        // super.onCreate, so the window is already full screen when its layout is inflated.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_million_main);

        // In this chained call, a launch without extras fails with a NullPointerException, and a
        // missing key gives a subject of 0.
        subject = getIntent().getExtras().getInt("subject");

        millionFragment = new MillionGameFragment();
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        millionFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(R.id.main_fragment, millionFragment, "mg_main");
        transaction.commit();
    }

    @Override
    public final String getScreenName()
    {
        return "game_million_main";
    }
}
