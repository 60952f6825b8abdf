/*
 * Lists every award from DataHub in a vertical RecyclerView and opens the detail screen when a row
 * is tapped. The adapter receives the award list once, when the view is created, so awards added
 * later appear only when the view is rebuilt. setTitleAndColorTheme sets the host chrome to the
 * default colors with the awards title and the awards navigation item selected.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.AwardsAdapter_Dynamic;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentAwards_Dynamic extends ColorChangingBaseFragment
{
    public static FragmentAwards_Dynamic newInstance()
    {
        return new FragmentAwards_Dynamic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AwardsAdapter_Dynamic adapter = new AwardsAdapter_Dynamic(getActivity(), DataHub.get().getAllAwards());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The tapped row's position is what navigateToAwardDetail receives as the award
                // id. The detail screen then fetches the award with that number from DataHub.
                mNavigator.navigateToAwardDetail(position);
            }
        });
        return view;
    }

    @Override
    public void setTitleAndColorTheme()
    {
        Resources res = getResources();
        Pair<Integer, Integer> themeColors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, themeColors.first, themeColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, themeColors.first, themeColors.second);
        mHost.setTitle(res.getString(R.string.menuItem_Awards), null);
        mHost.setSelectedInNavigationView(R.id.navItem_awards);
        // The status bar color changes only on API 21 and later, matching the footer and toolbar's
        // second color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(themeColors.second);
    }
}
