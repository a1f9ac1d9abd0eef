/*
 * Hosts the map game in full screen. It sets the immersive flags before inflating the layout, then
 * adds a MapGameFragment with an empty argument bundle under the tag "mpgm". Unlike the fame and
 * millionaire hosts, it reads nothing from the launching Intent, so the fragment gets no subject.
 */
package com.gallatec.qualera;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;
import unnamed.MapGameFragment;

public class GameMapActivity extends BaseActivity2
{
    public MapGameFragment mapFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // As in the other game hosts, the system UI flags are applied before super.onCreate so the
        // layout is inflated into a window that is already full screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_map_main);

        mapFragment = new MapGameFragment();
        Bundle args = new Bundle();
        mapFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(R.id.main_fragment, mapFragment, "mpgm");
        transaction.commit();
    }

    @Override
    public final String getScreenName()
    {
        return "game_map_main";
    }
}
