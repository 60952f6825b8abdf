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
import com.dalnovex.sasolqatar.helpers.Utils;

public class FragmentConnect extends ColorChangingBaseFragment {


    public FragmentConnect() {
        // Required empty public constructor
    }

    public static FragmentConnect newInstance() {
        return new FragmentConnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View ret = inflater.inflate(R.layout.fragment_connect, container, false);
        setupGui(ret);
        return ret;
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
                String websiteUrl = DataHub.get().getWebsite();
                if (websiteUrl != null && (!websiteUrl.contains("http://") && !websiteUrl.contains("https://"))) {
                    websiteUrl = "http://" + websiteUrl;
                }

                // Opening the URI is left to Utils; this handler only prepares it.
                Utils.launchWebIntent(getActivity(), Uri.parse(websiteUrl));
            }
        });

        // Facebook, Twitter, YouTube and Instagram repeat the same normalise-then-launch steps and
        // differ only in which DataHub getter supplies the link.
        view.findViewById(R.id.linearLayout_social_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = DataHub.get().getFacebookLink();
                if (link != null && (!link.contains("http://") && !link.contains("https://"))) {
                    link = "http://" + link;
                }

                Utils.launchWebIntent(getActivity(), Uri.parse(link));
            }
        });

        view.findViewById(R.id.linearLayout_social_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = DataHub.get().getTwitterLink();
                if (link != null && (!link.contains("http://") && !link.contains("https://"))) {
                    link = "http://" + link;
                }

                Utils.launchWebIntent(getActivity(), Uri.parse(link));
            }
        });

        view.findViewById(R.id.linearLayout_social_youtube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = DataHub.get().getYoutubeLink();
                if (link != null && (!link.contains("http://") && !link.contains("https://"))) {
                    link = "http://" + link;
                }

                Utils.launchWebIntent(getActivity(), Uri.parse(link));
            }
        });

        view.findViewById(R.id.linearLayout_social_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = DataHub.get().getInstagramLink();
                if (link != null && (!link.contains("http://") && !link.contains("https://"))) {
                    link = "http://" + link;
                }

                Utils.launchWebIntent(getActivity(), Uri.parse(link));
            }
        });
    }

    /**
     * Builds a compose-mail intent addressed to the hub's contact address.
     */
    private void launchEmailIntent() {

        String contactEmail = DataHub.get().getContactEmail();
        //If the hub doesn't have an email address, assign default empty string, not null
        if (contactEmail == null) {
            contactEmail = "";
        }

        // ACTION_SENDTO with a mailto: URI limits the matching apps to those that handle mailto
        // links.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + contactEmail));
        // resolveActivity returns null when no installed app handles the intent; checking first
        // avoids the ActivityNotFoundException that startActivity would throw, so the tap then
        // simply does nothing.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }


    @Override
    public void setTitleAndColorTheme() {

        // Resources are fetched once, for the title string below.
        Resources r = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);

        // Every toolbar flag is false here, so this screen shows no menu, search, logo, close,
        // back, category or language button.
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

        mHost.setTitle(r.getString(R.string.menuItem_social), null);

        // Marks the connect entry as selected in the host's navigation view.
        mHost.setSelectedInNavigationView(R.id.navItem_connect);

        // Status bar colouring needs API 21 or newer; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }


}
