package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gallatec.examsprep.bece.R;

/**
 * The start screen's drawer toggle in the toolbar; it keeps the drawer it opens and closes.
 */
public final class DrawerHolder extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;

    public DrawerHolder(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout = drawerLayout;
    }
}
