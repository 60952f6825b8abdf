/*
 * Reads the species id from its arguments, looks up that species' sanctuaries in DataHub and hands
 * the same list to the map view and to the list adapter, so markers and rows are numbered in one
 * order. The ids are collected in that order and passed with each tap, so the sanctuary page can
 * step through them. The map and rows use the species' kingdom colour, while toolbar, footer and
 * status bar use the default colours.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.adapters.SanctuariesAdapter;
import com.dalnovex.sasolqatar.custom_views.QatarMapWithMarkersView;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.ArrayList;
import java.util.List;

/**
 * The sanctuaries where one species lives: numbered markers on the map of Qatar above the
 * numbered list. A tapped row opens that sanctuary's page.
 */
public class FragmentSanctuaries extends ColorChangingBaseFragment {

    /**
     * Argument key; newInstance stores the id under it and onCreateView reads it back.
     */
    private static final String ANIMAL_ID = "ANIMAL_ID";

    public static FragmentSanctuaries newInstance(int animalId) {
        Bundle args = new Bundle();
        args.putInt(ANIMAL_ID, animalId);
        FragmentSanctuaries fragment = new FragmentSanctuaries();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sanctuaries, container, false);
        int animalId = getArguments().getInt(ANIMAL_ID);
        // Map and rows take the prominent colour of the species' top kingdom.
        int color = DataHub.get().getProminentColor(DataHub.get().getAnimal(animalId).getTopKingdom().getId());
        List<Sanctuary> sanctuaries = DataHub.get().getSanctuaries(animalId);
        // Same order as the list, so previous and next on the sanctuary page follow the rows.
        final ArrayList<Integer> sanctuaryIds = new ArrayList<>();
        for (Sanctuary sanctuary : sanctuaries) {
            sanctuaryIds.add(sanctuary.getId());
        }

        ((QatarMapWithMarkersView) view.findViewById(R.id.qatarMapWithMarkersView)).setup(color, null, sanctuaries);

        SanctuariesAdapter adapter = new SanctuariesAdapter(getActivity(), sanctuaries, color);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int sanctuaryId) {
                // Opens the tapped sanctuary together with all the ids, for paging.
                mNavigator.navigateToSanctuary(sanctuaryId, sanctuaryIds);
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void setTitleAndColorTheme() {
        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();
        // The footer shows the photo-sharing button; all toolbar items are hidden.
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, colors.first, colors.second);
        mHost.setTitle(getString(R.string.menuItem_Sanctuaries), null);
        // -1 matches no drawer item, so none is checked.
        mHost.setSelectedInNavigationView(-1);
        // The status bar colour can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }
}
