/*
 * Shows the pages of one kingdom as tabs over a ViewPager, with colors, title and icon taken from
 * DataHub for that kingdom id. onCreate reads the id from arguments or, after recreation, from
 * saved state, and onSaveInstanceState writes it back. setupGui fetches the theme colors that
 * setTitleAndColorTheme later reads, and builds the pages with the child fragment manager. When
 * the user leaves the screen, onPause hides the keyboard and onDestroyView clears the host's
 * search.
 */
package com.dalnovex.sasolqatar.fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.ViewPagerCategoriesFragmentAdapter;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.Utils;

public class FragmentCategory extends ColorChangingBaseFragment {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private int mKingdomId;
    public static final String KINGDOM_ID = "KINGDOM_ID";
    /**
     * This is null until setupGui has run, so setTitleAndColorTheme must only be called after
     * onCreateView.
     */
    private Pair<Integer, Integer> mThemeColors;

    public FragmentCategory()
    {
    }

    public static FragmentCategory newInstance(int kingdomId)
    {
        FragmentCategory fragment = new FragmentCategory();
        Bundle args = new Bundle();
        args.putInt(KINGDOM_ID, kingdomId);
        fragment.setArguments(args);
        return fragment;
    }

    //region ====== Lifecycle ======

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Bundle savedState = (savedInstanceState != null) ? savedInstanceState : args;
        mKingdomId = savedState.getInt(KINGDOM_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        setupGui(view);
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mHost.clearSearch();
    }

    private void setupGui(View view)
    {
        // The color pair is stored in a field because setTitleAndColorTheme reuses it for the
        // footer, toolbar and status bar.
        mThemeColors = DataHub.get().getThemeColors(mKingdomId);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager_categories);
        // The child fragment manager ties the page fragments to this fragment, so they are torn
        // down along with it.
        ViewPagerCategoriesFragmentAdapter adapter = new ViewPagerCategoriesFragmentAdapter(getChildFragmentManager(), getActivity(), mKingdomId);
        mViewPager.setAdapter(adapter);
        // Three pages on each side of the current one stay alive, so swiping between nearby tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // The first color is the normal tab text color and the second is the selected tab's text
        // color.
        mTabLayout.setTabTextColors(mThemeColors.first, mThemeColors.second);
        // The tab setup is posted to the tab layout's message queue rather than run right away
        // during setupGui.
        mTabLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }

    //endregion

    //region ====== GUI ======

    @Override
    public void setTitleAndColorTheme()
    {
        int titleColor = mThemeColors.first;
        int bottomColor = mThemeColors.second;
        String title = DataHub.get().getKingdomName(mKingdomId);
        Drawable icon = DataHub.get().getKingdomIcon(mKingdomId);
        mHost.initFooter(false, false, null, titleColor, bottomColor);
        // Unlike the award and acknowledgement screens, this one passes true as the fourth toolbar
        // flag.
        mHost.initToolbar(false, false, false, true, false, false, false, null, null, titleColor, bottomColor);
        mHost.setTitle(title, icon);
        mHost.setTitleTapNavigation();
        mHost.setSelectedInNavigationView(-1);
        // Only on API 21 and later does the status bar take the kingdom's second color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(bottomColor);
    }

    //endregion

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saving the kingdom id lets onCreate rebuild the same tabs and colors after recreation.
        outState.putInt(KINGDOM_ID, mKingdomId);
    }
}
