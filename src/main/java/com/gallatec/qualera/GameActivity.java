/*
 * Builds the educational games menu: for each game it inflates one option row showing an icon and
 * a heading, and attaches a click listener that receives this activity, the whole headings array,
 * the row's position and a byte. The headings and images arrays are parallel, so index i pairs the
 * i-th heading with the i-th icon.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

import unnamed.BaseActivity2;
import unnamed.IndexedClickListener;

public class GameActivity extends BaseActivity2
{
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game);
        setupToolbarWithBack(getString(R.string.educatioal_game_title));

        LinearLayout root = (LinearLayout) findViewById(R.id.item_container);
        int[] headings = new int[]{R.string.map, R.string.millionaire, R.string.fame};
        int[] images = new int[]{R.drawable.world_map, R.drawable.ic_money, R.drawable.ic_stars};

        LayoutInflater inflater = LayoutInflater.from(this);

        // The bound of 3 matches the length of both arrays, so adding a game means extending
        // headings and images together and raising this bound with them.
        for(int i = 0; i < 3; i++)
        {
            // Passing root with attachToRoot false gives the row layout params from the container,
            // while the addView call below does the actual attach.
            View entry = inflater.inflate(R.layout.game_option, root, false);
            ImageView image = (ImageView) entry.findViewById(R.id.icon_box);
            TextView heading = (TextView) entry.findViewById(R.id.title_box);
            image.setImageResource(images[i]);
            heading.setText(headings[i]);
            root.addView(entry);
            entry.setOnClickListener(new IndexedClickListener(this, headings, i, (byte) 1));
        }
    }

    @Override
    public final String getScreenName()
    {
        return "game";
    }
}
