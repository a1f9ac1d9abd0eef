package unnamed;

import android.graphics.RectF;

/** One tab of a NiceTabView: its title and where it is drawn. */
public final class TabItem {
    public String title = "";
    public RectF bounds = new RectF();
}
