/*
 * Shows the user's saved list from the second content provider, loaded through a CursorLoader into
 * a cursor adapter. A tap opens the share screen with the item's image, and a long press opens a
 * delete confirmation dialog. An observer switches between the list and an empty message whenever
 * the adapter reports a change.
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
import com.dalnovex.sasolqatar.adapters.MyListCursorAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.MyENatureContentProvider;
import com.dalnovex.sasolqatar.models.MyListItem;

public class FragmentMyList extends SimpleBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Tag under which the delete dialog is shown in the fragment manager.
     */
    public static final String DIALOG_TAG = "DIALOG_TAG_LIST";
    /**
     * Used with initLoader, so an existing loader and its last cursor are reused when the view is
     * recreated.
     */
    private static final int MY_LIST_LOADER_ID = 20;
    private MyListCursorAdapter mAdapter;
    private TextView mEmptyView;

    public static FragmentMyList newInstance() {
        FragmentMyList f = new FragmentMyList();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);

        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);

        mEmptyView = (TextView) view.findViewById(R.id.empty_list_view);
        mEmptyView.setText(R.string.empty_list_my_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts without a cursor; onLoadFinished supplies it.
        mAdapter = new MyListCursorAdapter(null, getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View clickedView, int position) {
                // The same position indexes both the adapter rows and DataHub's list item, so the
                // two must share order.
                MyListItem myListItem = DataHub.get().getMyListItem(position);

                mNavigator.navigateToShareSpeciesPhotoWithDescriptionScreen(myListItem.getImageUri(), position);
            }

        });

        mAdapter.setOnItemLongClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View clickedView, int position) {
                // A long press opens a confirmation dialog instead of deleting straight away.
                showDeleteDialog(position);
            }

        });
        rv.setAdapter(mAdapter);

        // For example, an empty cursor gives a count of 0, which shows the empty-list text and
        // hides the list.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                boolean isEmpty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                rv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });

        getLoaderManager().initLoader(MY_LIST_LOADER_ID, null, this);
        return view;
    }

    private void showDeleteDialog(int pos) {
        // The position and this class are passed so the dialog knows which list and item it
        // confirms.
        FragmentDialogConfirmDelete.newInstance(pos, FragmentMyList.class).show(getFragmentManager(), DIALOG_TAG);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Null projection, selection and sort order request every column of every row, in the
        // provider's default order.
        return new CursorLoader(getActivity(),
                MyENatureContentProvider.MYLIST_URI,
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        mAdapter.changeCursor(data);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Drops the adapter's reference to the cursor the loader is releasing.
        mAdapter.changeCursor(null);

    }
}
