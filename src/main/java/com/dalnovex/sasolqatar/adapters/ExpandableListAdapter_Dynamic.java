/*
 * Shows acknowledgments in an ExpandableListView, with one group per Acknowledgment. Each group
 * has a single child that shows the same object's description. Group headers take their background
 * from the kingdom colour string and show the name, while the child renders the description as
 * HTML. Views are inflated only when no convertView is offered; otherwise the offered view is
 * refilled in place.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;
import com.dalnovex.sasolqatar.models.Acknowledgment;

import java.util.ArrayList;

public class ExpandableListAdapter_Dynamic extends BaseExpandableListAdapter
{
    private Context mContext;
    private ArrayList<Acknowledgment> mListData;

    private DisplayMetrics displayMetrics;

    public ExpandableListAdapter_Dynamic(Context context, ArrayList<Acknowledgment> listDataObjects)
    {
        mContext = context;
        mListData = listDataObjects;

        displayMetrics = App.get().getResources().getDisplayMetrics();
    }

    @Override
    public boolean hasStableIds()
    {
        // Group and child ids are plain positions, so they shift when the list changes and cannot
        // be reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public int getGroupCount()
    {
        return mListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // With one child per group, the list only ever asks for childPosition 0.
        return 1; // In this adapter, children = description
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // The child is the group's own Acknowledgment; childPosition is not used.
        return mListData.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        Acknowledgment listDataObject = (Acknowledgment) getGroup(groupPosition);

        // Inflate the view if necessary
        if ( convertView == null )
        {
            LayoutInflater li = LayoutInflater.from(mContext);
            convertView = li.inflate(R.layout.list_expandble_group_header, parent, false);
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so each
        // acknowledgment needs a kingdom colour in a form such as "#RRGGBB" or a named colour.
        convertView.setBackgroundColor(Color.parseColor(listDataObject.getKingdom_color()));

        TextView txt = (TextView) convertView.findViewById(R.id.txtView_listHeader);
        //noinspection ConstantConditions
        txt.setText(listDataObject.getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        Acknowledgment listDataObject = (Acknowledgment) getChild(groupPosition, childPosition);

        // Inflate the view if necessary
        if ( convertView == null )
        {
            LayoutInflater li = LayoutInflater.from(mContext);
            convertView = li.inflate(R.layout.list_expandable_item, parent, false);
        }

        TextView descriptionTextView = (TextView) convertView.findViewById(R.id.txtView_expandableListItem);
        // The description is parsed as HTML, so markup in it shows as styled text.
        descriptionTextView.setText(HtmlCompat.fromHtml(listDataObject.getDescription()));

        return convertView;
    }
}
