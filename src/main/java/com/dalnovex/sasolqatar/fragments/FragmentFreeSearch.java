/*
 * Free-text search over the animal catalogue. The host's search view calls applyFilter, which
 * stores the text, refreshes the adapter's letter index and restarts a CursorLoader. That loader
 * queries the animals content provider with LIKE against five name columns chosen by locale, and
 * onLoadFinished hands the cursor to the adapter and records the result ids for navigation. The
 * adapter is registered with the host as searchable during setup and unregistered, along with the
 * search override, in onDestroyView.
 */
package com.dalnovex.sasolqatar.fragments;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.Filter;
import com.dalnovex.sasolqatar.adapters.FilterCursorAdapterAZ;
import com.dalnovex.sasolqatar.adapters.FilterableAnimalRecyclerViewAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerView;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerViewItemDecoration;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.util.ArrayList;

public class FragmentFreeSearch extends ColorChangingBaseFragment implements Filter, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Both restartLoader calls use this id, so each new query replaces the previous loader rather
     * than running beside it.
     */
    private static final int FREE_SEARCH_LOADER_ID = 3209;
    // Any id but -1 switches the letter index on; the search has no kingdom of its own.
    private static final int INDEX_WITHOUT_KINGDOM = -13;

    private FilterableAnimalRecyclerViewAdapter mAdapter;
    private TextView mEmptyView;
    private View rootView;

    /**
     * Animal ids in the same order as the current cursor, rebuilt on every load; it stays null
     * until the first load finishes, and the clicked position indexes into it.
     */
    private ArrayList<Integer> animalIdOriginList;

    /**
     * Kept at -1 for this screen and read by the empty-view colour and the scroller decoration.
     */
    private int kingdomId;

    /**
     * Current search text, read by onCreateLoader when it builds the LIKE arguments; an empty
     * string becomes "%%" there.
     */
    private CharSequence mConstraint;

    public static FragmentFreeSearch newInstance() {
        return new FragmentFreeSearch();
    }

    public FragmentFreeSearch() {}

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);
        // Both fields must be set before setupGui, because setupGui reads kingdomId and
        // immediately starts a loader whose onCreateLoader reads mConstraint.
        kingdomId = -1;
        mConstraint = "";
        setupGui(rootView);
        return rootView;
    }

    @Override
    protected void setTitleAndColorTheme() {
        // Uses -1, the same id as kingdomId, so the bars match the rest of the screen.
        Pair<Integer, Integer> colors = DataHub.get().getThemeColors(-1);
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, true, false, false, false, null, null, colors.first, colors.second);

        mHost.setTitle(getString(R.string.title_search), null);
        mHost.setSelectedInNavigationView(-1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }

        // Paired with the false call in onDestroyView, so the back-button override lasts only
        // while this fragment has a view.
        mHost.overrideBackButtonOnSearch(true);
        mHost.openSearchView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here stops the host from pushing search text into an adapter whose views
        // are gone; the search is then cleared.
        mHost.removeSearchableAdapter(mAdapter);
        mHost.clearSearch();

        mHost.overrideBackButtonOnSearch(false);
    }

    private void setupGui(View viewParam) {

        final RecyclerView rv = (RecyclerView) viewParam.findViewById(R.id.recyclerView_fullscreen);

        // Passes touches on the wrapper down to the RecyclerView, keeping the raw x position.
        viewParam.findViewById(R.id.fast_rv_wrapper).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                event.setLocation(event.getRawX(), event.getY());
                return rv.onTouchEvent(event);
            }
        });

        mEmptyView = (TextView) viewParam.findViewById(R.id.empty_list_view);
        mEmptyView.setTextColor(DataHub.get().getProminentColor(kingdomId));
        mEmptyView.setText(R.string.empty_search_results);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        setupRecyclerViewForCategoryAndFilter(rv);
    }

    private void setupRecyclerViewForCategoryAndFilter(final RecyclerView recyclerView) {

        FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(kingdomId, getActivity());
        final FastScrollRecyclerView fastScrollRecyclerView = ((FastScrollRecyclerView)recyclerView);
        // rootView's height is only known after layout, so the index is configured on the first
        // global layout, and the listener then removes itself so this runs once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // set this for AZ list
                fastScrollRecyclerView.setKingdom(INDEX_WITHOUT_KINGDOM, rootView.getHeight());
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        recyclerView.addItemDecoration(decoration);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created without a cursor; data arrives through onLoadFinished, and this fragment is
        // passed in as the Filter.
        mAdapter = new FilterCursorAdapterAZ(null, getActivity(), -1, this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View clickedView, int position) {
                Utils.hideKeyboard(getActivity());
                // The position is resolved through animalIdOriginList, so it relies on the list
                // having been rebuilt from the same cursor the adapter shows.
                mNavigator.navigateToAnimalDetail(position, animalIdOriginList);

            }
        });

        // Runs on every notifyDataSetChanged; for example, when the count is 0 the empty-results
        // text is shown and the list is hidden.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                boolean isEmpty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });

        mHost.setSearchableAdapter(mAdapter);
        recyclerView.setAdapter(mAdapter);

        // A load is started with the current (empty) constraint, then applyFilter immediately
        // stores a fixed placeholder text and restarts the same loader.
        getLoaderManager().restartLoader(FREE_SEARCH_LOADER_ID, null, this);
        applyFilter("noresultspls");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String[] projection = new String[]{
                "_id",
                "English_name",
                "Arabic_name",
                "English_common_name",
                "Arabic_common_name",
                "English_synonym",
                "Arabic_synonym",
                "English_classification",
                "Arabic_classification",
                "Scientific_name",
                "Arabic_scientific_name",
                "Qatar_local_name",
                "English_qatar_local_name",
                "English_type",
                "Arabic_type",
                "English_order",
                "Arabic_order",
                "English_family",
                "Arabic_family",
                "English_status_text",
                "Arabic_status_text",
                "Size",
                "Size_text",
                "English_size_text",
                "Arabic_size_text",
                "Call_sound",
                "English_description",
                "Arabic_description",
                "Thumbnail",
                "Image_gallery",
                "Status",
                "Animal_kingdoms",
                "Habitats",
                "Colors",
                "Sanctuaries",
                "Species",
                "Ecosystems"
        };

        // The locale picks one name column, used both as the first LIKE column and as the sort
        // order.
        String sortBy = App.get().isArabicLocale() ? "Arabic_name" : "English_name";
        // Five LIKE clauses joined with OR, so a row matches if any one of the five
        // locale-specific columns contains the text; each ? is bound in order to whereArgs.
        String freeSearchSelection =  sortBy + " LIKE ? OR " + (App.get().isArabicLocale() ? "Arabic_scientific_name" : "Scientific_name") + " LIKE ? OR " +  (App.get().isArabicLocale() ? "Arabic_synonym" : "English_synonym") + " LIKE ? OR " + (App.get().isArabicLocale() ? "Qatar_local_name" : "English_qatar_local_name") + " LIKE ? OR " + (App.get().isArabicLocale() ? "Arabic_common_name" : "English_common_name") + " LIKE ? ";
        // Wrapping in % makes it a substring match; for example, "fal" becomes "%fal%" and matches
        // any of the five columns containing "fal".
        String[] whereArgs = new String[]{
                "%" + mConstraint + "%",
                "%" + mConstraint + "%",
                "%" + mConstraint + "%",
                "%" + mConstraint + "%",
                "%" + mConstraint + "%",
        };

        return new CursorLoader(getActivity(),
                ENatureContentProvider.ANIMALS_URI,
                projection,
                freeSearchSelection,
                whereArgs,
                sortBy);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // The ids are taken before the cursor swap so the click handler and the adapter see the
        // same row order.
        animalIdOriginList = Utils.getIdsListFromCursor(data);
        mAdapter.changeCursor(data);
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Drops the adapter's reference to the cursor the loader is releasing.
        mAdapter.changeCursor(null);
    }

    @Override
    public void applyFilter(CharSequence constraint) {

        // The constraint must be stored before restartLoader, because the restarted loader's
        // onCreateLoader reads mConstraint to build its arguments.
        mConstraint = constraint;
        mAdapter.refreshIndexMap(mConstraint);
        getLoaderManager().restartLoader(FREE_SEARCH_LOADER_ID, null, this);

        // This triggers the observer right away, updating the empty view before the new query's
        // results arrive.
        mAdapter.notifyDataSetChanged();
    }

}
