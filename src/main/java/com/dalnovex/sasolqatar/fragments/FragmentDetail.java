/*
 * Builds the detail screen for one animal, looked up by id in onCreate, and lets the user step
 * through an ordered list of ids, toggle the display language, mark a favourite, share a link,
 * open the gallery or notes, see sanctuaries on a map and play a call sound. The language choice
 * drives everything: setUiInArabic or setUiInEnglish switches the app-wide locale, reruns setupGui
 * to refill every row and rebind every listener, then sets labels and layout direction. onPause
 * restores the locale captured at creation. A scroll listener fades the header panel, and one
 * MediaPlayer field is recreated per playback and released in onDestroy.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.custom_views.QatarMapWithMarkersView;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;
import com.dalnovex.sasolqatar.helpers.TextUtilsExt;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.BaseModel;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentDetail extends ColorChangingBaseFragment {

    /**
     * Bundle keys, used both for the creation arguments and for saved state, so onCreate can read
     * either source the same way.
     */
    private static final String ANIMAL_ID = "ANIMAL_ID";
    private static final String LOCALLY_IN_ARABIC = "LOCALLY_IN_ARABIC";
    private static final String ANIMAL_ORIGIN_ARRAY_LIST = "ANIMAL_ORIGIN_ARRAY_LIST";

    @BindView(R.id.txtView_detailTitle) TextView mTitle;
    @BindView(R.id.txtView_detailName) TextView mName;
    @BindView(R.id.txtView_detailCommonName) TextView mCommonName;
    @BindView(R.id.txtView_detailSynonym) TextView mSynonym;
    @BindView(R.id.txtView_detailQatarLocalName) TextView mQatarLocalName;
    @BindView(R.id.txtView_detailScientificName) TextView mScientificName;
    @BindView(R.id.txtView_detailStatus) TextView mStatus;
    @BindView(R.id.txtView_detailFamily) TextView mFamily;
    @BindView(R.id.txtView_detailOrder) TextView mOrder;
    @BindView(R.id.txtView_detailClassification) TextView mClassification;
    @BindView(R.id.txtView_detailType) TextView mType;
    @BindView(R.id.txtView_detailDescription) TextView mDescription;
    @BindView(R.id.txtView_detailSpecies) TextView mSpecies;
    @BindView(R.id.txtView_detailSize) TextView mSize;
    @BindView(R.id.txtView_detailColour) TextView mColor;
    @BindView(R.id.txtView_detailHabitat) TextView mHabitat;
    @BindView(R.id.qatarMapWithMarkersView) QatarMapWithMarkersView mMapView;
    @BindView(R.id.imgView_detailImage) ImageView mImage;
    @BindView(R.id.imgView_detailFavourites) ImageView mAddToFavourites;
    @BindView(R.id.imgView_detailAddNote) ImageView mAddNote;
    @BindView(R.id.imgView_detailFullScreen) ImageView mFullScreen;
    @BindView(R.id.imgView_detailShareNote) ImageView mShare;
    @BindView(R.id.imgView_detailNextAnimal) ImageView mNextAnimal;
    @BindView(R.id.imgView_detailPreviousAnimal) ImageView mPreviousAnimal;
    @BindView(R.id.imgView_detailSound) ImageView mSound;

    /**
     * Id of the animal shown; it is also the position looked up in mOriginAnimalIdList for next
     * and previous.
     */
    private int mAnimalId;
    private Animal mAnimal;

    private View mContainerView;

    /**
     * Tint taken from the top kingdom in onCreate, applied to the title and to every action icon
     * via a MULTIPLY color filter.
     */
    private int mProminentColor;

    private boolean mUiInArabic;
    /**
     * Locale active when the fragment was created; the language toggle overwrites the app locale,
     * and onPause puts this value back.
     */
    private String mRealLocale;
    /**
     * Replaced by a new instance on each play, after the old one is released.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Kept in a field so onDestroyView can remove the exact listener instance it added.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;

    /**
     * Ordered ids the user can step through with the arrows; the shown animal's id is expected to
     * be in it.
     */
    private ArrayList<Integer> mOriginAnimalIdList;

    /**
     * Assigned in onCreateView and read by the scroll listener.
     */
    LinearLayout topPanel;
    ScrollView scroll;

    /**
     * Packs the id and list into arguments so they survive re-creation; the language flag is left
     * out so onCreate falls back to the current locale.
     */
    public static FragmentDetail newInstance(int animalId, ArrayList<Integer> originAnimalIdList) {
        Bundle arguments = new Bundle();
        arguments.putInt(ANIMAL_ID, animalId);
        arguments.putIntegerArrayList(ANIMAL_ORIGIN_ARRAY_LIST, originAnimalIdList);

        FragmentDetail fragment = new FragmentDetail();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * When no saved state exists the arguments bundle stands in for it, so all three values come
     * from one Bundle. The Arabic flag defaults to true when the current locale string contains
     * "ar" (e.g. "ar" or "ar-QA"). The animal must exist in DataHub, since its top kingdom is read
     * straight away for the tint.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        mRealLocale = App.get().getCurrentLocale();

        Bundle arguments = getArguments();

        if (savedInstanceState == null)
            savedInstanceState = arguments;

        mAnimalId = savedInstanceState.getInt(ANIMAL_ID);
        mUiInArabic = savedInstanceState.getBoolean(LOCALLY_IN_ARABIC, mRealLocale.contains("ar"));
        mOriginAnimalIdList = savedInstanceState.getIntegerArrayList(ANIMAL_ORIGIN_ARRAY_LIST);

        mAnimal = DataHub.get().getAnimal(mAnimalId);

        mProminentColor = DataHub.get().getProminentColor(mAnimal.getTopKingdom().getId());
    }

    /**
     * Inflates the layout, binds views and runs one full setup in the chosen language before
     * wiring the scroll fade.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContainerView = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, mContainerView);

        if (mUiInArabic)
            setUiInArabic();
        else
            setUiInEnglish();

        // find the top panel
        topPanel = (LinearLayout) mContainerView.findViewById(R.id.topPanelDetail);
        scroll = (ScrollView) mContainerView.findViewById(R.id.scrollPanelDetail);

        // fade the top panel out as the content scrolls
        mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The last child's bottom minus the visible bottom edge: diff is positive while
                // content remains below the viewport and zero or negative at the end.
                View view = scroll.getChildAt(scroll.getChildCount() - 1);
                int diff = (view.getBottom() - (scroll.getHeight() + scroll.getScrollY()));

                int y = scroll.getScrollY();
                // Scroll offset as a fraction of the header height; the alpha below is 1 minus
                // that fraction minus 0.2, clamped at 0. Example: height 500, scrollY 100 gives
                // 0.2, so alpha 0.6; from scrollY 400 on the alpha is 0.
                float total = (float)y/(float)topPanel.getHeight();

                float a = 1-total-0.2f;

                if (a < 0)
                    a = 0;

                // Z-order changes only while more content lies below: at the top the header comes
                // forward fully opaque, otherwise the scroll view comes forward. At the end of the
                // content the order is left as it was and only the alpha changes.
                if (diff>0){
                    if (scroll.getScrollY()==0){
                        topPanel.bringToFront();
                        a = 1;
                    }
                    else
                    {
                        scroll.bringToFront();
                    }
                }

                topPanel.setAlpha(a);
            }
        };
        scroll.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);

        return mContainerView;
    }

    /**
     * Saves the current language flag so a toggle made on this screen survives re-creation, along
     * with the id and list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(ANIMAL_ID, mAnimalId);
        outState.putBoolean(LOCALLY_IN_ARABIC, mUiInArabic);
        outState.putIntegerArrayList(ANIMAL_ORIGIN_ARRAY_LIST, mOriginAnimalIdList);
    }

    /**
     * Undo the temporary locale change made by setUiInArabic or setUiInEnglish before another
     * screen runs.
     */
    @Override
    public void onPause() {
        App.get().setCurrentLocale(mRealLocale);
        super.onPause();
    }

    /**
     * Stops playback when the view goes away, while the player itself lives until onDestroy. The
     * scroll listener is detached so the observer no longer calls into views of a destroyed
     * layout.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
        scroll.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Theme colors come from the base kingdom, while the tint comes from the top kingdom. The
     * toolbar's language item flips mUiInArabic, swaps its icon and reruns the full setup in the
     * other language.
     */
    @Override
    public void setTitleAndColorTheme() {

        final Pair<Integer, Integer> colors = DataHub.get().getThemeColors(mAnimal.getBaseKingdom().getId());

        mHost.initFooter(false, false, null, colors.first, colors.second);
        mHost.initToolbar(false, false, false, false, false, true, mUiInArabic,null,
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (mUiInArabic) {
                            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.icon_language_ar_selected));
                            mUiInArabic = false;
                            setUiInEnglish();
                        } else {
                            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.icon_language_en_selected));
                            mUiInArabic = true;
                            setUiInArabic();
                        }
                        return true;
                    }
                }, colors.first, colors.second);
        mHost.setTitle(mAnimal.getBaseKingdom().getName(), DataHub.get().getKingdomIcon(mAnimal.getBaseKingdom().getId()));
        mHost.setTitleTapNavigation();

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }

    /**
     * Runs on creation and again on each language switch, so every step must tolerate repeating:
     * click listeners are replaced, text is rewritten and visibility is set again.
     */
    private void setupGui(View containerView) {
        setupTextDescriptions();
        setupActionIconsAroundThePicture();

        setupAnimalSound();

        setupNextAndPreviousButtons();

        setupMapWithSanctuaries();
    }

    /**
     * In Arabic the layout is right-to-left, so the arrow graphics are mirrored with scaleX -1 on
     * the opposite button to keep them pointing outward.
     */
    private void setupNextAndPreviousButtons() {

        hideButtonIfAnimalFirstOrLast();

        if (mUiInArabic) {
            mPreviousAnimal.setScaleX(1);
            mNextAnimal.setScaleX(-1);
        } else {
            mPreviousAnimal.setScaleX(-1);
            mNextAnimal.setScaleX(1);
        }

        mNextAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToAnimalDetail(getNextAnimalId(mAnimalId), mOriginAnimalIdList);
            }
        });

        mPreviousAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToAnimalDetail(getPreviousAnimalId(mAnimalId), mOriginAnimalIdList);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space so the layout does not shift. These
     * checks are what keep the index lookups below in range. If the id is absent, indexOf returns
     * -1, so the previous arrow stays visible.
     */
    private void hideButtonIfAnimalFirstOrLast() {
        if (mOriginAnimalIdList.indexOf(mAnimalId) == 0) {
            mPreviousAnimal.setVisibility(View.INVISIBLE);
        } else {
            mPreviousAnimal.setVisibility(View.VISIBLE);
        }

        if (mOriginAnimalIdList.indexOf(mAnimalId) == mOriginAnimalIdList.size() - 1) {
            mNextAnimal.setVisibility(View.INVISIBLE);
        } else {
            mNextAnimal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: list [12, 7, 30] and current 7 give index 1, so next is 30 and previous is 12. With
     * duplicate ids indexOf uses the first occurrence.
     */
    private int getNextAnimalId(int currentAnimalId) {
        return mOriginAnimalIdList.get(mOriginAnimalIdList.indexOf(currentAnimalId) + 1);
    }

    private int getPreviousAnimalId(int currentAnimalId) {
        return mOriginAnimalIdList.get(mOriginAnimalIdList.indexOf(currentAnimalId) - 1);
    }

    /**
     * Rows shared by every animal are filled first, then the switch fills the rows that depend on
     * the base kingdom id. Ids not listed leave those rows as the layout or an earlier pass left
     * them.
     */
    private void setupTextDescriptions() {

        mTitle.setText(mAnimal.getName());
        mTitle.setTextColor(mProminentColor);

        setTextOnTextViewAndHideParentIfEmpty(mName, mAnimal.getName());
        setTextOnTextViewAndHideParentIfEmpty(mCommonName, mAnimal.getCommonName());
        setTextOnTextViewAndHideParentIfEmpty(mSynonym, mAnimal.getSynonym());
        setTextOnTextViewAndHideParentIfEmpty(mScientificName, mAnimal.getScientificName());
        setTextOnTextViewAndHideParentIfEmpty(mQatarLocalName, mAnimal.getQatarLocalName());
        setTextOnTextViewAndHideParentIfEmpty(mSpecies, mAnimal.getSpecies());
        setTextOnTextViewAndHideParentIfEmpty(mColor, getCombinedStringFromBaseModelNames(mAnimal.getColors()));
        setTextOnTextViewAndHideParentIfEmpty(mHabitat, getCombinedStringFromBaseModelNames(mAnimal.getHabitats()));
        setTextOnTextViewAndHideParentIfEmpty(mSize, mAnimal.getSizeText());

        // Case-insensitive swap of every h2 for b, so "<H2>Diet</h2>" renders as "<b>Diet</b>". It
        // also changes any literal h2 in the body text.
        mDescription.setText(HtmlCompat.fromHtml(mAnimal.getDescription().replaceAll("(?i)h2", "b")));

        DataHub.get().setAnimalDetailRoundImage(mImage, mAnimal.getThumbnail());

        switch (mAnimal.getBaseKingdom().getId()) {
            case 2:
                setTextOnTextViewAndHideParentIfEmpty(mStatus, mAnimal.getStatusText());
                setTextOnTextViewAndHideParentIfEmpty(mFamily, mAnimal.getFamily());
                setTextOnTextViewAndHideParentIfEmpty(mType, mAnimal.getType());
                break;
            case 3:
                setTextOnTextViewAndHideParentIfEmpty(mStatus, mAnimal.getStatusText());
                setTextOnTextViewAndHideParentIfEmpty(mFamily, mAnimal.getFamily());
                setTextOnTextViewAndHideParentIfEmpty(mType, mAnimal.getType());
                break;
            case 4:
                setTextOnTextViewAndHideParentIfEmpty(mClassification, mAnimal.getClassification());
                break;
            case 5:
                setTextOnTextViewAndHideParentIfEmpty(mStatus, mAnimal.getStatusText());
                setTextOnTextViewAndHideParentIfEmpty(mFamily, mAnimal.getFamily());
                setTextOnTextViewAndHideParentIfEmpty(mType, mAnimal.getType());
                break;
            case 6:
                setTextOnTextViewAndHideParentIfEmpty(mClassification, mAnimal.getClassification());
                setTextOnTextViewAndHideParentIfEmpty(mFamily, mAnimal.getFamily());
                setTextOnTextViewAndHideParentIfEmpty(mType, mAnimal.getType());
                break;
            case 7:
                setTextOnTextViewAndHideParentIfEmpty(mOrder, mAnimal.getOrder());
                setTextOnTextViewAndHideParentIfEmpty(mStatus, mAnimal.getStatusText());
                setTextOnTextViewAndHideParentIfEmpty(mFamily, mAnimal.getFamily());
                setTextOnTextViewAndHideParentIfEmpty(mType, mAnimal.getType());
                break;
        }
    }

    /**
     * Each icon drawable is mutated before tinting so the filter stays on this view's copy instead
     * of a drawable state shared with other views. The favourite state is read fresh from DataHub
     * on each click and inverted.
     */
    private void setupActionIconsAroundThePicture() {
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToGallery(mAnimalId);
            }
        });

        mAddToFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleIsFavourite(!DataHub.get().isFavourite(mAnimalId));
            }
        });
        setFavouriteDrawable(DataHub.get().isFavourite(mAnimalId));


        mAddNote.getDrawable().mutate().setColorFilter(mProminentColor, PorterDuff.Mode.MULTIPLY);
        mAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToAddNote(mAnimalId, -1);
            }
        });

        mFullScreen.getDrawable().mutate().setColorFilter(mProminentColor, PorterDuff.Mode.MULTIPLY);
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateToGallery(mAnimalId);
            }
        });

        mShare.getDrawable().mutate().setColorFilter(mProminentColor, PorterDuff.Mode.MULTIPLY);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextUrl();
            }
        });
    }

    /**
     * The text is a locale-dependent base address followed by the animal id, e.g. id 42 gives the
     * base with 42 appended. The task-reset flag makes the shared activity go away when the task
     * is reset from the launcher.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        String localeSpecificUrl = App.get().isArabicLocale() ? "http://www.wildlife-guide.example/ar/?p=" : "http://www.wildlife-guide.example/?p=";
        share.putExtra(Intent.EXTRA_TEXT, localeSpecificUrl + mAnimalId);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    /**
     * Picks the on or off heart, mutates it so the tint stays local, and tints it like the other
     * icons.
     */
    private void setFavouriteDrawable(boolean state) {
        Drawable drawable;

        if (state)
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_like_on);
        else
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_favourite);

        drawable.mutate().setColorFilter(mProminentColor, PorterDuff.Mode.MULTIPLY);

        mAddToFavourites.setImageDrawable(drawable);
    }

    /**
     * Without sanctuaries the map is hidden and the sanctuary color equals the white outline.
     * setup is still called, with the empty list. The click listener is attached only when there
     * is something to show.
     */
    private void setupMapWithSanctuaries() {

        int sanctuaryColor;
        int outlineColor = ContextCompat.getColor(getActivity(), android.R.color.white);

        List<Sanctuary> sanctuariesForAnimal = DataHub.get().getSanctuaries(mAnimalId);

        if (sanctuariesForAnimal.size() != 0) {
            sanctuaryColor = mProminentColor;

            mMapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNavigator.navigateToSanctuaryMapForAnimal(mAnimalId);
                }
            });

            mMapView.setVisibility(View.VISIBLE);
        } else {
            mMapView.setVisibility(View.GONE);
            sanctuaryColor = outlineColor;
        }

        mMapView.setup(outlineColor, sanctuaryColor, sanctuariesForAnimal);
    }

    /**
     * A tap plays when idle and stops when playing. A stopped player cannot simply restart, which
     * is why playVerse builds a fresh one each time.
     */
    private void setupAnimalSound() {
        if (mAnimal.makesSound()) {
            mSound.getDrawable().mutate().setColorFilter(mProminentColor, PorterDuff.Mode.MULTIPLY);
            mSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mediaPlayer.isPlaying())
                        playVerse();
                    else
                        mediaPlayer.stop();
                }
            });
        } else
            mSound.setVisibility(View.GONE);

        // route the volume keys to the music stream
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * A row is hidden when the value is null, blank or exactly "0 cm", and shown otherwise. The
     * TextView's parent must be a LinearLayout. After the next layout pass, the line at the bottom
     * of the visible area is found. If it is index 2 or higher (three or more lines), the row
     * switches to vertical so the value sits under its label.
     */
    private void setTextOnTextViewAndHideParentIfEmpty(final TextView textView, String text) {
        if (TextUtilsExt.isNullOrWhiteSpace(text) || text.equals("0 cm")) {
            ((View)textView.getParent()).setVisibility(View.GONE);
        } else {
            ((View)textView.getParent()).setVisibility(View.VISIBLE);
            textView.setText(text);

            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed first so the check runs once per call; otherwise it would fire on
                    // every later layout pass.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = textView.getHeight();
                    int scrollY = textView.getScrollY();

                    Layout layout = textView.getLayout();
                    int bottomLine = layout.getLineForVertical(height + scrollY);

                    LinearLayout parent = (LinearLayout) textView.getParent();

                    // This method only ever switches a row to vertical. A row made vertical stays
                    // so when shown again after a language toggle.
                    if (bottomLine > 1)
                        parent.setOrientation(LinearLayout.VERTICAL);
                }
            });
        }
    }

    private String getCombinedStringFromBaseModelNames(List<? extends BaseModel> baseModels) {

        StringBuilder builder = new StringBuilder("");

        // Read through App, which setUiInArabic or setUiInEnglish updated just before setupGui
        // ran.
        boolean arabic = App.get().isArabicLocale();

        if (!arabic) {
            for (int i = 0; i < baseModels.size(); i++) {
                BaseModel baseModel = baseModels.get(i);
                if (baseModel != null) {
                    builder.append(baseModel.getName());

                    if (i != baseModels.size() - 1)
                        builder.append(", ");
                }
            }
        } else {

            for (int i = 0; i < baseModels.size(); i++) {
                BaseModel baseModel = baseModels.get(i);
                if (baseModel != null) {
                    builder.insert(0, baseModel.getName());

                    if (i != baseModels.size() - 1)
                        builder.insert(0, "\u060C");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Persists first, then updates the icon so it matches the stored state.
     */
    private void toggleIsFavourite(boolean newState) {
        DataHub.get().setFavourite(newState, mAnimalId);
        setFavouriteDrawable(newState);
    }

    /**
     * Prefers a cached copy of the sound when DataHub has one, otherwise the animal's own URI. The
     * old player is released and replaced so each play starts from a fresh idle player. prepare()
     * runs synchronously before start. If setting the source or preparing throws an IOException,
     * the new player is left unstarted and the next tap releases it again.
     */
    private void playVerse() {
        Uri audioUri = mAnimal.getCallSound();

        // check if audio is in private cache, if yes use it
        Uri audioInPrivateCache = DataHub.get().getAudioFileFromPrivateCache(audioUri);
        if (audioInPrivateCache != null)
            audioUri = audioInPrivateCache;

        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(getActivity().getApplicationContext(), audioUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.start();
    }

    /**
     * The locale is set before setupGui so any code in it that reads App's locale sees English.
     * The labels and left-to-right direction follow.
     */
    private void setUiInEnglish() {
        App.get().setCurrentLocale("en");
        setupGui(mContainerView);
        setupResourceStringsForEnglish();

        mContainerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Same order as the English path: locale first so setupGui reads Arabic, then Arabic labels
     * and right-to-left direction.
     */
    private void setUiInArabic() {
        App.get().setCurrentLocale("ar");
        setupGui(mContainerView);
        setupResourceStringsForArabic();

        mContainerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Sets every row label to its English string. The switch then relabels the local-name row by
     * base kingdom: the common-name string for 2, 3, 5 and 7, the local-name string for 4 and 6.
     * For 4 it also replaces the status label with the conservation-status string. Keep this
     * switch in step with the Arabic one.
     */
    private void setupResourceStringsForEnglish() {
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelColor)).setText(R.string.filters_colour_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelHabitat)).setText(R.string.filters_habitat_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelName)).setText(R.string.filters_name_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelCommonName)).setText(R.string.filters_common_name_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSynonym)).setText(R.string.filters_synonym_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelScientificName)).setText(R.string.filters_scientific_name_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSize)).setText(R.string.filters_size_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelStatus)).setText(R.string.filters_status_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelType)).setText(R.string.filters_type_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSpecies)).setText(R.string.filters_species_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelKingdom)).setText(R.string.filters_kingdom_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelOrder)).setText(R.string.filters_order_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelFamily)).setText(R.string.filters_family_en);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelClassification)).setText(R.string.filters_classification_en);

        switch (mAnimal.getBaseKingdom().getId()) {
            case 2:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_en);
                break;
            case 3:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_en);
                break;
            case 4:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_qatar_local_name_en);
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelStatus)).setText(R.string.filters_conservation_status_en);
                break;
            case 5:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_en);
                break;
            case 6:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_qatar_local_name_en);
                break;
            case 7:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_en);
                break;
        }
    }

    /**
     * Mirror of the English label setup using the Arabic strings. The kingdom switch must pick the
     * same label per id as the English version so switching language swaps only the wording.
     */
    private void setupResourceStringsForArabic() {
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelColor)).setText(R.string.filters_colour_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelHabitat)).setText(R.string.filters_habitat_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelName)).setText(R.string.filters_name_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelCommonName)).setText(R.string.filters_common_name_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSynonym)).setText(R.string.filters_synonym_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelScientificName)).setText(R.string.filters_scientific_name_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSize)).setText(R.string.filters_size_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelStatus)).setText(R.string.filters_status_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelType)).setText(R.string.filters_type_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelSpecies)).setText(R.string.filters_species_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelKingdom)).setText(R.string.filters_kingdom_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelOrder)).setText(R.string.filters_order_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelFamily)).setText(R.string.filters_family_ar);
        ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelClassification)).setText(R.string.filters_classification_ar);

        switch (mAnimal.getBaseKingdom().getId()) {
            case 2:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_ar);
                break;
            case 3:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_ar);
                break;
            case 4:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_qatar_local_name_ar);
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelStatus)).setText(R.string.filters_conservation_status_ar);
                break;
            case 5:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_ar);
                break;
            case 6:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_qatar_local_name_ar);
                break;
            case 7:
                ((TextView) mContainerView.findViewById(R.id.txtView_detailLabelQatarLocalName)).setText(R.string.filters_common_name_ar);
                break;
        }
    }



}
