/*
 * Contact-us screen with two tiles. The e-mail tile opens a mailto: compose intent, and the
 * website tile opens the hub's URL with ACTION_VIEW. Both are built from DataHub values and
 * started only when an installed app resolves them. setTitleAndColorTheme applies the default
 * colours and the contact-us title, and selects the same connect navigation item that
 * FragmentConnect uses.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentContactUs extends ColorChangingBaseFragment {

    /**
     * Factory named get that returns a new instance on each call, with no arguments.
     */
    public static FragmentContactUs get() {
        return new FragmentContactUs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        setupGui(view);
        return view;
    }

    private void setupGui(View view) {
        view.findViewById(R.id.linearLayout_contactUs_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEmailIntent();
            }
        });

        view.findViewById(R.id.linearLayout_contactUs_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWebIntent();
            }
        });
    }

    private void launchWebIntent() {

        String websiteUrl = DataHub.get().getWebsite();
        if (websiteUrl != null) {
            if (!websiteUrl.contains("http://") &&!websiteUrl.contains("https://")) {
                websiteUrl = "http://" + websiteUrl;
            }

            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
            // Starts the viewer only when some activity resolves the intent, which avoids
            // ActivityNotFoundException on devices without a browser.
            if (webIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(webIntent);
            }
        }
    }

    private void launchEmailIntent() {

        String contactEmail = DataHub.get().getContactEmail();
        //If the hub doesn't have an email address, assign default empty string, not null
        if (contactEmail == null) {
            contactEmail = "";
        }

        // ACTION_SENDTO with a mailto: URI targets apps that handle mailto links; the resolve
        // check below keeps the tap silent when none exists.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + contactEmail));
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }


    @Override
    public void setTitleAndColorTheme() {

        Resources r = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        mHost.initToolbar(
                false, // menu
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

        // Title comes from the contact-us string resource, while the drawer highlight below stays
        // on the connect item.
        mHost.setTitle(r.getString(R.string.menuItem_contactUs), null);
        mHost.setSelectedInNavigationView(R.id.navItem_connect);

        // setStatusBarColor exists only from API 21 (Lollipop) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }

}
