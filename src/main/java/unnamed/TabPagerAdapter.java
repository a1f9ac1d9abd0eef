/*
 * Holds the tabs in two lists that addTab keeps in step, so index i of pages and titles is one
 * tab. The pager reads both lists by position, and only the page on screen is resumed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The activation screen's tabs: pages in the order they were added, each with its tab title.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> pages = new ArrayList<Fragment>();
    public final ArrayList<String> titles = new ArrayList<String>();

    public TabPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addTab(Fragment page, String title) {
        pages.add(page);
        titles.add(title);
    }

    @Override
    public final Fragment getItem(int position) {
        // A position past the added tabs throws, because the list is read directly.
        return pages.get(position);
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
