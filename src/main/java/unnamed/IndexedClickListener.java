/*
 * Click handler for a row of the games screen that opens one of three select screens, picked only
 * by the row index it was built with. The stored kind and headings are kept but not read when the
 * click is handled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallatec.qualera.GameActivity;
import com.gallatec.qualera.GameFameSelectActivity;
import com.gallatec.qualera.GameMapSelectActivity;
import com.gallatec.qualera.GameMillionSelectActivity;

/**
 * A row of the games screen: the row's index in the headings (map, millionaire, fame) picks the
 * game whose select screen opens.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final byte kind;
    public final GameActivity activity;
    public final int[] headings;
    public final int index;

    public IndexedClickListener(GameActivity activity, int[] headings, int index, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.headings = headings;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Class screen;
        switch (index) {
            case 0:
                screen = GameMapSelectActivity.class;
                break;
            case 1:
                screen = GameMillionSelectActivity.class;
                break;
            // Any index other than 0 or 1, negatives included, opens the fame select screen.
            default:
                screen = GameFameSelectActivity.class;
                break;
        }
        // An explicit intent naming the screen's class, started from the held activity.
        activity.startActivity(new Intent(activity, screen));
    }
}
