/*
 * Runs with the loaded menu and builds a new TabPagerAdapter every time, which replaces both the
 * activity's adapter field and the view pager's adapter; after that, each tab's title is replaced
 * with an icon view.
 */
package app.player.actions;

import android.widget.ImageView;

import com.briridex.mobile.helpers.views.pager.TabPagerAdapter;

import app.image.ImageScale;
import app.image.ImageSource;
import app.image.loader.ImageLoader;
import app.list.fragment.VideoListFragment;
import app.model.MenuItem;

import java.util.ArrayList;

/**
 * Builds the tabs from the loaded menu: one VideoListFragment per menu item, showing that item's
 * category, in a new pager adapter, and one tab per page with the item's icon.
 */
public class MenuUpdateTask implements Runnable {
    public final ActivityCallback callback;
    public final ArrayList<MenuItem> menu;

    public MenuUpdateTask(ActivityCallback callback, ArrayList<MenuItem> menu) {
        this.callback = callback;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Every run starts with a new adapter, and nothing from an earlier menu is reused.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(callback.activity.getSupportFragmentManager());
        for (MenuItem item : menu) {
            VideoListFragment fragment = new VideoListFragment();
            fragment.contentType = item.category;
            // The icon goes into the adapter's icons list at the page's index, and the tab loop
            // below reads it back by that index.
            pagerAdapter.addFragment(fragment, item.getIcon());
        }
        callback.activity.pagerAdapter = pagerAdapter;
        callback.activity.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so it must come after setAdapter,
        // and the custom views can only be set after it.
        callback.activity.tabLayout.setupWithViewPager(callback.activity.viewPager);
        // Each tab shows only its icon, loaded from the icon URL of the menu item.
        for (int i = 0; i < callback.activity.tabLayout.getTabCount(); i++) {
            ImageView icon = new ImageView(callback.activity);
            // There is one tab per page, so index i matches both the page and its icon; with an
            // empty menu the loop never runs.
            ImageLoader.load(callback.activity, ImageSource.URL, ImageScale.NONE, icon, pagerAdapter.icons.get(i));
            callback.activity.tabLayout.getTabAt(i).setCustomView(icon);
        }
    }
}
