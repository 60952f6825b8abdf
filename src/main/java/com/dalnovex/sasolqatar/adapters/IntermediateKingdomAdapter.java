/*
 * Shows kingdoms sorted by name and narrows them with a case-insensitive substring filter. The
 * constructor sorts the given list in place, and the shown list starts as that same object. Each
 * filter pass builds a new list from the full one and swaps it in when it publishes. Rows reuse
 * the animal filter item layout with its header hidden and a tinted category icon shown. Taps on
 * the row and on the icon send the kingdom id to two separate listeners.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Kingdom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntermediateKingdomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemClickListener mCategoryIconClickListener;
    /**
     * Sorted in place by prepareDataSet, so the caller's list is reordered too. Every filter pass
     * starts from this full list.
     */
    private List<Kingdom> mOriginalDataSet;
    /**
     * Holds what is displayed. It is the same object as mOriginalDataSet until a filter publishes
     * a new list.
     */
    private List<Kingdom> mFilteredDataSet;

    public IntermediateKingdomAdapter(List<Kingdom> dataSet, Context context) {
        mContext = context;
        mOriginalDataSet = dataSet;

        prepareDataSet();
        mFilteredDataSet = mOriginalDataSet;
    }

    /**
     * Sorts with String.compareTo, which compares UTF-16 code units, so capitalised names come
     * before lowercase ones ("Zebra" before "ant").
     */
    public void prepareDataSet() {

        Collections.sort(mOriginalDataSet, new Comparator<Kingdom>() {
            @Override
            public int compare(Kingdom lhs, Kingdom rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_animal_filter, parent, false);
        return new IntermediateKingdomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IntermediateKingdomViewHolder viewHolder = (IntermediateKingdomViewHolder) holder;
        Kingdom kingdom = mFilteredDataSet.get(position);

        viewHolder.nameLight.setText(kingdom.getName());
        viewHolder.nameNormal.setText(kingdom.getName());
        // Both tags hold the kingdom id so each click handler can report it.
        viewHolder.view.setTag(kingdom.getId());
        viewHolder.categoryIcon.setTag(kingdom.getId());
        // mutate() gives this row's drawable its own state, so tinting it does not recolor other
        // icons that share the same drawable. MULTIPLY scales the icon's colors by the kingdom's
        // prominent color.
        viewHolder.categoryIcon.getDrawable().mutate().setColorFilter(
                DataHub.get().getProminentColor(kingdom.getId()), PorterDuff.Mode.MULTIPLY);
        DataHub.get().setPhoto(viewHolder.photo, kingdom.getIcon());

        // Only the first row hides its separator. The holder constructor hides it, so every other
        // row has to turn it back on here.
        View separator = viewHolder.view.findViewById(R.id.view_separator);
        if (position == 0) {
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredDataSet.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnCategoryIconClickListener(OnItemClickListener listener) {
        mCategoryIconClickListener = listener;
    }

    @Override
    public android.widget.Filter getFilter() {

        // Per android.widget.Filter, performFiltering runs on a worker thread and publishResults
        // on the UI thread.
        return new android.widget.Filter() {
            @Override
            protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {

                android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
                List<Kingdom> filteredList = new ArrayList<>();

                for (Kingdom kingdom : mOriginalDataSet) {

                    // Both the name and the constraint are lowercased, so "fish" and "Fish" both
                    // match "Fish". An empty constraint matches every kingdom. A null constraint
                    // throws.
                    if (kingdom.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {

                        filteredList.add(kingdom);
                    }
                }

                // The list is returned as the filter result; publishResults takes it from values.
                results.count = filteredList.size();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
                // Swaps in the filtered list and redraws every row. The original list is
                // untouched, so a shorter constraint can widen the result again.
                mFilteredDataSet = (List<Kingdom>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Turns the shared filter item layout into a kingdom row: the header and separator are hidden
     * and the category icon is shown.
     */
    private class IntermediateKingdomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView photo;
        TextView nameNormal;
        TextView nameLight;
        final ImageView categoryIcon;
        View view;

        public IntermediateKingdomViewHolder(View itemView) {
            super(itemView);

            photo = (ImageView) itemView.findViewById(R.id.imgView_filterItemImage);
            nameNormal = (TextView) itemView.findViewById(R.id.txtView_filterItemNormal);
            nameLight = (TextView) itemView.findViewById(R.id.txtView_filterItemPale);
            itemView.findViewById(R.id.linearLayout_listItemHeader).setVisibility(View.GONE);
            itemView.findViewById(R.id.view_separator).setVisibility(View.GONE);

            categoryIcon = (ImageView) itemView.findViewById(R.id.imgView_intermediateCategoryI);
            categoryIcon.setVisibility(View.VISIBLE);
            categoryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCategoryIconClickListener != null) {
                        // Reports the icon view, not the row, together with the kingdom id from
                        // the icon's tag.
                        mCategoryIconClickListener.onItemClick(categoryIcon, (Integer) view.getTag());
                    }
                }
            });

            // The whole item catches row taps, and its tag holds the kingdom id.
            view = itemView;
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
