/*
 * Lets the player pick a map location. It loads a DefaultEntry from the map configuration path and
 * fills the locations spinner from that entry's secondary list, with selections handled by
 * ItemSelectListener using code 6. This screen has no play button.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.DefaultEntry;
import unnamed.ItemSelectListener;

public class GameMapSelectActivity extends BaseActivity2
{
    public DefaultEntry locationData;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_map_select);
        setupToolbarWithBack(getString(R.string.educatioal_game_title) + " / " + getString(R.string.map));

        // LeaderboardActivity builds the same entry with byte 25 and reads its tertiary map and
        // subsets to make the "Map Game" category.
        locationData = new DefaultEntry(AppConfig.mapConfigPath, (byte) 25);
        Spinner spinner = (Spinner) findViewById(R.id.locations);
        // secondary is cast to ArrayList for the adapter helper, so DefaultEntry must store an
        // ArrayList there or this line throws ClassCastException.
        ArrayAdapter adapter = AppUtils.createSpinnerAdapter(this, (ArrayList) locationData.secondary, true);
        spinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 6));
        spinner.setAdapter(adapter);
    }

    @Override
    public final String getScreenName()
    {
        return "game_map_select";
    }
}
