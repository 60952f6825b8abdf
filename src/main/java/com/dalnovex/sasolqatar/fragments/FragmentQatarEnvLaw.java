/*
 * Shows a fixed coming-soon message about Qatar environmental laws in a scrolling text view. When
 * the theme is set, it gives the host the default colors, the screen title and the matching
 * navigation item.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentQatarEnvLaw extends ColorChangingBaseFragment {
    public FragmentQatarEnvLaw() {
        // Required empty public constructor
    }

    /**
     * Static factory that sets no arguments, since the fragment reads none.
     */
    public static FragmentQatarEnvLaw get(){
        FragmentQatarEnvLaw fragmentQatarEnvLaw = new FragmentQatarEnvLaw();
        return fragmentQatarEnvLaw;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scrolling_text_view_fill_parent, container, false);

        TextView txtView = (TextView) view.findViewById(R.id.txtView_scrollingTextFillParent);
        txtView.setText(getString(R.string.message_coming_soon_laws_regulation));

        return view;
    }

    @Override
    public void setTitleAndColorTheme() {
        Resources res = getResources();

        // The pair's first and second colors go to the footer and toolbar. The second also tints
        // the status bar on API 21 and later, where setStatusBarColor is available.
        Pair<Integer, Integer> colorPair = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, colorPair.first, colorPair.second);
        mHost.initToolbar(false, false, false, false, false, false,
                false, null, null, colorPair.first, colorPair.second);

        mHost.setTitle(res.getString(R.string.menuItem_qatarEnvironmentLaw), null);
        mHost.setSelectedInNavigationView(R.id.navItem_qatarEnviromentLaw);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorPair.second);
        }
    }
    }
