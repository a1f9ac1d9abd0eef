/*
 * Lets the player pick a subject for the fame game. A new FameGameConfig supplies the subject list
 * that fills the spinner. Spinner selections and the play button are handled by shared listener
 * classes, each given this activity and a byte. The spinner and the config are kept in public
 * fields next to the activity reference that those listeners hold.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.gallatec.examsprep.bece.R;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ClickDispatchListener;
import unnamed.FameGameConfig;
import unnamed.ItemSelectListener;

public class GameFameSelectActivity extends BaseActivity2
{
    public Spinner subjectSpinner;
    public FameGameConfig subjectData;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_million_select);
        setupToolbarWithBack(getString(R.string.educatioal_game_title) + " / " + getString(R.string.fame));

        ImageView imageView = (ImageView) findViewById(R.id.game_banner_box);
        imageView.setImageResource(R.drawable.fame_image);
        subjectData = new FameGameConfig();

        subjectSpinner = (Spinner) findViewById(R.id.subjects);
        ArrayAdapter adapter = AppUtils.createSpinnerAdapter(this, subjectData.subjects, true);
        subjectSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 5));
        subjectSpinner.setAdapter(adapter);
        Button selectButton = (Button) findViewById(R.id.play);

        // GameMillionSelectActivity uses the same ClickDispatchListener class with byte 17, so the
        // byte is the value that differs between the two play buttons.
        selectButton.setOnClickListener(new ClickDispatchListener(this, (byte) 16));
    }

    @Override
    public final String getScreenName()
    {
        return "game_fame_select";
    }
}
