package app.util;

import androidx.fragment.app.Fragment;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.mobile.helpers.views.pager.SessionKey;

/**
 * Finds the fragment of the pager's current page, and builds strings for the parcel creators.
 */
public class FragmentLookup {

    public static Fragment find(MainActivity activity, SessionKey pagerAdapter) {
        return pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
    }

    public static String concat(int capacity, String text, Object value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
