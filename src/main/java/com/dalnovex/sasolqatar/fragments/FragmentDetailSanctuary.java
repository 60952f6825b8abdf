/*
 * Shows one sanctuary's detail page: its name, its description, a marker on a custom Qatar map
 * view, a Google map centred on it, a button to its animals, and arrows that step through an
 * ordered list of sanctuary ids. newInstance packs the id and that list into arguments. onCreate
 * reads them back, preferring saved state, which onSaveInstanceState writes under the same keys.
 * It then loads the Sanctuary from DataHub and attaches a child SupportMapFragment. setupGui
 * requests the map asynchronously, and onMapReady adds the marker once the map exists. The arrows
 * open a new detail fragment for the neighbouring id and pass the same list on.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.custom_views.QatarMapWithMarkersView;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailSanctuary extends ColorChangingBaseFragment implements OnMapReadyCallback {

    /**
     * Bundle key shared by the arguments and the saved state.
     */
    public static final String SANCTUARY_ID = "SANCTUARY_ID";
    private static final String SANCTUARY_ORIGIN_ARRAY_LIST = "SANCTUARY_ORIGIN_ARRAY_LIST";
    private ImageView mNextSanctuary;
    private ImageView mPreviousSanctuary;

    /**
     * Id of the sanctuary shown; also the value looked up in mOriginSanctuaryIdList to find the
     * current position.
     */
    private int mSanctuaryId;
    private Sanctuary mSanctuary;
    private GoogleMap mMap;
    private Pair<Integer, Integer> defaultColors;
    /**
     * Ordered ids the arrows move through; position is found with indexOf, which returns the first
     * match, so a repeated id resolves to its first position.
     */
    private ArrayList<Integer> mOriginSanctuaryIdList;
    private SupportMapFragment mMapFragment;

    public static FragmentDetailSanctuary newInstance(int sanctuaryId, ArrayList<Integer> originSanctuaryIdList) {

        // Negative ids are rejected with IllegalArgumentException; zero is accepted.
        if (sanctuaryId < 0) {
            throw new IllegalArgumentException();
        }

        Bundle args = new Bundle();
        args.putInt(SANCTUARY_ID, sanctuaryId);
        args.putIntegerArrayList(SANCTUARY_ORIGIN_ARRAY_LIST, originSanctuaryIdList);

        FragmentDetailSanctuary fragment = new FragmentDetailSanctuary();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Saved state takes precedence over the arguments; both carry the same two keys, so the
        // reads below work with either source.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }

        mSanctuaryId = bundle.getInt(SANCTUARY_ID);
        mOriginSanctuaryIdList = bundle.getIntegerArrayList(SANCTUARY_ORIGIN_ARRAY_LIST);
        // The Sanctuary and the colours are loaded before any view exists, because setupGui,
        // setShareName and setTitleAndColorTheme read these fields directly.
        mSanctuary = DataHub.get().getSanctuary(mSanctuaryId);
        defaultColors = DataHub.get().getDefaultColors();

        FragmentManager mapFm = getChildFragmentManager();
        // The new map fragment replaces whatever sits in map_fragment_container in this fragment's
        // child manager and is tagged "maptag" so it can be found by tag later.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
            // commit() is asynchronous, so the map fragment is attached after this method returns.
            mapFm.beginTransaction().replace(R.id.map_fragment_container, mMapFragment, "maptag").commit();
        } else {
            mMapFragment = (SupportMapFragment) mapFm.findFragmentByTag("maptag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SANCTUARY_ID, mSanctuaryId);
        outState.putIntegerArrayList(SANCTUARY_ORIGIN_ARRAY_LIST, mOriginSanctuaryIdList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_sanctuary, container, false);
        setupGui(view);

        // Runs on every view creation, so the host's share name follows the sanctuary currently
        // shown.
        setShareName();
        return view;
    }

    /**
     * Writes "sanctuaries/" plus the English name into MainActivity's share field, so a sanctuary
     * whose English name is X gives "sanctuaries/X" whatever language is displayed; nothing
     * happens while the fragment is detached.
     */
    public void setShareName() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).mShareName = "sanctuaries/" + mSanctuary.getEnglishName();
        }
    }

    private void setupGui(View view) {
        // getMapAsync calls onMapReady later, once the map is ready, so the marker cannot be
        // placed here.
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }

        TextView txt_title = (TextView) view.findViewById(R.id.txtView_sanctuariesDetailTitle);
        txt_title.setTextColor(ContextCompat.getColor((Context) mHost, R.color.sanctuary_maroon));

        txt_title.setText(mSanctuary.getName());

        TextView txt_desc = (TextView) view.findViewById(R.id.txtViewDetailSanctuaryDescription1);
        txt_desc.setText(mSanctuary.getDescription());

        QatarMapWithMarkersView mapWithMarkersView = (QatarMapWithMarkersView) view.findViewById(R.id.qatarMapWithMarkersView);
        List<Sanctuary> sanctuaries = new ArrayList<>();
        sanctuaries.add(mSanctuary);
        // The custom map gets a one-element list, so only this sanctuary is marked; white is
        // passed as the colour argument.
        mapWithMarkersView.setup(ContextCompat.getColor(getActivity(), android.R.color.white), null, sanctuaries);

        Button btn_goToAnimals = (Button) view.findViewById(R.id.btn_goToAnimalsInSanctuary);
        btn_goToAnimals.setBackgroundColor(ContextCompat.getColor((Context) mHost, R.color.sanctuary_maroon));
        btn_goToAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToAnimalsInSanctuary(mSanctuaryId);
            }
        });

        // GONE removes the button from the layout entirely when the sanctuary has no animals.
        if (DataHub.get().getAnimalsInSanctuary(mSanctuaryId).getCount() == 0) {
            btn_goToAnimals.setVisibility(View.GONE);
        }

        mNextSanctuary = (ImageView) view.findViewById(R.id.imgView_detailNextSanctuary);
        mPreviousSanctuary = (ImageView) view.findViewById(R.id.imgView_detailPreviousSanctuary);

        // Runs after both arrow views are looked up, since it sets their visibility and click
        // listeners.
        setupNextAndPreviousButtons();
    }

    @Override
    protected void setTitleAndColorTheme() {

        String title = getResources().getString(R.string.menuItem_Sanctuaries);

        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        // Unlike the connect and contact screens, this toolbar enables the menu flag.
        mHost.initToolbar(
                true, // menu
                false, // search
                false, // logo
                false, // close
                false, // back
                false, // cats
                false, // language, allowed for subfragments
                null,
                null,
                defaultColors.first,
                defaultColors.second
        );

        mHost.setTitle(title, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng position = new LatLng(mSanctuary.getLat(), mSanctuary.getLong());
        mMap.addMarker(new MarkerOptions()
                .position(position)
                .title(mSanctuary.getName()));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 9));
    }

    private void setupNextAndPreviousButtons() {

        // Visibility is decided once per view, before the listeners are attached.
        hideButtonIfSanctuaryFirstOrLast();

        mNextSanctuary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new detail screen for the neighbour and passes the same list on, so the
                // new instance can find its own position.
                mNavigator.navigateToSanctuary(getNextSanctuaryId(mSanctuaryId), mOriginSanctuaryIdList);
            }
        });

        mPreviousSanctuary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToSanctuary(getPreviousSanctuaryId(mSanctuaryId), mOriginSanctuaryIdList);
            }
        });
    }

    /**
     * With the list [4, 9, 2], id 4 hides the previous arrow, id 2 hides the next arrow, and id 9
     * shows both; a one-item list hides both. INVISIBLE keeps the arrows' space, so the layout
     * does not shift.
     */
    private void hideButtonIfSanctuaryFirstOrLast() {
        if (mOriginSanctuaryIdList.indexOf(mSanctuaryId) == 0) {
            mPreviousSanctuary.setVisibility(View.INVISIBLE);
        } else {
            mPreviousSanctuary.setVisibility(View.VISIBLE);
        }
        if (mOriginSanctuaryIdList.indexOf(mSanctuaryId) == mOriginSanctuaryIdList.size() - 1) {
            mNextSanctuary.setVisibility(View.INVISIBLE);
        } else {
            mNextSanctuary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the id one step after the current id's position; it is reached only through the next
     * arrow, which is hidden at the last position.
     */
    private int getNextSanctuaryId(int sanctuaryId) {
        return mOriginSanctuaryIdList.get(mOriginSanctuaryIdList.indexOf(sanctuaryId) + 1);
    }

    /**
     * Returns the id one step before the current id's position; it is reached only through the
     * previous arrow, which is hidden at index 0.
     */
    private int getPreviousSanctuaryId(int sanctuaryId) {
        return mOriginSanctuaryIdList.get(mOriginSanctuaryIdList.indexOf(sanctuaryId) - 1);
    }

}
