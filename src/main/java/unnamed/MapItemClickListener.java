/*
 * Click handler that starts GameMapActivity for one map. The map's position goes in the int extra
 * "map" and the mode string in "mode". The chooser activity it holds serves both as the intent's
 * context and as the activity that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallatec.qualera.GameMapActivity;
import com.gallatec.qualera.GameMapSelectActivity;

/** A mode tile of the map game's chooser: opens that map (its position) in that mode. */
public final class MapItemClickListener implements View.OnClickListener {
    public final GameMapSelectActivity activity;
    public final int position;
    public final String mode;

    public MapItemClickListener(GameMapSelectActivity activity, int position, String mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GameMapActivity.class);
        intent.putExtra("map", position);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }
}
