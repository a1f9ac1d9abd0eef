/*
 * Pager adapter whose pages are two views the activity already holds rather than views built per
 * position; the pager adds them to and removes them from its container as it pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.gallatec.qualera.SchoolAdviserActivity;

/**
 * The school adviser's two pages: the choices (page 1) and the schools found (page 2).
 */
public final class AdviserPagerAdapter extends PagerAdapter {
    public final SchoolAdviserActivity activity;

    public AdviserPagerAdapter(SchoolAdviserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 0 gives the second page.
        View page = position == 0 ? activity.page1View : activity.page2View;
        // A page still attached is not added again, since adding a view that already has a parent
        // throws.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page views serve as their own keys, so an identity comparison is enough.
        return view == object;
    }
}
