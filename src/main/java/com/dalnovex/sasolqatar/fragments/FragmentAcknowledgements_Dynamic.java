/*
 * Shows an acknowledgements screen as an expandable list. The list's header is HTML text from
 * DataHub, and its rows are every acknowledgment the database helper returns. onCreateView
 * inflates the layout and hands it to setupGui, which builds the header and the adapter.
 * setTitleAndColorTheme sets the host's footer, toolbar, title and selected navigation item using
 * the default color pair.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.ExpandableListAdapter_Dynamic;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;

public class FragmentAcknowledgements_Dynamic extends ColorChangingBaseFragment
{

    public FragmentAcknowledgements_Dynamic()
    {
    }

    public static FragmentAcknowledgements_Dynamic newInstance()
    {
        return new FragmentAcknowledgements_Dynamic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_acknowledgements, container, false);
        setupGui(view, inflater);
        return view;
    }

    private void setupGui(View view, LayoutInflater inflater)
    {
        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.expandableListView);

        //Setting up header view
        TextView headerView = (TextView) inflater.inflate(R.layout.list_expandable_header_view, listView, false);
        headerView.setText(HtmlCompat.fromHtml(DataHub.get().getAcknowledgementsHeader()));
        // The header is added before setAdapter, which older platform versions require for header
        // views. Passing false keeps the header text from being selectable as a list item.
        listView.addHeaderView(headerView, null, false);

        //Setting up list
        ExpandableListAdapter_Dynamic adapter = new ExpandableListAdapter_Dynamic(getActivity(), ENatureDbHelper.getInstance(getContext()).getAllAcknowledgments());
        listView.setAdapter(adapter);
    }

    //region ====== GUI ======

    @Override
    public void setTitleAndColorTheme()
    {
        Resources res = getResources();
        Pair<Integer, Integer> themeColors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, themeColors.first, themeColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, themeColors.first, themeColors.second);
        mHost.setTitle(res.getString(R.string.menuItem_acknowledgements), null);
        mHost.setSelectedInNavigationView(R.id.navItem_acknowledgements);
        // setStatusBarColor only exists from API 21, so older devices keep their own status bar
        // color. Newer ones get the same second color given to the footer and toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(themeColors.second);
    }

    //endregion
}
