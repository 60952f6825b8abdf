/*
 * About Us page built from the database. onCreate takes the shared ENatureDbHelper, which
 * onCreateView needs when it builds the list. setupGui flattens partner groups and partners into
 * one mixed list, and that same list feeds both the adapter and the item click handler. Tapping a
 * partner opens its page under the About Us title, which setTitleAndColorTheme sets on each
 * resume.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.Adapter_list_aboutUs;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;
import com.dalnovex.sasolqatar.models.Partner;
import com.dalnovex.sasolqatar.models.PartnersGroup;

import java.util.ArrayList;

public class FragmentAboutUs_Dynamic extends ColorChangingBaseFragment {

    ListView lvPartners;
    Button btnDisclaimer;
    private String mPageTitle;
    private ENatureDbHelper dbHelper;

    public static FragmentAboutUs_Dynamic newInstance() {
        FragmentAboutUs_Dynamic frag = new FragmentAboutUs_Dynamic();
        return frag;
    }

    @Override
    protected void setTitleAndColorTheme() {
        final Resources resources = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();
        //setup footer
        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        //setup toolbar
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, defaultColors.first, defaultColors.second);

        //setup navigation drawer
        mPageTitle = resources.getString(R.string.menuItem_aboutUs);
        // mPageTitle is read by the item click handler when it opens a partner page.
        mHost.setTitle(mPageTitle, null);
        mHost.setSelectedInNavigationView(R.id.navItem_aboutUs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //set status bar color
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView, because setupGui reads groups and partners through it.
        dbHelper =ENatureDbHelper.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us_dynamic, container, false);
        lvPartners = view.findViewById(R.id.lvPartners);
        btnDisclaimer = view.findViewById(R.id.btn_aboutUs_disclaimer);
        setupGui(view);

        return view;
    }

    private void setupGui(View view) {

        // Views with "arrow next" in their content description are mirrored so they point the
        // other way in right-to-left layout.
        if (App.get().isArabicLocale()) {
            ArrayList<View> views = new ArrayList<>();
            view.findViewsWithText(views, "arrow next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View arrow : views) {
                arrow.setScaleX(-1);
            }
        }

        ArrayList<PartnersGroup> listPartnersGroup=dbHelper.getPartnersGroup();
        ArrayList<Partner> listPartners = dbHelper.getAllPartners();
        Log.d(getClass().getName(), "listPartnersGroup");

        // each group is followed by its partners
        final ArrayList<Object> partnersForListView=new ArrayList<>();
        // Example: groups A (id 1) and B (id 2) with partners p (group 1), q (group 2) and r
        // (group 1) give [A, p, r, B, q]. A group without partners still shows as a heading, and a
        // partner whose group id matches no group is left out.
        for (PartnersGroup gr:listPartnersGroup){
            partnersForListView.add(gr);
            for (Partner pa:listPartners){
                if (pa.getGroup_id()==gr.get_id()){
                  partnersForListView.add(pa);
                }

            }
        }
        btnDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mNavigator.navigateToDisclaimer();
            }
        });
        // The adapter gets the same list object that the click handler indexes, so the row
        // positions line up.
        lvPartners.setAdapter(new Adapter_list_aboutUs(partnersForListView, getContext()));
        lvPartners.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same mixed group/partner list given to the adapter; a group
                // heading opens nothing.
                if (partnersForListView.get(position) instanceof Partner) {
                    mNavigator.navigateToPartner(mPageTitle, (Partner) partnersForListView.get(position));
                }
            }
        });

    }


}
