/*
 * Contract for a view showing one menu item: context, icon, visibility, title and sub-item
 * binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface MenuItemView {
    Context getContext2();

    Drawable getIcon();

    boolean isVisible();

    void setSubMenuItem(Drawable subMenuItem, int index);

    void setTitleRes(int resId);
}
