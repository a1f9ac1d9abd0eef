/*
 * Plain holder for one tab's position, label text and optional custom view, plus the TabLayout and
 * TabView it belongs to.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class Tab {

    public int position;

    public CharSequence text;


    public View customView;

    public TabLayout.TabView tabView;


    public TabLayout parent;

}
