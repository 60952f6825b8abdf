/*
 * Checks a species' detail page: fields in both languages, call sound playback, favourites kept
 * across reopening, previous and next stepping through the list it was opened from, the gallery,
 * and the share intent. Each test starts from the page view saved in mPage by the @Before method.
 * Tests that move to another page read the view again from screen().
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.fragments.FragmentDetail;
import com.dalnovex.sasolqatar.fragments.FragmentGallery;
import com.dalnovex.sasolqatar.fragments.FragmentPagerFilterList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A species' page, opened from the birds' A–Z list (flamingo, osprey, falcon) at the osprey.
 */
public class DetailTest extends AppTestBase {

    /**
     * The osprey page's root view; screens opened later have views of their own.
     */
    private View mPage;

    @Before
    public void openTheOspreyFromTheBirdsList() throws Exception {
        mMain = Harness.launch();
        Fragment birds = openHomeTile(R.id.linearLayout_cat_birds);
        RecyclerView list = list(birds, page -> page instanceof FragmentPagerFilterList
                && page.getArguments().getInt(FragmentPagerFilterList.FILTER_CATEGORY) == 0, 3);
        // Row 1 of the name-ordered list (flamingo, osprey, falcon) is the osprey, and tapping its
        // container opens the detail page.
        Harness.row(list, 1).findViewById(R.id.linearLayout_itemFilterContainer).performClick();
        assertTrue(screen() instanceof FragmentDetail);
        mPage = screen().getView();
    }

    private String text(int id) {
        return text(mPage, id);
    }

    @Test
    public void pageShowsTheSpeciesFieldsInEnglishAndInArabic() {
        assertEquals("Osprey", text(R.id.txtView_detailTitle));
        assertEquals("Pandion haliaetus", text(R.id.txtView_detailScientificName));
        assertEquals("Pandionidae", text(R.id.txtView_detailFamily));
        assertEquals("Family", text(R.id.txtView_detailLabelFamily));
        // The family row, the label's parent, is shown because the osprey has a family.
        assertEquals(View.VISIBLE, ((View) mPage.findViewById(R.id.txtView_detailFamily).getParent()).getVisibility());
        assertEquals("Brown, White", text(R.id.txtView_detailColour));
        assertEquals("Coast, Mangroves", text(R.id.txtView_detailHabitat));
        assertEquals("58 cm", text(R.id.txtView_detailSize));
        assertEquals("Name", text(R.id.txtView_detailLabelName));

        Harness.clickToolbarItem(mMain, R.id.action_language);

        // mPage is read again after the switch, so the page updates in place; endsWith allows a
        // leading character before the Arabic name, which trim does not remove.
        assertTrue(text(R.id.txtView_detailTitle).endsWith("العقاب النساري"));
        assertEquals("العقابيات", text(R.id.txtView_detailFamily));
        assertEquals("الفصيلة", text(R.id.txtView_detailLabelFamily));
        assertEquals("58 سم", text(R.id.txtView_detailSize));
        assertEquals("الاسم", text(R.id.txtView_detailLabelName));
        assertEquals(View.LAYOUT_DIRECTION_RTL, mPage.getLayoutDirection());

        // Opens species 4 directly with a one-item list; its local name shows in Arabic first,
        // then in Latin letters after switching back.
        mMain.navigateToAnimalDetail(4, new java.util.ArrayList<>(java.util.Arrays.asList(4)));
        assertEquals("المها", text(screen().getView(), R.id.txtView_detailQatarLocalName));
        Harness.clickToolbarItem(mMain, R.id.action_language);
        assertEquals("Al Maha", text(screen().getView(), R.id.txtView_detailQatarLocalName));
    }

    @Test
    public void soundIconPlaysTheCall() {
        // Species 2 is the osprey, as the favourite test also shows. Its call is registered with a
        // 300 ms duration and no preparation delay, and the create listener captures the player
        // the page makes.
        Uri call = DataHub.get().getAnimal(2).getCallSound();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Harness.app(), call), new ShadowMediaPlayer.MediaInfo(300, 0));
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);

        mPage.findViewById(R.id.imgView_detailSound).performClick();

        // With no preparation delay, the player is already playing when the click returns.
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void favouriteStaysSetWhenThePageIsOpenedAgain() {
        // The favourite is stored in DataHub under the species id, not only in the view.
        mPage.findViewById(R.id.imgView_detailFavourites).performClick();
        assertTrue(DataHub.get().isFavourite(2));

        mMain.onBackPressed();
        // Reopening with the id list 3, 2, 1 builds a new page, which must read the favourite back
        // and show the icon_like_on heart.
        mMain.navigateToAnimalDetail(2, new java.util.ArrayList<>(java.util.Arrays.asList(3, 2, 1)));
        ImageView heart = screen().getView().findViewById(R.id.imgView_detailFavourites);

        assertEquals(R.drawable.icon_like_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void previousAndNextFollowTheListTheyCameFrom() {
        // The osprey is in the middle of the list, so a previous species exists.
        assertEquals(View.VISIBLE, mPage.findViewById(R.id.imgView_detailPreviousAnimal).getVisibility());

        mPage.findViewById(R.id.imgView_detailNextAnimal).performClick();

        View falcon = screen().getView();
        assertEquals("Saker falcon", text(falcon, R.id.txtView_detailTitle));
        // The falcon is last, so next is hidden as INVISIBLE, keeping its space in the layout.
        assertEquals(View.INVISIBLE, falcon.findViewById(R.id.imgView_detailNextAnimal).getVisibility());

        falcon.findViewById(R.id.imgView_detailPreviousAnimal).performClick();
        // Each step builds a new page, so the view is read again before the second previous tap.
        falcon = screen().getView();
        falcon.findViewById(R.id.imgView_detailPreviousAnimal).performClick();

        View flamingo = screen().getView();
        assertEquals("Greater flamingo", text(flamingo, R.id.txtView_detailTitle));
        assertEquals(View.INVISIBLE, flamingo.findViewById(R.id.imgView_detailPreviousAnimal).getVisibility());
    }

    @Test
    public void galleryShowsEachPhotoOfTheSpecies() {
        mPage.findViewById(R.id.imgView_detailFullScreen).performClick();

        Fragment gallery = screen();
        assertTrue(gallery instanceof FragmentGallery);
        assertEquals("Osprey", text(gallery.getView(), R.id.txtView_galleryTitle));
        // The gallery pager has one page per photo, and the osprey has two.
        assertEquals(2, ((ViewPager) gallery.getView().findViewById(R.id.viewPager_gallery)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheLinkOfTheSpeciesPage() {
        mPage.findViewById(R.id.imgView_detailShareNote).performClick();

        // The share tap starts a chooser; the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(mMain).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.wildlife-guide.example/?p=2", share.getStringExtra(Intent.EXTRA_TEXT));
        // The page is in English here, so the link must not use the Arabic path; p=2 is the
        // osprey's id.
        assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).contains("/ar/"));
    }
}
