/*
 * Lists the child kingdoms of one kingdom. The kingdom id comes from the arguments or from saved
 * state and is resolved in onCreate. Row taps open the chosen category with the app's ecosystem
 * flag, while icon taps open type detail. The adapter is registered as the host's searchable
 * adapter in setupGui and unregistered in onDestroyView.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.IntermediateKingdomAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.Utils;
import com.dalnovex.sasolqatar.models.Kingdom;

public class FragmentIntermediateCategory extends ColorChangingBaseFragment {

    /**
     * Key shared by the arguments bundle and the saved-state bundle.
     */
    private static final String KINGDOM_ID = "kingodmid";
    public static final int SPAN_COUNT = 3;
    private int mKingdomId;
    private Kingdom mKingdom;

    private IntermediateKingdomAdapter mAdapter;

    public static FragmentIntermediateCategory newInstance(int kingdomId) {
        FragmentIntermediateCategory f = new FragmentIntermediateCategory();
        Bundle b = new Bundle();
        b.putInt(KINGDOM_ID, kingdomId);
        f.setArguments(b);
        return f;
    }

    public FragmentIntermediateCategory() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any soft keyboard left open by the host's search so it doesn't remain over the
        // next screen.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Saved state takes precedence over arguments; onSaveInstanceState writes the same key.
        if (savedInstanceState != null) {
            mKingdomId = savedInstanceState.getInt(KINGDOM_ID);
        }
        else {
            mKingdomId = b.getInt(KINGDOM_ID);
        }
        // The lookup may yield null; setTitleAndColorTheme checks for that before using it.
        mKingdom = DataHub.get().getKingdom(mKingdomId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);
        setupGui(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in setupGui, so host searches no longer reach this adapter.
        mHost.removeSearchableAdapter(mAdapter);
    }

    private void setupGui(View viewParam) {
        RecyclerView rv = (RecyclerView) viewParam.findViewById(R.id.recyclerView_fullscreen);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The rows are the children DataHub reports for mKingdomId.
        mAdapter = new IntermediateKingdomAdapter(DataHub.get().getKingdomChildren(mKingdomId), getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, int position) {
                // Only the position and the app-wide ecosystem flag are passed; the navigator
                // resolves what the position refers to.
                mNavigator.navigateToCategory(position, App.get().isFromEcosystem());
            }
        });

        mAdapter.setOnCategoryIconClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int pos) {
                // Icon taps go to type detail, not to the category list that row taps open.
                mNavigator.navigateToTypeDetail(pos);
            }
        });
        rv.setAdapter(mAdapter);

        mHost.setSearchableAdapter(mAdapter);
    }

    @Override
    protected void setTitleAndColorTheme() {
        Pair<Integer, Integer> colors = DataHub.get().getThemeColors(mKingdomId);
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, true, false, false, false, null, null, colors.first, colors.second);

        // When mKingdom is null the title is left unchanged and only logged; theming and the
        // status bar still apply.
        if (mKingdom != null)
            mHost.setTitle(mKingdom.getName(), DataHub.get().getKingdomIcon(mKingdomId));
        else Log.d("QATARAPP", "how the fuck are you null?");

        mHost.setTitleTapNavigation();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KINGDOM_ID, mKingdomId);
    }
}
