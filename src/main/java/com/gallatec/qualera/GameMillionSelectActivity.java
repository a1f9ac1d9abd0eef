/*
 * Lets the player choose a subject for the millionaire game. A new LifelineState supplies the
 * subject list for the spinner. Selections go to ItemSelectListener with code 7 and the play
 * button to ClickDispatchListener with code 17. It shares its select layout with the fame selector
 * and differs from it only in the data source, the toolbar title and these codes.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.gallatec.examsprep.bece.R;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ClickDispatchListener;
import unnamed.ItemSelectListener;
import unnamed.LifelineState;

public class GameMillionSelectActivity extends BaseActivity2
{
    public LifelineState millionData;
    public Spinner subjectSpinner;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_million_select);
        setupToolbarWithBack(getString(R.string.educatioal_game_title) + " / " + getString(R.string.millionaire));
        // millionData must exist before the adapter is built, because the spinner's items come
        // from its subjects list.
        millionData = new LifelineState();

        subjectSpinner = (Spinner) findViewById(R.id.subjects);
        ArrayAdapter adapter = AppUtils.createSpinnerAdapter(this, millionData.subjects, true);
        subjectSpinner.setOnItemSelectedListener(new ItemSelectListener(this, (byte) 7));
        subjectSpinner.setAdapter(adapter);
        Button selectButton = (Button) findViewById(R.id.play);

        selectButton.setOnClickListener(new ClickDispatchListener(this, (byte) 17));
    }

    @Override
    public final String getScreenName()
    {
        return "game_million_select";
    }
}
