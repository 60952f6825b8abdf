/*
 * Shows one award loaded from DataHub: its HTML title, formatted date, a swipeable image gallery
 * and its HTML body text. onCreate reads the id from arguments or saved state and fetches the
 * Award once, so it is ready before onCreateView calls setupGui. The gallery uses an inline
 * PagerAdapter that creates an ImageView for each page and loads the image with Glide, showing a
 * placeholder until it arrives. onSaveInstanceState keeps only the id, so the award is fetched
 * again after recreation. The host chrome is set to the default colors and the awards title, like
 * the other award screens.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;
import com.dalnovex.sasolqatar.models.Award;

public class FragmentAwardDetail_Dynamic extends FragmentNews
{
    private Award mAward;
    private int mAwardId;
    private static final String AWARD_ID = "AWARD_ID";

    public FragmentAwardDetail_Dynamic()
    {
        // Required empty public constructor
    }

    public static FragmentAwardDetail_Dynamic newInstance(int awardId)
    {
        Bundle args = new Bundle();
        args.putInt(AWARD_ID, awardId);
        FragmentAwardDetail_Dynamic fragment = new FragmentAwardDetail_Dynamic();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //==== Get the ID from savedInstanceState or arguments ===//
        //Check if fragment was rotated.
        Bundle args = getArguments();
        Bundle savedState = (savedInstanceState != null) ? savedInstanceState : args;
        mAwardId = savedState.getInt(AWARD_ID);
        // The award is fetched in onCreate so that every view built later reads the same object.
        // setupGui calls methods on it, so DataHub must return an award for this id.
        mAward = DataHub.get().getAward(mAwardId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(AWARD_ID, mAwardId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_award_detail_dynamic, container, false);
        setupGui(view);
        return view;
    }

    private void setupGui(View view)
    {
        TextView titleTxt = (TextView) view.findViewById(R.id.txtView_awardDetailTitle);
        titleTxt.setText(HtmlCompat.fromHtml(mAward.getTitle()));

        TextView dateTxt = (TextView) view.findViewById(R.id.txtView_awardDetailDate);
        dateTxt.setText(mAward.getDateFormatted());

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager_newsDetailGallery);
        PagerAdapter slidePagerAdapter = new PagerAdapter()
        {
            @Override
            public boolean isViewFromObject(View view, Object o)
            {
                // Each page's key is the ImageView itself, because instantiateItem returns the
                // view it adds.
                return view ==  o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                // A new ImageView is created for every page. adjustViewBounds keeps the image's
                // aspect ratio when it is scaled.
                ImageView view = new ImageView(getActivity());
                view.setAdjustViewBounds(true);
                // Each page's image is looked up by its position in the award's image list.
                Glide.with(mContext)
                        .load(mAward.getImages().get(position))
                        .placeholder(R.drawable.placeholder)
                        .into(view);
                // The view is added to the pager's container and returned as the page key.
                // destroyItem removes that same view when the pager drops the page.
                container.addView(view, 0);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

            @Override
            public int getCount()
            {
                // The page count follows the size of the image list, so an award with no images
                // shows an empty gallery.
                return mAward.getImages().size();
            }
        };

        viewPager.setAdapter(slidePagerAdapter);

        TextView contentTxt = (TextView) view.findViewById(R.id.txtView_awardDetailText);
        contentTxt.setText(HtmlCompat.fromHtml(mAward.getText()));
        // The body text can scroll within its own TextView when it is long.
        contentTxt.setMovementMethod(new ScrollingMovementMethod());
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
