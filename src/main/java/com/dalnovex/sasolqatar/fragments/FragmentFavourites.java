/*
 * Lists the user's favourite animals from a cursor. `onCreateView` builds the list with an adapter
 * that starts with no cursor and hides or shows an empty-state text on each change. It then
 * restarts a loader whose background work asks `DataHub` for the favourites. When loading ends,
 * the animal ids are pulled from the cursor into a list that item clicks pass to the navigator
 * with the tapped position.
 */
package com.dalnovex.sasolqatar.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.FavouritesCursorAdapter;
import com.dalnovex.sasolqatar.adapters.FilterableAnimalRecyclerViewAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.util.ArrayList;

public class FragmentFavourites extends SimpleBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies this loader within the fragment's `LoaderManager`; `onCreateLoader` ignores the
     * id passed to it.
     */
    private static final int FAVOURITES_LOADER_ID = 4;
    FilterableAnimalRecyclerViewAdapter mAdapter;
    private TextView mEmptyView;
    /**
     * Starts empty, so a click before the first load passes an empty list.
     */
    private ArrayList<Integer> animalIdOriginList = new ArrayList<>();

    public static FragmentFavourites newInstance() {
        return new FragmentFavourites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        mEmptyView = (TextView) view.findViewById(R.id.empty_list_view);
        mEmptyView.setText(R.string.empty_list_favourites);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter begins with a null cursor until `onLoadFinished` supplies one.
        recyclerView.setAdapter(mAdapter = new FavouritesCursorAdapter(null, getActivity()));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes `animalIdOriginList`, which comes from the same cursor the
                // adapter shows.
                mNavigator.navigateToAnimalDetail(position, animalIdOriginList);
            }
        });

        // Only `onChanged` is handled, so other adapter notifications leave the empty view as it
        // is.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                boolean isEmpty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }

        });

        // `restartLoader` drops any loader with this id and starts afresh, so each new view
        // reloads the favourites.
        getLoaderManager().restartLoader(FAVOURITES_LOADER_ID, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Overriding `loadInBackground` replaces the content-resolver query with a direct
        // `DataHub` call on the loader's worker thread.
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                return DataHub.get().getFavourites();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The ids are read before the cursor goes to the adapter, keeping click positions in step
        // with the rows.
        this.animalIdOriginList = Utils.getIdsListFromCursor(cursor);
        mAdapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Clears the adapter's cursor when the loader resets.
        mAdapter.changeCursor(null);
    }
}
