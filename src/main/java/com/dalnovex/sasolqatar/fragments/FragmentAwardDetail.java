/*
 * Shows the text of one of three fixed awards, reusing the news-detail layout and inheriting from
 * FragmentNews. newInstance stores the award id in the arguments. onCreateView reads it back,
 * preferring saved state after a recreation, and setupGui maps it to a title string resource and a
 * content string resource. onSaveInstanceState writes the id so the same award reappears after
 * rotation. setTitleAndColorTheme gives the host the default colors, the awards title and the
 * awards navigation item.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentAwardDetail extends FragmentNews
{
    private int awardId;
    private static final String AWARD_ID = "AWARD_ID";

    public FragmentAwardDetail()
    {
        // Required empty public constructor
    }

    public static FragmentAwardDetail newInstance(int awardId)
    {
        Bundle args = new Bundle();
        args.putInt(AWARD_ID, awardId);
        FragmentAwardDetail fragment = new FragmentAwardDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        //==== Get the ID from savedInstanceState or arguments ===//
        //Check if fragment was rotated.
        Bundle args = getArguments();
        // The id must be read here, before setupGui runs, because setupGui chooses its strings
        // from it.
        Bundle savedState = (savedInstanceState != null) ? savedInstanceState : args;
        awardId = savedState.getInt(AWARD_ID);
        setupGui(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(AWARD_ID, awardId);
    }

    private void setupGui(View view)
    {
        TextView titleTxt = (TextView) view.findViewById(R.id.txtView_newsDetailTitle);
        TextView contentTxt = (TextView) view.findViewById(R.id.txtView_newsDetailText);
        int titleResId;
        int contentResId;
        // Ids 1 and 2 pick their own strings. Any other value, such as 3, or 0 when the bundle
        // lacks the key (getInt's default), falls through to the third award.
        switch (awardId)
        {
            case 1:
                titleResId = R.string.award_title_1;
                contentResId = R.string.award_content_1;
                break;
            case 2:
                titleResId = R.string.award_title_2;
                contentResId = R.string.award_content_2;
                break;
            default:
                titleResId = R.string.award_title_3;
                contentResId = R.string.award_content_3;
        }
        // A scrolling movement method lets long award text scroll inside its own TextView.
        contentTxt.setMovementMethod(new ScrollingMovementMethod());
        titleTxt.setText(titleResId);
        contentTxt.setText(contentResId);
    }

    //region ====== GUI ======

    @Override
    public void setTitleAndColorTheme()
    {
        Resources res = getResources();
        Pair<Integer, Integer> themeColors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, themeColors.first, themeColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, themeColors.first, themeColors.second);
        mHost.setTitle(res.getString(R.string.menuItem_Awards), null);
        mHost.setSelectedInNavigationView(R.id.navItem_awards);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(themeColors.second);
    }

    //endregion
}
