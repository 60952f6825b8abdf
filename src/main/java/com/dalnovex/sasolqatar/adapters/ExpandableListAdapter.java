/*
 * Builds an expandable list from a map of kingdom ids to lists of html texts. The ids are copied
 * into a list in the map's iteration order, so group n is the nth key, and group counts and
 * children are looked up through that list. Group headers take their name and background colour
 * from DataHub, and children are parsed as html. Row views are reused when the list hands one
 * back.
 */
package com.dalnovex.sasolqatar.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One group per kingdom id, headed by the kingdom's name in its colour, with the kingdom's texts as
 * children. Groups keep the map's order.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    private List<Integer> mKingdomIds;
    private LinkedHashMap<Integer, List<String>> mTexts;

    public ExpandableListAdapter(Activity activity, LinkedHashMap<Integer, List<String>> texts) {
        mActivity = activity;
        mTexts = texts;
        // The key list is fixed at construction, so keys added to the map later are not shown,
        // while the text lists are read live.
        mKingdomIds = new ArrayList<>(texts.keySet());
    }

    @Override
    public int getGroupCount() {
        return mKingdomIds.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each key must map to a list; an empty list gives a group with no children.
        return mTexts.get(mKingdomIds.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mKingdomIds.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mTexts.get(mKingdomIds.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; a reused header has both its colour
            // and its text overwritten below.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_expandble_group_header, parent, false);
        }
        int kingdomId = mKingdomIds.get(groupPosition);
        convertView.setBackgroundColor(DataHub.get().getProminentColor(kingdomId));
        ((TextView) convertView.findViewById(R.id.txtView_listHeader)).setText(DataHub.get().getKingdomName(kingdomId));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row just gets the new text below.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_expandable_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtView_expandableListItem)).setText(HtmlCompat.fromHtml((String) getChild(groupPosition, childPosition)));
        return convertView;
    }
}
