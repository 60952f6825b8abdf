/*
 * Drives the launched main activity through the ecosystem and sanctuary screens and checks what
 * each screen shows after taps, back presses and activity recreations. Each test starts from a
 * fresh Harness launch, which runs the start-up sync against the local content server serving the
 * copied store, so the texts asserted here come from that store. The helpers open a home tile, or
 * the osprey's sanctuary map, and return the view of the screen they reach. List rows are read
 * through Harness.row, because a RecyclerView only binds the rows it has scrolled to and laid out.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.fragments.FragmentCategory;
import com.dalnovex.sasolqatar.fragments.FragmentDetailSanctuary;
import com.dalnovex.sasolqatar.fragments.FragmentEcosystem;
import com.dalnovex.sasolqatar.fragments.FragmentPagerFilterList;
import com.dalnovex.sasolqatar.fragments.FragmentSanctuaries;
import com.dalnovex.sasolqatar.fragments.FragmentSearchResults;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class EcosystemTest extends AppTestBase {

    /**
     * Runs before every test, so each test begins on a newly launched main activity rather than on
     * the screen the previous test left open.
     */
    @Before
    public void launch() throws Exception {
        mMain = Harness.launch();
    }

    /**
     * Opens the given home tile and returns the root view of the screen it leads to, so texts and
     * visibilities can be read from it.
     */
    private View openHomeTileView(int tile) {
        return openHomeTile(tile).getView();
    }

    /**
     * findViewById returns null for an id the page lacks, so getVisibility then throws and the
     * test fails rather than treating the view as hidden.
     */
    private static int visibility(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void ecosystemPagesShowTheirSpeciesCategoriesAndSubEcosystems() {
        View terrestrial = openHomeTileView(R.id.ly_ecosystem_terrestrial);

        assertTrue(screen() instanceof FragmentEcosystem);
        assertEquals("Deserts, plains and gardens.", text(terrestrial, R.id.text_description_ecosystem));
        // The terrestrial page shows these four species categories and hides the marine one; the
        // marine page checked below reverses this, showing marine and hiding mammals.
        for (int category : new int[]{R.id.ly_birds, R.id.ly_mammals, R.id.ly_reptiles, R.id.ly_flora}) {
            assertEquals(View.VISIBLE, visibility(terrestrial, category));
        }
        assertEquals(View.GONE, visibility(terrestrial, R.id.ly_marine));
        assertEquals("Sand dunes", text(terrestrial, R.id.text_subecosystem_1));
        assertEquals("Rawdat", text(terrestrial, R.id.text_subecosystem_2));
        // Only two sub-ecosystems are filled for this ecosystem, so the third slot is removed from
        // the layout rather than left blank.
        assertEquals(View.GONE, visibility(terrestrial, R.id.ly_subecosystem_3));

        // Back returns to the home screen, which is where the marine tile is opened from.
        mMain.onBackPressed();
        View marine = openHomeTileView(R.id.ly_ecosystem_marine);

        assertEquals(View.VISIBLE, visibility(marine, R.id.ly_marine));
        assertEquals(View.GONE, visibility(marine, R.id.ly_mammals));
        assertEquals("Mangroves", text(marine, R.id.text_subecosystem_1));
    }

    @Test
    public void ecosystemAndSanctuaryPagesKeepTheirItemThroughARotation() {
        openHomeTileView(R.id.ly_ecosystem_terrestrial);

        // The ecosystem page must rebuild with the same ecosystem after recreation, so the
        // description is read from the recreated screen's view, not from the old one.
        assertEquals("Deserts, plains and gardens.", text(recreate().getView(), R.id.text_description_ecosystem));

        RecyclerView list = openSanctuaryMapOfTheOsprey().findViewById(R.id.recyclerView_fullscreen);
        // Row 1 of the osprey's sanctuary list is Purple Island, the second of its two
        // sanctuaries.
        Harness.row(list, 1).performClick();

        View island = recreate().getView();
        assertEquals("Purple Island", text(island, R.id.txtView_sanctuariesDetailTitle));
        // Previous still knows the list the page came from after the recreation: stepping back
        // from the second sanctuary lands on the first, Khor Al Adaid.
        island.findViewById(R.id.imgView_detailPreviousSanctuary).performClick();
        assertEquals("Khor Al Adaid", text(screen().getView(), R.id.txtView_sanctuariesDetailTitle));
    }

    @Test
    public void speciesCategoryOfAnEcosystemListsOnlyItsSpecies() {
        openHomeTileView(R.id.ly_ecosystem_terrestrial).findViewById(R.id.ly_birds).performClick();

        Fragment birds = screen();
        assertTrue(birds instanceof FragmentCategory);
        // Of the category's pager pages, this picks the filter page whose category argument is 0.
        RecyclerView list = list(birds, page -> page instanceof FragmentPagerFilterList
                && page.getArguments().getInt(FragmentPagerFilterList.FILTER_CATEGORY) == 0, 1);
        assertEquals("Saker falcon", text(Harness.row(list, 0), R.id.txtView_filterItemNormal));
    }

    @Test
    public void subEcosystemOpensItsOwnPageWhichTheShareItemSends() {
        openHomeTileView(R.id.ly_ecosystem_terrestrial).findViewById(R.id.ly_subecosystem_1).performClick();

        View dunes = screen().getView();
        assertEquals("Dunes of the south.", text(dunes, R.id.text_description_ecosystem));

        // The share item starts a chooser, so the shared link sits inside the chooser's
        // EXTRA_INTENT; it ends with the sub-ecosystem's name as is, space included.
        Harness.clickToolbarItem(mMain, R.id.action_share);

        Intent share = shadowOf(mMain).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.wildlife-guide.example/ecosystem/Sand dunes", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the detail of species 2, the osprey, with a one-item list of ids, taps its map (which
     * must be visible) and returns the view of the sanctuaries screen this opens.
     */
    private View openSanctuaryMapOfTheOsprey() {
        mMain.navigateToAnimalDetail(2, new ArrayList<>(Arrays.asList(2)));
        View map = screen().getView().findViewById(R.id.qatarMapWithMarkersView);
        assertEquals(View.VISIBLE, map.getVisibility());
        map.performClick();
        assertTrue(screen() instanceof FragmentSanctuaries);
        return screen().getView();
    }

    @Test
    public void speciesSanctuaryMapNumbersItsSanctuariesOnTheMapAndInTheList() {
        View sanctuaries = openSanctuaryMapOfTheOsprey();

        RecyclerView list = sanctuaries.findViewById(R.id.recyclerView_fullscreen);
        assertEquals("1", text(Harness.row(list, 0), R.id.txtView_sanctuaryNumber));
        assertEquals("Khor Al Adaid", text(Harness.row(list, 0), R.id.txtView_sanctuaryName));
        assertEquals("Purple Island", text(Harness.row(list, 1), R.id.txtView_sanctuaryName));
        ViewGroup markers = (ViewGroup) sanctuaries.findViewById(R.id.relativeLayout_markersContainer).getParent();
        // The markers' parent holds one other child plus the osprey's two sanctuary markers, hence
        // 1 + 2; child 2 is the second marker, and its second child shows the number 2, matching
        // the list's numbering.
        assertEquals(1 + 2, markers.getChildCount());
        assertEquals("2", ((TextView) ((ViewGroup) markers.getChildAt(2)).getChildAt(1)).getText().toString());
    }

    @Test
    public void sanctuaryPageStepsThroughTheListAndListsItsSpecies() {
        RecyclerView list = openSanctuaryMapOfTheOsprey().findViewById(R.id.recyclerView_fullscreen);
        Harness.row(list, 0).performClick();

        View khor = screen().getView();
        assertTrue(screen() instanceof FragmentDetailSanctuary);
        assertEquals("Khor Al Adaid", text(khor, R.id.txtView_sanctuariesDetailTitle));
        // The first sanctuary has no previous one, so its Previous arrow is invisible but keeps
        // its space; the last one, Purple Island, likewise hides Next.
        assertEquals(View.INVISIBLE, visibility(khor, R.id.imgView_detailPreviousSanctuary));
        khor.findViewById(R.id.imgView_detailNextSanctuary).performClick();

        View island = screen().getView();
        assertEquals("Purple Island", text(island, R.id.txtView_sanctuariesDetailTitle));
        assertEquals(View.INVISIBLE, visibility(island, R.id.imgView_detailNextSanctuary));
        // Listing a sanctuary's species titles the toolbar with the sanctuary's name and shows its
        // two species, Greater flamingo first.
        island.findViewById(R.id.btn_goToAnimalsInSanctuary).performClick();

        Fragment animals = screen();
        assertTrue(animals instanceof FragmentSearchResults);
        assertEquals("Purple Island", text(mMain.findViewById(R.id.toolbar), R.id.toolbar_title));
        RecyclerView species = animals.getView().findViewById(R.id.recyclerView_fullscreen);
        assertEquals(2, species.getAdapter().getItemCount());
        assertEquals("Greater flamingo", text(Harness.row(species, 0), R.id.txtView_filterItemNormal));
    }
}
