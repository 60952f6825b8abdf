/*
 * Shows one partner's name, HTML description and website as a tappable link. On theme setup it
 * gives the host the default colors, the stored app bar title and the about-us navigation item.
 * newInstance copies the partner's strings into the fragment arguments and onCreate reads them
 * back, so the shown values always come from the arguments.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;
import com.dalnovex.sasolqatar.models.Partner;

public class FragmentPartner extends ColorChangingBaseFragment {
    private static final String NAME = "NAME";
    private static final String DESCRIPTION = "DESCRIPTION";
    private static final String WEBSITE = "WEBSITE";
    private static final String APPBAR_TITLE = "appbartitle";

    private String mName;
    private String mDescription;
    private String mWebsite;
    private String mAppBarTitle;

    /**
     * Fails at once on a null partner instead of creating a fragment with no data.
     */
    public static FragmentPartner newInstance(String appBarTitle, Partner partner) {

        if (partner == null) {
            throw new RuntimeException("Provide the needed arguments to the fragment please");
        }

        FragmentPartner fragment = new FragmentPartner();
        Bundle arguments = new Bundle();
        arguments.putString(NAME, partner.getName());
        arguments.putString(DESCRIPTION, partner.getDescription());
        arguments.putString(WEBSITE, partner.getWebsite());
        arguments.putString(APPBAR_TITLE, appBarTitle);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        mName = bundle.getString(NAME);
        mDescription = bundle.getString(DESCRIPTION);
        mWebsite = bundle.getString(WEBSITE);
        mAppBarTitle = bundle.getString(APPBAR_TITLE);

        // Name, description and title are required; the website is not checked here and goes into
        // the link unchanged.
        if (mName == null || mDescription == null || mAppBarTitle == null) {
            throw new RuntimeException("Provide the needed arguments to the fragment please");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner, container, false);

        TextView txtViewName = (TextView) view.findViewById(R.id.txtView_partnerName);
        txtViewName.setText(mName);

        TextView txtViewDescription = (TextView) view.findViewById(R.id.txtView_partnerDescription);
        // The description is parsed as HTML, so its markup renders as formatted text.
        txtViewDescription.setText(HtmlCompat.fromHtml(mDescription));

        TextView txtViewWebsite = (TextView) view.findViewById(R.id.txtView_partnerWebsite);
        // The website string serves as both the href and the visible text of the anchor.
        String linkStr = "<a href=\"" + mWebsite + "\">" + mWebsite + "</a>";
        txtViewWebsite.setText(HtmlCompat.fromHtml(linkStr));
        // Without LinkMovementMethod the anchor would render but would not respond to taps.
        txtViewWebsite.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    protected void setTitleAndColorTheme(){

        // The pair's first and second colors go to the footer and toolbar, and the second also
        // tints the status bar below.
        Pair<Integer, Integer> colorPair = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, colorPair.first, colorPair.second);
        mHost.initToolbar(false, false, false, false, false, false,
                false, null, null, colorPair.first,
                colorPair.second);

        mHost.setTitle(mAppBarTitle, null);
        mHost.setSelectedInNavigationView(R.id.navItem_aboutUs);

        // setStatusBarColor exists only from API 21, so older devices keep their current status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorPair.second);
        }
    }
}
