/*
 * Shows one news item: its HTML title and body, its formatted date, and a swipeable gallery of its
 * images. onCreate resolves the item from DataHub using the id from the arguments on first
 * creation, or from saved state after recreation, so mNews is ready before onCreateView builds the
 * views. Gallery pages are ImageViews created on demand and filled by Glide. The class inherits
 * setTitleAndColorTheme from FragmentNews, so the toolbar, footer and title match the news list.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import com.dalnovex.sasolqatar.models.News;

public class FragmentNewsDetail extends FragmentNews {
    private final static String NEWS_ID = "NEWS_ID";

    private int mNewsId;
    private News mNews;

    public static FragmentNewsDetail newInstance(int newsId) {
        Bundle args = new Bundle();
        args.putInt(NEWS_ID, newsId);
        FragmentNewsDetail fragment = new FragmentNewsDetail();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Both bundles store the id under NEWS_ID; getInt returns 0 if the key is absent.
        Bundle bundle = savedInstanceState == null ? args : savedInstanceState;
        mNewsId = bundle.getInt(NEWS_ID);
        mNews = DataHub.get().getNews(mNewsId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the id under the same key the arguments use, so onCreate reads either bundle the
        // same way.
        outState.putInt(NEWS_ID, mNewsId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);

        setupGui(view);

        return view;
    }


    private void setupGui(View view) {
        TextView tmpTxtView = (TextView) view.findViewById(R.id.txtView_newsDetailTitle);
        // Each text view is looked up and filled only if the layout contains it.
        if (tmpTxtView != null) {
            tmpTxtView.setText(HtmlCompat.fromHtml(mNews.getTitle()));
        }
        tmpTxtView = (TextView) view.findViewById(R.id.txtView_newsDetailDate);
        if (tmpTxtView != null) {
            tmpTxtView.setText(mNews.getDateFormatted());
        }
        tmpTxtView = (TextView) view.findViewById(R.id.txtView_newsDetailText);
        if (tmpTxtView != null) {
            tmpTxtView.setText(HtmlCompat.fromHtml(mNews.getText()));
            // Lets a long body scroll inside its own TextView.
            tmpTxtView.setMovementMethod(new ScrollingMovementMethod());
        }

        ViewPager gallery = (ViewPager) view.findViewById(R.id.viewPager_newsDetailGallery);
        // One page per entry in mNews.getImages(); pages are built and destroyed as the user
        // swipes.
        gallery.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imgView = new ImageView(getActivity());
                imgView.setAdjustViewBounds(true);

                // Glide shows the placeholder drawable until the image at this position has
                // loaded.
                Glide.with(mContext)
                        .load(mNews.getImages().get(position))
                        .placeholder(R.drawable.placeholder)
                        .into(imgView);

                // The same ImageView is both added to the container and returned as the page key,
                // which isViewFromObject matches by identity.
                container.addView(imgView, 0);

                return imgView;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem returned for this page.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return mNews.getImages().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
    }
}
