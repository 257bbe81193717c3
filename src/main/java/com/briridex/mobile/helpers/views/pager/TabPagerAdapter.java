/*
 * Keeps two views of its pages. The fragments and icons lists are filled in order by addFragment
 * and back getItem and getCount. createdFragments maps each position to the fragment the pager
 * actually created, and drops it when the pager destroys that page.
 */
package com.briridex.mobile.helpers.views.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the main tabs: one list fragment per menu item, with the item's icon. Pages the
 * pager has not created, or has destroyed, have no fragment in getFragment.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index i of fragments and of icons belong to the same tab; addFragment appends to both, so
     * they stay aligned.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> icons = new ArrayList<>();
    public SparseArray<Fragment> createdFragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String icon) {
        fragments.add(fragment);
        icons.add(icon);
    }

    public Fragment getFragment(int position) {
        return createdFragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The pager may return a fragment it already holds rather than the one from getItem, so
        // the instance it returns is the one recorded.
        createdFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super, so getFragment returns null for this position from now on.
        createdFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
