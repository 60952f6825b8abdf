/*
 * Builds the home category picker: onCreateView inflates the layout, and setupGui wires each
 * category and ecosystem tile to the navigator inherited from the base class, using a fixed
 * numeric id per tile. The marine tile is the only conditional case. Whether the data hub holds
 * children and animals for id 4 is checked when the view is built. If it does not, the tile is
 * dimmed and a tap only shows a coming-soon snackbar. setTitleAndColorTheme sets up the host's
 * footer, toolbar, title, navigation selection and status bar from the hub's default colour pair.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentCategorySelection extends ColorChangingBaseFragment {

    public FragmentCategorySelection() {

    }

    /**
     * Factory alongside the empty public constructor, which Android needs to recreate the
     * fragment; no arguments are set, so all data comes from DataHub at view time.
     */
    public static FragmentCategorySelection newInstance() {
        FragmentCategorySelection fragment = new FragmentCategorySelection();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_category_selection2, container, false);

        // Listeners are attached on every inflation, so a recreated view is wired again.
        setupGui(currentView);

        return currentView;
    }

    private void setupGui(View view) {

        // Every category tile passes false as the second argument; only the id differs between
        // tiles.
        view.findViewById(R.id.linearLayout_cat_insects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToCategory(7, false);
            }
        });
        view.findViewById(R.id.linearLayout_cat_reptiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToCategory(5, false);
            }
        });
        view.findViewById(R.id.linearLayout_cat_birds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToCategory(3, false);
            }
        });
        view.findViewById(R.id.linearLayout_cat_mammals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToCategory(6, false);
            }
        });
        view.findViewById(R.id.linearLayout_cat_flora).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToCategory(2, false);
            }
        });

        // Ecosystem tiles use a separate navigator method with its own set of ids.
        view.findViewById(R.id.ly_ecosystem_terrestrial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToEcosystem(2);
            }
        });
        view.findViewById(R.id.ly_ecosystem_marine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToEcosystem(1);
            }
        });

        // Declared final so the anonymous listener can read it; it is fixed when the view is
        // built, so data that arrives later does not enable the tile until the view is inflated
        // again.
        final boolean enableMarineCategory = marineKingdomHasChildren();
        View cat_marine = view.findViewById(R.id.linearLayout_cat_marine);
        cat_marine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableMarineCategory) {
                    mNavigator.navigateToCategory(4, false);
                } else {

                    // A disabled tile stays clickable but only shows the snackbar instead of
                    // navigating.
                    mHost.snack(getString(R.string.message_coming_soon));
                }
            }
        });
        // Dims the tile to 30% opacity, the visual side of the disabled state.
        if (!marineKingdomHasChildren()) {
            cat_marine.setAlpha(0.3f);
        }

        // Lets the host attach its language switching to buttons inside this layout.
        mHost.setupLanguageButtons(view);

    }

    /**
     * True only when id 4 has at least one child and a non-zero animal count; for example, 3
     * children with 0 animals gives false, so either zero disables the tile.
     */
    private boolean marineKingdomHasChildren() {
        return !(DataHub.get().getKingdomChildren(4).size() == 0 ||
                DataHub.get().getAnimalCount(4) == 0);
    }

    @Override
    public void setTitleAndColorTheme() {

        // first and second feed both the footer and the toolbar; second also becomes the status
        // bar colour.
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        mHost.initToolbar(
                false, // menu
                false, // search
                true, // logo
                false, // close
                false, // back
                false, // cats
                false, // language, allowed for subfragments
                null,
                null,
                defaultColors.first,
                defaultColors.second
        );
        // The title is cleared here because the toolbar's third flag (logo) is the only one turned
        // on.
        mHost.setTitle("", null);

        mHost.setSelectedInNavigationView(R.id.navItem_home);


        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }
}
