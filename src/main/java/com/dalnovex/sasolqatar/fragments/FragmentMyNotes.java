/*
 * Shows the user's notes as a list backed by a CursorLoader that queries the notes content URI.
 * The loader callbacks swap each new cursor into the adapter, and an adapter observer switches
 * between the list and an empty-state label. Tapping a row hands its position to the navigator,
 * and a long press opens a delete confirmation dialog for that position. The adapter must exist
 * before the loader starts, because onLoadFinished writes straight into mAdapter.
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
import com.dalnovex.sasolqatar.adapters.NoteCursorAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.db.MyENatureContentProvider;

public class FragmentMyNotes extends SimpleBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private NoteCursorAdapter mAdapter;
    private TextView mEmptyView;

    /**
     * Key for this fragment's single loader in the LoaderManager; initLoader reconnects to an
     * existing loader with the same id instead of starting a new query.
     */
    private final static int NOTES_LOADER_ID = 2985;

    public static FragmentMyNotes newInstance() {
        FragmentMyNotes result = new FragmentMyNotes();

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        mEmptyView = (TextView) view.findViewById(R.id.empty_list_view);
        mEmptyView.setText(R.string.empty_list_notes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no cursor, so the list is empty until the loader delivers its first result.
        mAdapter = new NoteCursorAdapter(null, getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the adapter position is passed, together with -1, and not a note id read
                // from the cursor.
                mNavigator.navigateToAddNote(-1, position);

            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showDeleteDialog(position);
            }
        });

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                // Only the whole-data onChanged notification is handled, so range notifications
                // from the adapter leave the visibility of both views unchanged.
                boolean recyclerViewEmpty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(recyclerViewEmpty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(recyclerViewEmpty ? View.GONE : View.VISIBLE);
            }
        });


        // after initializing the adapter, init loader (it "calls" adapter, so its reference must be valid)
        getLoaderManager().initLoader(NOTES_LOADER_ID, null, this);

        recyclerView.setAdapter(mAdapter);

        return view;
    }

    private void showDeleteDialog(int position) {
        // The dialog receives the row position and this fragment's class rather than a note
        // object.
        FragmentDialogConfirmDelete dialog = FragmentDialogConfirmDelete.newInstance(position, FragmentMyNotes.class);
        dialog.show(getFragmentManager(), "DIALOG!");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Null projection, selection, arguments and sort order ask the provider for every column
        // of every note in its default order.
        return new CursorLoader(getActivity(),
                MyENatureContentProvider.NOTES_URI,
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Called on the first load and again whenever the loader re-queries, so the list follows
        // changes to the notes data.
        mAdapter.changeCursor(data);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference when the loader resets, since the loader's cursor must not
        // be used after that.
        mAdapter.changeCursor(null);
    }


}
