/*
 * Tabbed screen whose pages are child fragments supplied by a pager adapter, with a TabLayout
 * bound to the pager. It uses the app's default colours rather than kingdom colours and marks its
 * own entry in the navigation view.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.ViewPagerMyEnatureFragmentAdapter;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentMyEnature extends ColorChangingBaseFragment {

    private ViewPager mViewPager;

    public static FragmentMyEnature newInstance() {
        FragmentMyEnature f = new FragmentMyEnature();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        setupGui(view);
        return view;
    }

    private void setupGui(View viewParam) {

        mViewPager = (ViewPager) viewParam.findViewById(R.id.viewPager_categories);
        // The child fragment manager keeps the pages nested in this fragment's lifecycle rather
        // than the activity's.
        ViewPagerMyEnatureFragmentAdapter adapter = new ViewPagerMyEnatureFragmentAdapter(getChildFragmentManager(),
                getActivity());
        mViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive; with three pages, all stay
        // loaded from any tab.
        mViewPager.setOffscreenPageLimit(2);

        final TabLayout tabLayout = (TabLayout) viewParam.findViewById(R.id.tabLayout);
        // The default pair supplies the normal tab text colour first and the selected colour
        // second.
        tabLayout.setTabTextColors(DataHub.get().getDefaultColors().first, DataHub.get().getDefaultColors().second);
        // Posted to the view's queue, so binding happens after onCreateView returns and the
        // adapter is in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(mViewPager);
            }
        });
    }


    @Override
    protected void setTitleAndColorTheme() {
        Resources res = getResources();

        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, colors.first, colors.second);

        mHost.setTitle(res.getString(R.string.menuItem_myEnature), null);
        // Highlights this screen's own entry in the navigation view.
        mHost.setSelectedInNavigationView(R.id.navItem_myEnature);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }

}
