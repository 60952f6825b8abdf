/*
 * Binds rows of an animal cursor into filter list items grouped under kingdom headers. Each bind
 * reads the current row into an AnimalListViewModel. It then looks at the row above to choose
 * between a header, for the first row of a run of one top kingdom, and a separator line. That look
 * moves the shared cursor away and back, so reads of the current row must come first or after the
 * move back. Row taps report the animal id and header taps report the top kingdom id, each to its
 * own listener. Filtering is handed to a CursorAnimalFilter built around the constructor's filter.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerViewInterface;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.AnimalListViewModel;

import java.util.LinkedHashMap;

public class FilterCursorAdapterType extends FilterableAnimalRecyclerViewAdapter
        implements FastScrollRecyclerViewInterface {

    /**
     * Receives the animal id from the row container's tag on a tap; while null, taps do nothing.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Receives the top kingdom id from the header's tag on a tap; while null, header taps do
     * nothing.
     */
    private OnItemClickListener mHeaderClickListener;

    private Context mContext;
    private Filter mFilter;
    /**
     * Only picks the header background color, so every header in this list gets the same color
     * whatever its own kingdom.
     */
    private int mKingdomId;

    public FilterCursorAdapterType(Cursor cursor) {
        super(cursor);
    }

    public FilterCursorAdapterType(Cursor cursor, Context context, int kingdomId, Filter filter) {
        super(cursor);
        mContext = context;
        mKingdomId = kingdomId;
        mFilter = filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses this one layout; header and separator are switched per bind instead of
        // using separate layouts.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_animal_filter, parent, false);
        return new AnimalFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {

        AnimalFilterViewHolder viewHolder = (AnimalFilterViewHolder) holder;
        int position = cursor.getPosition();
        AnimalListViewModel animalListViewModel = getAnimalListViewModel(mCursor);
        String topKingdom = animalListViewModel.getTopKingdomName();

        // A row gets a header only when it starts a run of its top kingdom. For rows Birds, Birds,
        // Fish, positions 0 and 2 show headers and position 1 shows a separator. Both branches set
        // both views because a recycled holder keeps its last visibility.
        if (!(sameKingdomAboveMe(topKingdom, position))) {
            viewHolder.separator.setVisibility(View.GONE);
            viewHolder.header.setVisibility(View.VISIBLE);
            viewHolder.header.setBackgroundColor(DataHub.get().getProminentColor(mKingdomId));
            viewHolder.headerText.setText(String.valueOf(topKingdom));
        } else {
            viewHolder.header.setVisibility(View.GONE);
            viewHolder.separator.setVisibility(View.VISIBLE);
        }

        viewHolder.nameLight.setText(animalListViewModel.getScientificName());
        viewHolder.nameNormal.setText(animalListViewModel.getName());
        // The click handlers read these tags back, so every bind must refresh them on recycled
        // holders.
        viewHolder.view.setTag(animalListViewModel.getId());
        viewHolder.header.setTag(animalListViewModel.getTopKingdomId());
        DataHub.get().setAnimalDetailRoundImage(viewHolder.photo, animalListViewModel.getThumbnail());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void setOnHeaderClickListener(OnItemClickListener listener) {
        mHeaderClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemClickListener listener) {

    }

    /**
     * The unqualified name Filter refers to a different type from android.widget.Filter, hence the
     * full name here. A new filter is built on each call.
     */
    @Override
    public android.widget.Filter getFilter() {
        return new CursorAnimalFilter(mFilter);
    }

    @Override
    public void refreshIndexMap(CharSequence filterConstraint) {

    }

    public void refreshIndexMap(Cursor cursor, CharSequence filterConstraint) {

    }

    /**
     * Reads columns 0 to 8 by index, so the query behind the cursor must keep this column order.
     * Column 2 is passed as the second argument and column 1 as the third.
     */
    private AnimalListViewModel getAnimalListViewModel(Cursor cursor) {

        return new AnimalListViewModel(
                cursor.getInt(0),
                cursor.getInt(2),
                cursor.getInt(1),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8)
        );
    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public LinkedHashMap<String, Integer> getMapIndex() {
        return null;
    }

    /**
     * Reads the row above by moving the shared cursor to position - 1, then moves it back so later
     * reads see the current row again. Position 0 has no row above, so it always counts as a new
     * kingdom.
     */
    private boolean sameKingdomAboveMe(String kingdom, int position) {

        if (position == 0) return false;
        mCursor.moveToPosition(position - 1);
        AnimalListViewModel animalListViewModel = getAnimalListViewModel(mCursor);
        boolean ret = animalListViewModel.getTopKingdomName().equals(kingdom);
        mCursor.moveToPosition(position);
        return ret;
    }

    /**
     * Looks up the child views once per holder. The header listener is attached here, and it reads
     * the id from the tag when tapped, so later binds only need to update the tag.
     */
    private class AnimalFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView photo;
        TextView nameNormal;
        TextView nameLight;
        ViewGroup header;
        TextView headerText;
        View separator;
        View view;

        public AnimalFilterViewHolder(View itemView) {
            super(itemView);

            photo = (ImageView) itemView.findViewById(R.id.imgView_filterItemImage);
            nameNormal = (TextView) itemView.findViewById(R.id.txtView_filterItemNormal);
            nameLight = (TextView) itemView.findViewById(R.id.txtView_filterItemPale);

            header = (ViewGroup) itemView.findViewById(R.id.linearLayout_listItemHeader);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mHeaderClickListener != null) {
                        // The tag holds the top kingdom id set during the bind, unboxed here for
                        // the listener.
                        mHeaderClickListener.onItemClick(view, (Integer) view.getTag());
                    }
                }
            });
            headerText = (TextView) itemView.findViewById(R.id.txtView_filterHeaderTextView);
            separator = itemView.findViewById(R.id.view_separator);

            // Row taps are caught on this inner container, whose tag holds the animal id.
            view = itemView.findViewById(R.id.linearLayout_itemFilterContainer);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        }
    }
}
