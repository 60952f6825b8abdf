/*
 * Shows DataHub's disclaimer text, parsed as HTML, in a full-size scrolling text view, and styles
 * the host screen in the default colours.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;

public class FragmentDisclaimer  extends ColorChangingBaseFragment {
    


    public static FragmentDisclaimer newInstance(){
        return new FragmentDisclaimer();
    }

    public FragmentDisclaimer() {}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scrolling_text_view_fill_parent,container,false);
        TextView disclaimer = view.findViewById(R.id.txtView_scrollingTextFillParent);

        disclaimer.setText(HtmlCompat.fromHtml(DataHub.get().getDisclaimerText()));
        return view;
    }

    @Override
    protected void setTitleAndColorTheme() {
        Resources res = getResources();
        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();
        mHost.initFooter(false,false,null,colors.first, colors.second);

        mHost.initToolbar(false,false,false,false,false,false,false,null,null,colors.first,colors.second);
        mHost.setTitle(res.getString(R.string.menuItem_aboutUs),null);
        mHost.setSelectedInNavigationView(R.id.navItem_aboutUs);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their own status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(colors.second);
        }

    }
}
