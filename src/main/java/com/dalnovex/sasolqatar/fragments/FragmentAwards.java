/*
 * Shows a fixed awards page with three tappable containers; each one opens the detail screen for
 * award 1, 2 or 3 through the navigator. In an Arabic locale, the arrow views are mirrored before
 * the click listeners are attached. setTitleAndColorTheme sets the host footer, toolbar, title and
 * selected navigation item using the default color pair.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

import java.util.ArrayList;

public class FragmentAwards extends ColorChangingBaseFragment
{
    public static FragmentAwards newInstance()
    {
        return new FragmentAwards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_awards, container, false);
        if (App.get().isArabicLocale())
        {
            ArrayList<View> arrowViews = new ArrayList<>();
            // Arrows are found through their content description "arrow next", so a view that
            // should flip needs that description in the layout. A scaleX of -1 mirrors each one
            // horizontally.
            view.findViewsWithText(arrowViews, "arrow next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View arrow : arrowViews)
                arrow.setScaleX(-1);
        }
        // The ids passed here match the cases in FragmentAwardDetail, which maps 1, 2 and any
        // other value to three title and content string pairs.
        view.findViewById(R.id.linearLayout_containerAward1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateToAwardDetail(1);
            }
        });
        view.findViewById(R.id.linearLayout_containerAward2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateToAwardDetail(2);
            }
        });
        view.findViewById(R.id.linearLayout_containerAward3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateToAwardDetail(3);
            }
        });
        return view;
    }

    @Override
    protected void setTitleAndColorTheme()
    {
        Resources res = getResources();
        Pair<Integer, Integer> themeColors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, themeColors.first, themeColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, themeColors.first, themeColors.second);
        mHost.setTitle(res.getString(R.string.menuItem_Awards), null);
        mHost.setSelectedInNavigationView(R.id.navItem_awards);
        // The status bar is tinted only on API 21 and later, using the same second color as the
        // footer and toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(themeColors.second);
    }
}
