/*
 * Shows the name and description of one kingdom chosen by id. It colors the title, toolbar, footer
 * and status bar with that kingdom's colors from DataHub. The id comes from the arguments, or from
 * saved state after recreation, and is saved again in onSaveInstanceState.
 */
package com.dalnovex.sasolqatar.fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Kingdom;

/**
 * This fragment is used to show the description of the kingdom that has been selected to the user
 */
public class FragmentType extends ColorChangingBaseFragment {
    
    private static final String TYPE_ID = "TYPE_ID";
    
    private int mTypeId;
    private Kingdom mKingdom;

    /**
     * @param typeId the type id of the kingdom that has been selected to be more precise
     * @return a new instance of the fragment
     */
    public static FragmentType newInstance(int typeId) {
        
        Bundle b = new Bundle();
        b.putInt(TYPE_ID, typeId);
        
        FragmentType myFragment = new FragmentType();
        myFragment.setArguments(b);
        
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle b = getArguments();
        // Saved state wins over the arguments; getInt returns 0 when the key is absent. The
        // Kingdom is looked up once here and reused by setupGui, which runs later from
        // onCreateView.
        mTypeId = (savedInstanceState != null ? savedInstanceState : b).getInt(TYPE_ID);
        mKingdom = DataHub.get().getKingdom(mTypeId);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.fragment_simple_text_with_title, container, false);
        setupGui(v);
        return v;
    }

    private void setupGui(View v) {
        
        TextView titleTextView = ((TextView)v.findViewById(R.id.txtView_simpleFragmentTitle));
        // The title uses the kingdom's prominent color rather than the layout's default.
        titleTextView.setTextColor(DataHub.get().getProminentColor(mTypeId));
        
        TextView descriptionTextView = ((TextView)v.findViewById(R.id.txtView_simpleFragmentText));
        
        titleTextView.setText(mKingdom.getName());
        descriptionTextView.setText(mKingdom.getDescription());
    }

    @Override
    protected void setTitleAndColorTheme() {
        
        // The first color of the pair goes to the toolbar and footer, the second to the status
        // bar.
        Pair<Integer, Integer> customColorPair = DataHub.get().getThemeColors(mTypeId);
        int toolbarColor = customColorPair.first;
        int statusBarColor = customColorPair.second;
        
        String title = DataHub.get().getKingdomName(mTypeId);
        Drawable icon = DataHub.get().getKingdomIcon(mTypeId);
        
        mHost.initFooter(false, false, null, toolbarColor, statusBarColor);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, toolbarColor, statusBarColor);
        mHost.setTitle(title, icon);
        mHost.setTitleTapNavigation();

        // Window.setStatusBarColor exists only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        
        // Written here so onCreate can read the id back from savedInstanceState.
        outBundle.putInt(TYPE_ID, mTypeId);
    }
}
