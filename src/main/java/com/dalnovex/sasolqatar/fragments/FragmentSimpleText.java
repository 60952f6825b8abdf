package com.dalnovex.sasolqatar.fragments;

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

/**
 * This fragment is used to show simple text to the user inside a fragment that shows a title on top and the text under it
 */
public class FragmentSimpleText extends ColorChangingBaseFragment {

    private static final String APPBAR_TITLE = "appbartitle";
    private static final String TITLE = "TITLE";
    private static final String TEXT = "text";

    private String mTitle;
    private String mText;
    private String mAppBarTitle;

    /**
     * @param appBarTitle the appBarTitle that should be shown, the one appearing on top and at the menu where you have to select the item from
     * @param title the title that will be shown to the user
     * @param text the text associated with the title
     * @return a new instance of the fragment
     */
    public static FragmentSimpleText newInstance(String appBarTitle, String title, String text) {

        // Only title and text are checked here. A null appBarTitle passes this check, but onCreate
        // later throws for it.
        if(title == null || text == null){

            throw new RuntimeException("Provide the needed arguments to the fragment please");
        }

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(APPBAR_TITLE, appBarTitle);
        args.putString(TEXT, text);

        FragmentSimpleText fragment = new FragmentSimpleText();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values are read from the arguments only. No saved-state copy is kept, because the
        // framework restores the arguments itself.
        Bundle b = getArguments();

        mTitle = b.getString(TITLE);
        mText = b.getString(TEXT);
        mAppBarTitle = b.getString(APPBAR_TITLE);

        // All three strings are required, so a missing value fails at creation rather than during
        // layout.
        if(mTitle == null || mText == null || mAppBarTitle == null){

            throw new RuntimeException("Provide the needed arguments to the fragment please");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_simple_text_with_title, container, false);
        ((TextView)v.findViewById(R.id.txtView_simpleFragmentTitle)).setText(mTitle);
        ((TextView)v.findViewById(R.id.txtView_simpleFragmentText)).setText(HtmlCompat.fromHtml(mText));
        // The title is shown as plain text; the text is parsed as HTML.
        return v;
    }

    @Override
    protected void setTitleAndColorTheme() {
        // color never changes
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, defaultColors.first, defaultColors.second);
        mHost.setTitle(mAppBarTitle, null);
        // The about-us navigation item is always highlighted, whatever text is shown.
        mHost.setSelectedInNavigationView(R.id.navItem_aboutUs);

        // Setting the status bar color needs API 21. Older versions keep the window's default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }
}
