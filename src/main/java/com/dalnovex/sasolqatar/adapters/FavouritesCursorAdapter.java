/*
 * Lists favourite animals from a DataHub cursor in a RecyclerView, binding each row from the
 * cursor record handed to onBindViewHolder. Binding turns the record into an Animal, loads its
 * round thumbnail, tints the heart with the kingdom's prominent colour and tags the row with the
 * animal id. The holder sends taps and long presses to their own listeners, each with that id.
 * Header clicks and index-map refreshes do nothing here, and getFilter returns null.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Animal;

/**
 * Data source: Cursor from the DataHub
 */
public class FavouritesCursorAdapter extends FilterableAnimalRecyclerViewAdapter
{

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemClickListener mOnItemLongClickListener;

    public FavouritesCursorAdapter(Cursor cursor, Context context)
    {
        super(cursor);
        mContext = context;
    }

    @Override
    public void refreshIndexMap(CharSequence charSequence)
    {

    }

    @Override
    public void setOnHeaderClickListener(OnItemClickListener headerClickListener)
    {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor)
    {
        FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;

        // Builds the animal from the cursor's current record.
        Animal a = Animal.objectifyFromCursor(cursor);

        DataHub.get().setAnimalListRoundImage(favouriteViewHolder.photo, a.getThumbnail());
        // The id is stored under the R.id.animal_id key so both click handlers can read it back
        // from whichever holder was recycled onto this row.
        favouriteViewHolder.view.setTag(R.id.animal_id, a.getId());
        favouriteViewHolder.title.setText(a.getName());

        Drawable d = favouriteViewHolder.heart.getDrawable();
        // mutate gives this row its own drawable state, so the colour filter does not spread to
        // other hearts loaded from the same resource. MULTIPLY blends the kingdom colour with the
        // heart's own colours.
        d = d.mutate();
        d.setColorFilter(DataHub.get().getProminentColor(a.getBaseKingdom().getId()), PorterDuff.Mode.MULTIPLY);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View listItem = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_favourite_luca_version, parent, false);
        return new FavouriteViewHolder(listItem);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemClickListener itemClickListener)
    {
        mOnItemLongClickListener = itemClickListener;
    }

    @Override
    public android.widget.Filter getFilter()
    {
        // No android.widget.Filter is offered for favourites.
        return null;
    }

    // Holder of the items...
    private class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {

        ImageView photo;
        TextView title;
        ImageView heart;

        View view;

        public FavouriteViewHolder(View itemView)
        {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imgView_favouriteImage);
            title = (TextView) itemView.findViewById(R.id.txtView_favouriteName);
            heart = (ImageView) itemView.findViewById(R.id.imgView_heart);

            view = itemView;

            // Long Click listener
            itemView.setOnLongClickListener(this);

            // Listener on item
            itemView.setOnClickListener(this);
        }

        // Set clicks on items
        @Override
        public void onClick(View v)
        {
            if ( mItemClickListener != null )
            {
                // Reads the id from the holder's item view, the same view this listener is
                // attached to.
                mItemClickListener.onItemClick(v, (int) view.getTag(R.id.animal_id));
            }
        }

        @Override
        public boolean onLongClick(View v)
        {
            if ( mOnItemLongClickListener != null )
            {
                mOnItemLongClickListener.onItemClick(v, (int) view.getTag(R.id.animal_id));
            }
            // Returning true consumes the long press, so no normal click follows, even when no
            // long-press listener is set.
            return true;
        }
    }
}
