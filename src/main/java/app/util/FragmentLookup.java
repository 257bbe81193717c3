/*
 * Reads the view pager's current index and returns the adapter's live fragment for it, or null
 * when the pager holds no fragment there.
 */
package app.util;

import androidx.fragment.app.Fragment;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.mobile.helpers.views.pager.TabPagerAdapter;

/**
 * Finds the fragment of the pager's current page.
 */
public class FragmentLookup {

    public static Fragment find(MainActivity activity, TabPagerAdapter pagerAdapter) {
        return pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
    }
}
