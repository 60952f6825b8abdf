/*
 * Shows one animal's photos as swipeable, zoomable pages with a dot indicator. The animal id comes
 * from the arguments set by newInstance, or from saved state after recreation, and onCreate
 * resolves it through DataHub. That lookup must happen before setupGui and setTitleAndColorTheme,
 * since both dereference mAnimal. Title, toolbar and status bar colours follow the animal's base
 * kingdom.
 */
package com.dalnovex.sasolqatar.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.custom_views.TouchImageView;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Kingdom;
import com.viewpagerindicator.CirclePageIndicator;

public class FragmentGallery extends ColorChangingBaseFragment {

    /**
     * Key shared by the arguments bundle and the saved-state bundle.
     */
    public static final String ANIMAL_ID = "ANIMAL_ID";
    private int mAnimalId;

    private Animal mAnimal;

    public static FragmentGallery newInstance(int animalId) {
        Bundle args = new Bundle();
        args.putInt(ANIMAL_ID, animalId);
        FragmentGallery fragment = new FragmentGallery();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentGallery() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Saved state takes precedence over arguments; onSaveInstanceState writes the same key, so
        // the id survives recreation.
        if (savedInstanceState != null) {
            mAnimalId = savedInstanceState.getInt(ANIMAL_ID);
        }
        else {
            mAnimalId = b.getInt(ANIMAL_ID);
        }
        mAnimal = DataHub.get().getAnimal(mAnimalId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        setupGui(view);
        return view;
    }

    private void setupGui(View view) {

        TextView title = (TextView) view.findViewById(R.id.txtView_galleryTitle);
        title.setText(mAnimal.getName());
        // The title colour comes from the base kingdom, the same id setTitleAndColorTheme uses for
        // the bars.
        title.setTextColor(DataHub.get().getProminentColor(mAnimal.getBaseKingdom().getId()));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager_gallery);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // A new image view is built for every page instantiated; pages are not reused.
                TouchImageView imageView = new TouchImageView(getActivity());
                imageView.setAdjustViewBounds(true);

                // position runs from 0 to getCount() - 1, so it always indexes a valid entry in
                // the photo list.
                DataHub.get().setAnimalGalleryImage(imageView, mAnimal.getPhotos().get(position));

                // The view itself is returned as the page key, which is why isViewFromObject can
                // compare by identity.
                container.addView(imageView, 0);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager has dropped from its offscreen window.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return mAnimal.getPhotos().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });

        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.titlePageIndicator_gallery);
        // Bound after the adapter is set so the indicator can read the page count.
        indicator.setViewPager(viewPager);
    }

    @Override
    public void setTitleAndColorTheme() {
        Pair<Integer, Integer> colors = DataHub.get().getThemeColors(mAnimal.getBaseKingdom().getId());
        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, true, false, false, false, false, false, null, null, colors.first, colors.second);

        Kingdom topKingdom = mAnimal.getBaseKingdom();
        // The title shows the kingdom rather than the animal, whose name is already in the gallery
        // header.
        mHost.setTitle(topKingdom.getName(), DataHub.get().getKingdomIcon(topKingdom.getId()));
        mHost.setTitleTapNavigation();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ANIMAL_ID, mAnimalId);
    }
}
