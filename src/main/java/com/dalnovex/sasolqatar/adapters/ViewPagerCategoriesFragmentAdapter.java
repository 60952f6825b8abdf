/*
 * Supplies the category tabs of a kingdom screen to a ViewPager, pairing each tab position with a
 * title and a fragment. The constructor looks up the kingdom through DataHub. When the kingdom has
 * a nonzero parent, the parent id becomes mBaseKingdomId and chooses the tab layout, while the
 * fragments still receive the original mKingdomId. Base kingdom 4 puts the by-type list first and
 * A-Z second, and every other base kingdom uses the reverse order; the smart filter and the
 * topology follow in both. getPageTitle and getItem use the same switch shape, so the title and
 * the fragment at a position stay matched.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.fragments.FragmentPagerAdvancedFilter;
import com.dalnovex.sasolqatar.fragments.FragmentPagerFilterList;
import com.dalnovex.sasolqatar.fragments.FragmentPagerTopology;
import com.dalnovex.sasolqatar.models.Kingdom;

public class ViewPagerCategoriesFragmentAdapter extends FragmentStatePagerAdapter{
    private static final int PAGE_COUNT_KINGDOM_BIRDS = 4;
    private static final int PAGE_COUNT_KINGDOM_OTHER = 3;
    private final Context mContext;
    private int mKingdomId;
    private int mBaseKingdomId;
    private int mPageCount;

    public ViewPagerCategoriesFragmentAdapter(FragmentManager fm, final Context context, int kingdomId) {
        super(fm);
        mContext = context;
        mKingdomId = kingdomId;
        mBaseKingdomId = kingdomId;

        Kingdom kingdom = DataHub.get().getKingdom(mKingdomId);
        // A missing kingdom, or a parent id of 0, leaves the base id equal to the given id; a
        // kingdom with a parent gets its parent's tab layout.
        if(kingdom!=null && kingdom.getParentKingdomId()!=0){
            mBaseKingdomId = kingdom.getParentKingdomId();
        }

        // The page count is three for every kingdom, so the pager asks only for positions 0 to 2.
        mPageCount = PAGE_COUNT_KINGDOM_OTHER;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Resources resources = mContext.getResources();

        switch (mBaseKingdomId) {
            case 4:
                switch (position) {
                    case 0:
                        return resources.getString(R.string.category_tabs_type_marine);
                    case 1:
                        return resources.getString(R.string.category_tabs_a_z);
                    case 2:
                        return resources.getString(R.string.category_tabs_smart);
                    case 3:
                        return resources.getString(R.string.category_tabs_topology);
                }
                break;
            default:
                switch (position) {
                    case 0:
                        return resources.getString(R.string.category_tabs_a_z);
                    case 1:
                        return resources.getString(R.string.category_tabs_type);
                    case 2:
                        return resources.getString(R.string.category_tabs_smart);
                    case 3:
                        return resources.getString(R.string.category_tabs_topology);
                }
                break;
        }

        // A position that no case matches falls through to a null title.
        return null;
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Filter list category: 0 = A-Z, 1 = by type
        switch (mBaseKingdomId) {
            case 4:
                switch (position) {
                    case 0:
                        // Position 0 here is the by-type list, which matches the first title that
                        // getPageTitle gives for base kingdom 4.
                        return FragmentPagerFilterList.newInstance(mKingdomId, 1);
                    case 1:
                        return FragmentPagerFilterList.newInstance(mKingdomId, 0);
                    case 2:
                        return FragmentPagerAdvancedFilter.newInstance(mKingdomId);
                    case 3:
                        return FragmentPagerTopology.newInstance();
                }
                break;
            default:
                switch (position) {
                    case 0:
                        // Other kingdoms start with the A-Z list, which matches their title order
                        // in getPageTitle.
                        return FragmentPagerFilterList.newInstance(mKingdomId, 0);
                    case 1:
                        return FragmentPagerFilterList.newInstance(mKingdomId, 1);
                    case 2:
                        return FragmentPagerAdvancedFilter.newInstance(mKingdomId);
                    case 3:
                        return FragmentPagerTopology.newInstance();
                }
                break;
        }
        return null;
    }
}
