/*
 * Shows a list of sanctuaries in a RecyclerView, one inflated row per entry, with the row number,
 * name and marker tinted in the color given at construction. onCreateViewHolder inflates the row
 * and builds a SanctuaryViewHolder, which binds its views and makes the whole row clickable.
 * onBindViewHolder fills those views from the list and records the sanctuary id in the holder. A
 * tap then reaches the listener set through setOnItemClickListener with that id, not with the
 * adapter position.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.List;

public class SanctuariesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Sanctuary> mDataSet;
    private OnItemClickListener mOnItemClickListener;
    private int mColor;

    public SanctuariesAdapter(Context context, List<Sanctuary> dataSet, int color) {
        mContext = context;
        mDataSet = dataSet;
        mColor = color;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_sanctuary, parent, false);

        RecyclerView.ViewHolder viewHolder = new SanctuaryViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SanctuaryViewHolder sanctuaryViewHolder = (SanctuaryViewHolder) holder;

        Sanctuary sanctuary = mDataSet.get(position);

        if (sanctuary!=null) {
            sanctuaryViewHolder.id = sanctuary.getId();
            // The addition runs before the string concatenation, so position 0 is shown as "1",
            // not "01".
            sanctuaryViewHolder.number.setText(position + 1 + "" );
            sanctuaryViewHolder.number.setTextColor(mColor);

            sanctuaryViewHolder.name.setText(sanctuary.getName());
            sanctuaryViewHolder.name.setTextColor(mColor);

            // mutate gives this row's drawable its own state, so the multiply filter with mColor
            // is not shared with other drawables loaded from the same resource.
            sanctuaryViewHolder.icon.getDrawable().mutate().setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // Provide a reference to the views for each data item
    public class SanctuaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtView_sanctuaryNumber)
        TextView number;

        @BindView(R.id.txtView_sanctuaryName)
        TextView name;

        @BindView(R.id.imgView_sanctuaryMarker)
        ImageView icon;

        int id;

        public SanctuaryViewHolder(View v){
            super(v);

            // The listener is set on the row's root view, so a tap anywhere in the row calls
            // onClick.
            v.setOnClickListener(this);
            ButterKnife.bind(this,v);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Passes the sanctuary id stored at bind time; with no listener set, the tap is
                // ignored.
                mOnItemClickListener.onItemClick(v, id);
            }
        }
    }
}
