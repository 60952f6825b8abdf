/*
 * Built by one of two factories: newInstance stores a filter map and kingdom id,
 * newInstanceForSanctuary a sanctuary id with kingdom id -1. onCreateView picks the query by
 * whether the sanctuary key is present, reads the ids from the cursor for paging, shows the empty
 * message when there are none and hands the cursor to the A–Z adapter. The adapter holds the
 * cursor until onDestroyView swaps in null. Theme colours come from the kingdom id, and the title
 * is the sanctuary's name or the search title.
 */
package com.dalnovex.sasolqatar.fragments;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.FilterCursorAdapterAZ;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A–Z list of the species a smart filter found, or of the species of one sanctuary. A tap opens
 * the species' page, with the list's order for previous and next.
 */
public class FragmentSearchResults extends ColorChangingBaseFragment {

    private static final String FILTERS = "FILTERS";
    private static final String KINGDOM_ID = "KINGDOM_ID";
    /**
     * Its presence alone marks sanctuary mode, in both onCreateView and setTitleAndColorTheme.
     */
    private static final String SANCTUARY_ID = "SANCTUARY_ID";

    /**
     * Assigned in onCreateView and read again for the theme colours.
     */
    private int mKingdomId;
    private FilterCursorAdapterAZ mAdapter;

    public static FragmentSearchResults newInstance(HashMap<String, String> filters, int kingdomId) {
        Bundle args = new Bundle();
        args.putSerializable(FILTERS, filters);
        args.putInt(KINGDOM_ID, kingdomId);
        FragmentSearchResults fragment = new FragmentSearchResults();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSearchResults newInstanceForSanctuary(int sanctuaryId) {
        Bundle args = new Bundle();
        args.putInt(SANCTUARY_ID, sanctuaryId);
        // The sanctuary list has no kingdom, so -1 is stored and passed on to getThemeColors and
        // the adapter.
        args.putInt(KINGDOM_ID, -1);
        FragmentSearchResults fragment = new FragmentSearchResults();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);
        Bundle args = getArguments();
        mKingdomId = args.getInt(KINGDOM_ID);
        // FILTERS is read only when SANCTUARY_ID is absent.
        Cursor cursor = args.containsKey(SANCTUARY_ID)
                ? DataHub.get().getAnimalsInSanctuary(args.getInt(SANCTUARY_ID))
                : DataHub.get().search((HashMap<String, String>) args.getSerializable(FILTERS), mKingdomId);
        // Ids in result order, so the species page steps through the results as listed.
        final ArrayList<Integer> animalIds = Utils.getIdsListFromCursor(cursor);

        TextView emptyView = (TextView) view.findViewById(R.id.empty_list_view);
        emptyView.setText(R.string.empty_search_results);
        // The message shows only when the query found nothing.
        emptyView.setVisibility(animalIds.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FilterCursorAdapterAZ(cursor, getActivity(), mKingdomId, null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int animalId) {
                // Every tap passes the full id list along with the chosen species.
                mNavigator.navigateToAnimalDetail(animalId, animalIds);
            }
        });
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cursor from the adapter when the view is torn down; coming back from the
        // back stack runs onCreateView again and queries afresh.
        mAdapter.changeCursor(null);
    }

    @Override
    protected void setTitleAndColorTheme() {
        // Sanctuary mode has -1 here.
        Pair<Integer, Integer> colors = DataHub.get().getThemeColors(mKingdomId);
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, colors.first, colors.second);
        Bundle args = getArguments();
        // The sanctuary's name in sanctuary mode, otherwise the generic search title.
        mHost.setTitle(args.containsKey(SANCTUARY_ID)
                ? DataHub.get().getSanctuary(args.getInt(SANCTUARY_ID)).getName()
                : getString(R.string.title_search), null);
        // -1 matches no drawer item, so none is checked.
        mHost.setSelectedInNavigationView(-1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }
}
