/*
 * Acknowledgements page: an expandable list of entries from DataHub, topped by a header of HTML
 * text that cannot be selected. setTitleAndColorTheme, run from the base class's onResume, applies
 * the default colors to the footer, toolbar and status bar, sets the title and marks the drawer
 * item.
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
import com.dalnovex.sasolqatar.adapters.ExpandableListAdapter;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;

public class FragmentAcknowledgements extends ColorChangingBaseFragment {

    public static FragmentAcknowledgements newInstance() {
        FragmentAcknowledgements frag = new FragmentAcknowledgements();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acknowledgements, container, false);
        setupGui(view, inflater);
        return view;
    }

    private void setupGui(View view, LayoutInflater inflater) {

        ExpandableListView listView = view.findViewById(R.id.expandableListView);
        // Inflated with the list as parent so its layout parameters fit the list, but not
        // attached; addHeaderView attaches it.
        TextView header = (TextView)inflater.inflate(R.layout.list_expandable_header_view, listView, false);
        // The header's HTML text from DataHub is turned into styled text before display.
        header.setText(HtmlCompat.fromHtml(DataHub.get().getAcknowledgementsHeader()));
        // Null data and false make the header a row that cannot be selected; it is added before
        // setAdapter, which older Android versions require.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new ExpandableListAdapter(getActivity(), DataHub.get().getAcknowledgements()));
    }

    @Override
    public void setTitleAndColorTheme() {
        final Resources resources = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();
        //setup footer
        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        //setup toolbar
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, defaultColors.first, defaultColors.second);

        //setup navigation drawer
        mHost.setTitle(resources.getString(R.string.menuItem_acknowledgements), null);
        mHost.setSelectedInNavigationView(R.id.navItem_acknowledgements);

        // setStatusBarColor exists only from Lollipop on; older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //set status bar color
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }
}
