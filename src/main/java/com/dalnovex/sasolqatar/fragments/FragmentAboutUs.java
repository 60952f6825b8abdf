/*
 * Static About Us page. onCreateView inflates the layout, mirrors the arrow icons in the Arabic
 * locale, and wires the disclaimer button and four logo rows to the inherited navigator. Each logo
 * row opens a text page with a title and text pair fetched from DataHub at click time.
 * setTitleAndColorTheme, run from the base class's onResume, sets the footer, toolbar, title and
 * drawer selection, and fills mPageTitle, which the click handlers pass on.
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

public class FragmentAboutUs extends ColorChangingBaseFragment {

    private String mPageTitle;

    public static FragmentAboutUs newInstance() {
        FragmentAboutUs frag = new FragmentAboutUs();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        setupGui(view);
        return view;
    }

    private void setupGui(View view) {

        if (App.get().isArabicLocale()) {
            ArrayList<View> views = new ArrayList<>();
            // findViewsWithText matches views whose content description contains this text,
            // ignoring case, so every arrow marked this way is collected.
            view.findViewsWithText(views, "arrow next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View arrow : views) {
                // A scale of -1 mirrors the arrow horizontally so it points the other way in
                // right-to-left layout.
                arrow.setScaleX(-1);
            }
        }

        view.findViewById(R.id.btn_aboutUs_disclaimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToDisclaimer();
            }
        });

        view.findViewById(R.id.linearLayout_AboutUsLogoDalnovex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair<String, String> titleAndText = DataHub.get().getAboutUsDalnovexTitleAndText();
                // mPageTitle is set in onResume, which comes before any click, so the new page
                // gets the About Us title as its parent title.
                mNavigator.navigateToSimpleTextPage(mPageTitle, titleAndText.first, titleAndText.second);
            }
        });
        view.findViewById(R.id.linearLayout_AboutUsLogoFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair<String, String> titleAndText = DataHub.get().getAboutUsFriendsTitleAndText();
                mNavigator.navigateToSimpleTextPage(mPageTitle, titleAndText.first, titleAndText.second);
            }
        });

        view.findViewById(R.id.linearLayout_AboutUsLogoEducationCouncil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair<String, String> titleAndText = DataHub.get().getAboutUsSupremeEducationCouncilTitleAndText();
                mNavigator.navigateToSimpleTextPage(mPageTitle, titleAndText.first, titleAndText.second);
            }
        });

        view.findViewById(R.id.linearLayout_AboutUsQatarMuseum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair<String, String> titleAndText = DataHub.get().getAboutUsQatarMuseumCouncilTitleAndText();
                mNavigator.navigateToSimpleTextPage(mPageTitle, titleAndText.first, titleAndText.second);
            }
        });

    }

    @Override
    public void setTitleAndColorTheme() {
        final Resources resources = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();
        //setup footer
        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        //setup toolbar
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, defaultColors.first, defaultColors.second);

        //setup navigation drawer
        mPageTitle = resources.getString(R.string.menuItem_aboutUs);
        // The title is kept in mPageTitle for the click handlers above.
        mHost.setTitle(mPageTitle, null);
        mHost.setSelectedInNavigationView(R.id.navItem_aboutUs);

        // setStatusBarColor exists only from Lollipop on; on older versions the status bar keeps
        // its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //set status bar color
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }
}
