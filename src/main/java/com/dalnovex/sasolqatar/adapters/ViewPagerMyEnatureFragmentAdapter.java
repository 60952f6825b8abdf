/*
 * Three tabs of the user's own lists, with titles from TITLES and pages from getItem by position.
 * The state adapter builds a new fragment each time a page is needed and may drop pages that are
 * off screen.
 */
package com.dalnovex.sasolqatar.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.fragments.FragmentFavourites;
import com.dalnovex.sasolqatar.fragments.FragmentMyList;
import com.dalnovex.sasolqatar.fragments.FragmentMyNotes;

/**
 * Tabs of the user's own lists: favourites, shared photos and notes.
 */
public class ViewPagerMyEnatureFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * The order must match getItem: favourites, my list, notes. getCount is its length.
     */
    private static final int[] TITLES = {R.string.tab_favourites, R.string.tab_my_list, R.string.tab_notes};

    private final Activity mActivity;

    public ViewPagerMyEnatureFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentFavourites.newInstance();
            case 1:
                return FragmentMyList.newInstance();
            // Position 2, the last tab, gives the notes page.
            default:
                return FragmentMyNotes.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getString(TITLES[position]);
    }
}
