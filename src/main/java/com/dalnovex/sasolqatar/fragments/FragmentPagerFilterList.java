/*
 * Shows one kingdom's animals as either an alphabetical list with a fast-scroll index (category 0)
 * or a list grouped by type (category 1), and narrows it by a search text. Setup picks the adapter
 * and loader ID, registers the adapter with the host, and calls applyFilter. applyFilter stores
 * the text and restarts the loader, onCreateLoader turns the stored text into a query, and
 * onLoadFinished hands the cursor to the adapter. Each load replaces the list of animal IDs in
 * cursor order, and that list is passed with the tapped position when an animal is opened.
 */
package com.dalnovex.sasolqatar.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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
import com.dalnovex.sasolqatar.adapters.FilterCursorAdapterType;
import com.dalnovex.sasolqatar.adapters.FilterableAnimalRecyclerViewAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerView;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerViewItemDecoration;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.util.ArrayList;

/** Lists the animals of a kingdom alphabetically or by type and passes search queries to the list's adapter. */
public class FragmentPagerFilterList extends SimpleBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, Filter {

    /**
     * Distinct IDs that select which query onCreateLoader builds; currentLoaderId holds the one
     * chosen in setup and is reused by every restart.
     */
    private static final int ANIMALS_ALPHABET_LOADER_ID = 42;
    private static final int ANIMALS_TYPE_LOADER_ID = 47;
    public static final String KINGDOM_ID = "KINGDOM_ID";
    public static final String FILTER_CATEGORY = "filt_cat";
    private int currentLoaderId;

    private int mKingdomId;
    private int mFilterCategory;
    private FilterableAnimalRecyclerViewAdapter mAdapter;
    /**
     * Starts empty, so the first name query uses the pattern "%%", which matches every non-null
     * name.
     */
    private CharSequence mConstraint = "";
    //Array for searchable animals adapter. Need this to know which position is which ID (position -> ID)
    private ArrayList<Integer> animalIdOriginList = new ArrayList<>();
    private TextView mEmptyView;

    public FragmentPagerFilterList() {
        // Required empty public constructor
    }

    public static FragmentPagerFilterList newInstance(int kingdom, int filterCategory) {
        FragmentPagerFilterList fragment = new FragmentPagerFilterList();
        Bundle bundle = new Bundle();
        bundle.putInt(KINGDOM_ID, kingdom);
        bundle.putInt(FILTER_CATEGORY, filterCategory);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);

        // Both ints come from newInstance and are read before setupGui, which needs mKingdomId for
        // colors and the query.
        Bundle bundle = getArguments();
        mKingdomId = bundle.getInt(KINGDOM_ID);
        mFilterCategory = bundle.getInt(FILTER_CATEGORY);

        setupGui(view);

        hideShare();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Remove this fragment's adapter from the host's searchable adapters
        mHost.removeSearchableAdapter(mAdapter);
    }

    private void setupGui(View view) {
        //Reference to the top-level rv object
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        // Touches on the wrapper are rewritten to use the screen X with the local Y and then
        // handed straight to the RecyclerView, so a gesture that starts on the wrapper still
        // drives the list.
        view.findViewById(R.id.fast_rv_wrapper).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.setLocation(event.getRawX(),event.getY());
                //send events to the recycler view's onTouchEvent for handling
                return rv.onTouchEvent(event);
            }
        });

        mEmptyView = view.findViewById(R.id.empty_list_view);
        // The empty message is tinted with the kingdom's prominent color, the same color hideShare
        // gives the toolbar.
        mEmptyView.setTextColor(DataHub.get().getProminentColor(mKingdomId));
        mEmptyView.setText(R.string.empty_list_animals);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupRecyclerViewForCategoryAndFilter(rv, mKingdomId, mFilterCategory);
    }

    /** Load the already defined RecyclerView with the proper FilterAdapter based on the kingdom id and filter category passed into the fragment. */
    private void setupRecyclerViewForCategoryAndFilter(RecyclerView recyclerView, final int animalCategory, int filterCategory) {

        // Only 0 and 1 are handled, and one of them must assign mAdapter before the observer and
        // listeners are attached below.
        switch(filterCategory) {
            case 1:
                mAdapter = new FilterCursorAdapterType(null, getActivity(), mKingdomId, this);

                // Tapping a header opens the type detail screen for that header's adapter
                // position.
                mAdapter.setOnHeaderClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        mNavigator.navigateToTypeDetail(position);
                    }
                });

                currentLoaderId = ANIMALS_TYPE_LOADER_ID;
                getLoaderManager().restartLoader(currentLoaderId, null, this);

                break;

            case 0:

                FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(animalCategory, getActivity());

                // This cast only works when the layout's recycler view is a
                // FastScrollRecyclerView.
                final FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView) recyclerView;
                final View rootView = fastScrollRecyclerView.getRootView();
                // The root height is zero until the first layout pass, so setKingdom waits for a
                // global layout and then removes the listener so that it runs only once.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fastScrollRecyclerView.setKingdom(animalCategory, rootView.getHeight());
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                recyclerView.addItemDecoration(decoration);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                mAdapter = new FilterCursorAdapterAZ(null, getActivity(), mKingdomId, this);
                currentLoaderId = ANIMALS_ALPHABET_LOADER_ID;
                getLoaderManager().restartLoader(currentLoaderId, null, this);
                break;

        }

        // Only onChanged is overridden, so the empty message and the list swap visibility on
        // whole-data changes, such as notifyDataSetChanged in applyFilter, and not on item range
        // events.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                boolean empty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);

                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });

        // The position is passed together with animalIdOriginList, which onLoadFinished fills in
        // cursor order, so position n pairs with the ID of the nth loaded row.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                mNavigator.navigateToAnimalDetail(position, animalIdOriginList);
            }
        });

        // Paired with removeSearchableAdapter in onDestroyView, so the host only holds this
        // adapter while the view exists.
        mHost.setSearchableAdapter(mAdapter);
        recyclerView.setAdapter(mAdapter);

        //Load the initial, unfiltered list
        applyFilter("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that newInstance uses for the arguments.
        outState.putInt(KINGDOM_ID, mKingdomId);
        outState.putInt(FILTER_CATEGORY, mFilterCategory);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == ANIMALS_ALPHABET_LOADER_ID) { // Load the kingdom's animals by name

            String[] shallowProjection = new String[]{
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

            // The locale picks the name column used for both searching and sorting; with an Arabic
            // locale that column is Arabic_name.
            String orderBy = App.get().isArabicLocale() ? "Arabic_name" : "English_name";
            // Kingdom, name and scientific name are bound as ? arguments, while the ecosystem
            // clause below is appended to the text itself.
            String selection = "Animal_kingdoms LIKE ? "
                    + "AND " + "(" + orderBy + " LIKE ? OR Scientific_name LIKE ?) ";

            if (App.get().isFromEcosystem())
            {
                // Rows whose Ecosystems is 0 stay included alongside the rows of the selected
                // ecosystem.
                selection += " AND (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ")";
            }


            // Example: kingdom 3 with constraint "fox" gives the arguments "%#3#%", "%fox%" and
            // "%fox%". A row then matches when Animal_kingdoms contains "#3#" and its name or
            // scientific name contains "fox". The # marks keep 3 from matching 13 or 31.
            String categoryAlias = '%' + "#" + mKingdomId + "#" + '%';
            String searchString = '%' + String.valueOf(mConstraint) + '%';
            String[] selectionArgs = { categoryAlias, searchString, searchString };

            // Results come back sorted by the same locale name column that is searched.
            return new CursorLoader(getActivity(), ENatureContentProvider.ANIMALS_URI, shallowProjection, selection, selectionArgs, orderBy);
        }
        else {  // get All animals by Type

            // The type query has no selection. The kingdom and the search text travel as two path
            // segments (kingdom 3 and "fox" append "3" and then "fox"), and the provider behind
            // the URI does the filtering.
            Uri uri = ENatureContentProvider.BIG_JOIN_URI.buildUpon()
                    .appendPath(String.valueOf(mKingdomId))
                    .appendPath(String.valueOf(mConstraint)).build();
            return new CursorLoader(getActivity(), uri, null, null, null, null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        //Use IDs list to set order of dataset
        animalIdOriginList = Utils.getIdsListFromCursor(data);
        // The ID list is rebuilt before the cursor is swapped, so clicks map positions against the
        // rows now shown.
        mAdapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor once the loader's data is no longer valid.
        mAdapter.changeCursor(null);
    }

    @Override
    public void applyFilter(CharSequence constraint) {
        // onCreateLoader reads mConstraint, so it must be set before the restart below.
        mConstraint = constraint;
        // The adapter receives the same text to rebuild its index map.
        mAdapter.refreshIndexMap(constraint);
        getLoaderManager().restartLoader(currentLoaderId, null, this);
        // Notifies at once with the current cursor, which also runs the empty-view observer; the
        // filtered rows arrive later through onLoadFinished.
        mAdapter.notifyDataSetChanged();
    }

    public void hideShare(){
        // Sets up the host toolbar with only the fourth flag true and the kingdom's prominent
        // color in both color slots; onCreateView calls this each time the view is created.
        mHost.initToolbar(false, false, false, true , false, false, false,
                null, null, DataHub.get().getProminentColor(mKingdomId), DataHub.get().getProminentColor(mKingdomId));
    }
}
