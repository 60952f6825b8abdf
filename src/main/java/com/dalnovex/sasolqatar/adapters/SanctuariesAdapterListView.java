/*
 * Offers the same sanctuary rows as a ListAdapter. Each getView call inflates a fresh row, numbers
 * it from one, fills in the name from the list, and tints the text and marker with the color given
 * at construction. getItem and getItemId both come from the sanctuary's id, so a container that
 * reads getItem receives that id rather than the Sanctuary object. Every row has the single view
 * type 0 and is enabled.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.List;

public class SanctuariesAdapterListView implements ListAdapter {
    private Context mContext;
    private List<Sanctuary> mDataSet;
    private OnItemClickListener mOnItemClickListener;
    private int mColor;

    public SanctuariesAdapterListView(Context context, List<Sanctuary> dataSet, int color) {
        mContext = context;
        mDataSet = dataSet;
        mColor = color;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if(mDataSet!=null){
            // Returns the boxed sanctuary id instead of the model; a null list yields null.
            return mDataSet.get(position).getId();
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // getId is widened to long; a null list yields 0.
        return mDataSet != null ? mDataSet.get(position).getId() : 0;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are reported as unstable, so a container cannot rely on them across data changes.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // create a new view
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_sanctuary, parent, false);

        Sanctuary sanctuary = mDataSet.get(position);



        TextView  number = (TextView) view.findViewById(R.id.txtView_sanctuaryNumber);
        // String.valueOf keeps the label one-based: position 0 is shown as "1".
        number.setText(String.valueOf(position + 1));
        number.setTextColor(mColor);

        TextView  name = (TextView) view.findViewById(R.id.txtView_sanctuaryName);
        name.setText(sanctuary.getName());
        name.setTextColor(mColor);

        ImageView icon = (ImageView) view.findViewById(R.id.imgView_sanctuaryMarker);
        // mutate keeps this row's tint from being shared with other drawables loaded from the same
        // resource.
        icon.getDrawable().mutate().setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);

        return view;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
