/*
 * Lists the animals of one kingdom alphabetically from a cursor. A coloured letter header appears
 * above the first animal of each starting letter, and a separator appears between animals that
 * share a letter. It also serves a fast-scroll index: a map from each first letter to the position
 * where that letter first appears. The map is fetched from DataHub for the kingdom and rebuilt by
 * refreshIndexMap. Searching goes through getFilter, which wraps the Filter passed to the
 * constructor, so the caller does the requery. Calling refreshIndexMap with the same constraint
 * keeps the index matched to the filtered rows.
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
import com.dalnovex.sasolqatar.models.Animal;

import java.util.LinkedHashMap;

public class FilterCursorAdapterAZ extends FilterableAnimalRecyclerViewAdapter implements FastScrollRecyclerViewInterface
{


    private Context mContext;
    private Filter mFilter;
    private OnItemClickListener mItemClickListener;

    /**
     * Kept so that refreshIndexMap can rebuild the index for the same kingdom.
     */
    private int mKingdomId;
    /**
     * Looked up once here, so every header of this adapter uses the same colour.
     */
    private int mProminentColor;


    /**
     * A LinkedHashMap keeps its keys in the order DataHub inserted them, which is the order the
     * fast scroller gets the letters in.
     */
    LinkedHashMap<String, Integer> mFirstLettersMap;


    public FilterCursorAdapterAZ(Cursor cursor, Context context, int kingdomId, Filter filter)
    {
        super(cursor);
        mFilter = filter;
        mContext = context;
        mKingdomId = kingdomId;
        mProminentColor = DataHub.get().getProminentColor(kingdomId);
        mFirstLettersMap = DataHub.get().getFirstLettersAndIndexOfFirstOccuranceForAnimalsInKingdomMap(mKingdomId, "");

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor)
    {
        AnimalFilterViewHolder animalFilterViewHolder = (AnimalFilterViewHolder) holder;
        Animal a = Animal.objectifyFromCursor(cursor);

        // This cursor position is the row compared with the row above. Example for Bat, Bear, Cat:
        // row 0 has nothing above and shows header "B"; row 1 matches the "B" above and shows only
        // a separator; row 2 differs and shows header "C".
        int position = cursor.getPosition();

        // Set the header text
        char firstChar = a.getFirstLetterInName();

        // Set first item inheader
        if ( !sameLetterAboveMe(firstChar, position) )
        {

            animalFilterViewHolder.separator.setVisibility(View.GONE);

            animalFilterViewHolder.header.setVisibility(View.VISIBLE);
            animalFilterViewHolder.header.setBackgroundColor(mProminentColor);
            String header = String.valueOf(firstChar);
            animalFilterViewHolder.headerText.setText(header);
        }
        else
        {
            // The header must be hidden explicitly, because a recycled holder may still be showing
            // one from another row.
            animalFilterViewHolder.header.setVisibility(View.GONE);

            animalFilterViewHolder.separator.setVisibility(View.VISIBLE);
        }

        animalFilterViewHolder.nameLight.setText(a.getScientificName());
        animalFilterViewHolder.nameNormal.setText(a.getName());
        animalFilterViewHolder.view.setTag(R.id.animal_id, a.getId());


        // set image view
        DataHub.get().setAnimalDetailRoundImage(animalFilterViewHolder.photo, a.getThumbnail());


    }

    private boolean sameLetterAboveMe(char firstLetter, int position)
    {
        if ( position == 0 ) return false;
        // Moves the adapter's mCursor to the previous row to read its first letter, then back to
        // position, so later reads of mCursor still see the row being bound.
        mCursor.moveToPosition(position - 1);
        Animal a = Animal.objectifyFromCursor(mCursor);
        char firstLetterAbove = a.getFirstLetterInName();
        boolean result = firstLetterAbove == firstLetter;

        mCursor.moveToPosition(position); // return cursor to its place

        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        View listItem = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_animal_filter, parent, false);
        return new AnimalFilterViewHolder(listItem);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemClickListener itemClickListener)
    {

    }

    @Override
    public android.widget.Filter getFilter()
    {
        // Each call makes a new CursorAnimalFilter, and every one passes its constraint to the
        // same mFilter.
        return new CursorAnimalFilter(mFilter);
    }

    @Override
    public LinkedHashMap<String, Integer> getMapIndex()
    {
        return mFirstLettersMap;
    }

    @Override
    public void setOnHeaderClickListener(OnItemClickListener itemClickListener)
    {

    }


    @Override
    public void refreshIndexMap(CharSequence constraint)
    {
        // Replaces the map for the given constraint, so fast-scroll positions follow the filtered
        // list rather than the whole kingdom.
        mFirstLettersMap = DataHub.get().getFirstLettersAndIndexOfFirstOccuranceForAnimalsInKingdomMap(mKingdomId, constraint);
    }

    // Holder of the items...
    private class AnimalFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        ImageView photo;
        TextView nameNormal;
        TextView nameLight;
        ViewGroup header;
        TextView headerText;
        View separator;

        View view;

        public AnimalFilterViewHolder(View itemView)
        {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imgView_filterItemImage);
            nameNormal = (TextView) itemView.findViewById(R.id.txtView_filterItemNormal);
            nameLight = (TextView) itemView.findViewById(R.id.txtView_filterItemPale);
            header = (ViewGroup) itemView.findViewById(R.id.linearLayout_listItemHeader);
            headerText = (TextView) itemView.findViewById(R.id.txtView_filterHeaderTextView);
            separator = itemView.findViewById(R.id.view_separator);

            View laI = header.findViewById(R.id.imgView_laI);
            // This header image is set INVISIBLE, which hides it but keeps its space in the
            // layout.
            laI.setVisibility(View.INVISIBLE);

            // Clicks are taken on this inner container, not on itemView. onBindViewHolder tags
            // this same view with the animal id, which onClick reads from v.
            view = itemView.findViewById(R.id.linearLayout_itemFilterContainer);
            view.setOnClickListener(this);
        }

        // Set clicks on items
        @Override
        public void onClick(View v)
        {
            if ( mItemClickListener != null )
            {
                mItemClickListener.onItemClick(v, (int) v.getTag(R.id.animal_id));
            }
        }
    }
}
