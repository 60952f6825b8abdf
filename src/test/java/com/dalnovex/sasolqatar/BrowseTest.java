/*
 * Drives the species-browsing screens from a launched home activity, as a user would: kingdom
 * tiles, the A–Z and by-type lists, the letter index, toolbar search and the smart filter. page
 * picks a category's list page by its FILTER_CATEGORY argument and waits for a row count. index
 * draws one frame so the letter index has a position, and touch sends raw events through the
 * activity at window coordinates. The names, orders and counts asserted are those of the content
 * served while each test runs.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerView;
import com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller.FastScrollRecyclerViewInterface;
import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;
import com.dalnovex.sasolqatar.fragments.FragmentCategory;
import com.dalnovex.sasolqatar.fragments.FragmentDetail;
import com.dalnovex.sasolqatar.fragments.FragmentFreeSearch;
import com.dalnovex.sasolqatar.fragments.FragmentIntermediateCategory;
import com.dalnovex.sasolqatar.fragments.FragmentPagerAdvancedFilter;
import com.dalnovex.sasolqatar.fragments.FragmentPagerFilterList;
import com.dalnovex.sasolqatar.fragments.FragmentSearchResults;
import com.dalnovex.sasolqatar.fragments.FragmentType;

import org.junit.Before;
import org.junit.Test;

public class BrowseTest extends AppTestBase {

    @Before
    public void launch() throws Exception {
        // JUnit runs the base class's @Before first, so the server is already up when the activity
        // launches.
        mMain = Harness.launch();
    }

    /**
     * The category's A–Z (0) or by-type (1) list, once it holds the given number of rows.
     */
    private static RecyclerView page(Fragment category, int filterCategory, int rows) {
        // The pages are child fragments of the category; list waits until the page holds the given
        // number of rows, and throws AssertionError when no child matches.
        return list(category, page -> page instanceof FragmentPagerFilterList
                && page.getArguments().getInt(FragmentPagerFilterList.FILTER_CATEGORY) == filterCategory, rows);
    }

    /**
     * The list's letter index, placed by a frame's draw (Robolectric's legacy graphics draws none).
     */
    private static FastScrollRecyclerView index(RecyclerView list) {
        // Draws the whole window into a bitmap of its own size, so that sx, sy, scaledWidth and
        // scaledHeight are set before taps use them.
        View window = list.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // The cast requires the category list to be a FastScrollRecyclerView.
        return (FastScrollRecyclerView) list;
    }

    /**
     * A finger's tap at (x, y) of the view, sent through the window as the touch screen sends it.
     */
    private void tap(View view, float x, float y) {
        touch(view, x, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    private void touch(View view, float x, float y, int... actions) {
        int[] at = new int[2];
        // dispatchTouchEvent on the activity takes window coordinates, so the view's offset in the
        // window is added to the view-local x and y.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            // Every event in the series shares one down time and event time, with no meta state.
            mMain.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        }
        // Lets click handlers and posted work finish before the caller asserts.
        Harness.idle();
    }

    @Test
    public void kingdomListsItsSpeciesAToZWithTheLetterIndexAndTheSearchViewFiltersThem() {
        Fragment birds = openHomeTile(R.id.linearLayout_cat_birds);

        assertTrue(birds instanceof FragmentCategory);
        RecyclerView list = page(birds, 0, 3);
        // Rows sort by name, flamingo, osprey and falcon, so the falcon is at row 2 and starts the
        // S header.
        assertEquals("Greater flamingo", text(Harness.row(list, 0), R.id.txtView_filterItemNormal));
        assertEquals("Saker falcon", text(Harness.row(list, 2), R.id.txtView_filterItemNormal));
        assertEquals("S", text(Harness.row(list, 2), R.id.txtView_filterHeaderTextView));
        // Each letter maps to the position of the first row under it: G at 0, O at 1, S at 2.
        assertEquals("{G=0, O=1, S=2}", ((FastScrollRecyclerViewInterface) list.getAdapter()).getMapIndex().toString());
        Harness.row(list, 0);
        FastScrollRecyclerView index = index(list);
        // A press that is cancelled must not leave the letter popup shown.
        touch(list, index.sx + index.scaledWidth / 2, index.sy + index.scaledHeight / 2, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL);
        assertFalse(index.showLetter);

        // The middle of the index picks section G, and the touch does not open the row beneath it,
        // so the screen stays the category.
        tap(list, index.sx + index.scaledWidth / 2, index.sy + index.scaledHeight / 2);  // over the flamingo's row

        assertEquals("G", index.section);
        assertTrue(screen() instanceof FragmentCategory);

        // "osp" matches only the osprey, so the same list shrinks to one row.
        Harness.search(mMain, "osp");

        page(birds, 0, 1);
        assertEquals("Osprey", text(Harness.row(list, 0), R.id.txtView_filterItemNormal));
    }

    @Test
    public void inArabicTheAToZListGroupsUnderEachFirstLetterAndTheIndexScrollsWhileARowOpensItsSpecies() {
        screen().getView().findViewById(R.id.btn_language_ar).performClick();
        Harness.idle();
        // The activity is fetched again after the language switch so that later helpers act on the
        // one the harness now holds.
        mMain = Harness.main.get();
        Fragment mammals = openHomeTile(R.id.linearLayout_cat_mammals);

        RecyclerView list = page(mammals, 0, 2);
        // Each of the two mammals starts a different first letter, so each row carries its own
        // header.
        assertEquals("ا", text(Harness.row(list, 0), R.id.txtView_filterHeaderTextView));
        assertEquals("ر", text(Harness.row(list, 1), R.id.txtView_filterHeaderTextView));
        assertEquals("{ا=0, ر=1}", ((FastScrollRecyclerViewInterface) list.getAdapter()).getMapIndex().toString());
        FastScrollRecyclerView index = index(list);

        // Unlike the English test, x here is counted from the list's left edge rather than from
        // sx.
        tap(list, index.scaledWidth / 2, index.sy + index.scaledHeight / 2);  // over the oryx's row

        assertEquals("ا", index.section);
        assertTrue(screen() instanceof FragmentCategory);

        View row = Harness.row(list, 1).findViewById(R.id.linearLayout_itemFilterContainer);
        // A tap on the row's container, away from the index, opens the species instead of picking
        // a letter.
        tap(row, row.getWidth() / 2f, row.getHeight() / 2f);

        assertTrue(screen() instanceof FragmentDetail);
    }

    @Test
    public void byTypeListHasAHeaderPerTypeThatOpensTheTypePage() {
        Fragment birds = openHomeTile(R.id.linearLayout_cat_birds);

        // The by-type page holds three rows: a Birds of prey header, a second bird of the same
        // type whose header is hidden, and a Waders header.
        RecyclerView list = page(birds, 1, 3);
        View first = Harness.row(list, 0);
        assertEquals("Birds of prey", text(first, R.id.txtView_filterHeaderTextView));
        assertEquals(View.GONE, Harness.row(list, 1).findViewById(R.id.linearLayout_listItemHeader).getVisibility());
        assertEquals("Waders", text(Harness.row(list, 2), R.id.txtView_filterHeaderTextView));
        // Looks up "_id" by name, which throws if the column is missing, and requires it to equal
        // column 0 in the join's first row.
        try (Cursor rows = Harness.app().getContentResolver().query(ENatureContentProvider.BIG_JOIN_URI.buildUpon().appendPath("3").build(), null, null, null, null)) {
            rows.moveToFirst();
            assertEquals(rows.getInt(0), rows.getInt(rows.getColumnIndexOrThrow("_id"))); // the species', not a kingdom's
        }

        // Tapping a type header opens FragmentType with that type's description.
        first.findViewById(R.id.linearLayout_listItemHeader).performClick();

        Fragment type = screen();
        assertTrue(type instanceof FragmentType);
        assertEquals("Falcons, eagles and ospreys hunt by day.", text(type.getView(), R.id.txtView_simpleFragmentText));
    }

    @Test
    public void kingdomWhoseChildrenHaveChildrenOpensItsChildKingdomsWhichTheSearchFindsInAnyCase() {
        Fragment marine = openHomeTile(R.id.linearLayout_cat_marine);

        // Marine's child kingdoms have children of their own, so it opens the intermediate screen
        // listing its two children instead of a species list.
        assertTrue(marine instanceof FragmentIntermediateCategory);
        RecyclerView list = marine.getView().findViewById(R.id.recyclerView_fullscreen);
        assertEquals(2, list.getAdapter().getItemCount());
        Harness.row(list, 1).performClick();
        // Row 1's child opens a category whose by-type page has one row headed Hard-shelled
        // turtles.
        assertEquals("Hard-shelled turtles", text(Harness.row(page(screen(), 1, 1), 0), R.id.txtView_filterHeaderTextView));
        mMain.onBackPressed();

        // The list is read again from the screen that back returns to.
        final RecyclerView groups = screen().getView().findViewById(R.id.recyclerView_fullscreen);
        Harness.search(mMain, "Fish");
        // Search runs asynchronously, so the test waits until only one child kingdom remains.
        Harness.idleUntil("only the fish", () -> groups.getAdapter().getItemCount() == 1);
        View fish = Harness.row(groups, 0);
        assertEquals("Fish", text(fish, R.id.txtView_filterItemNormal));

        fish.performClick();

        Fragment fishCategory = screen();
        assertTrue(fishCategory instanceof FragmentCategory);
        // The fish open a FragmentCategory whose by-type page has two rows, the first headed Reef
        // fish.
        assertEquals("Reef fish", text(Harness.row(page(fishCategory, 1, 2), 0), R.id.txtView_filterHeaderTextView));
    }

    @Test
    public void smartFilterNarrowsItsOptionsAndListsTheSpeciesItFinds() {
        Fragment birds = openHomeTile(R.id.linearLayout_cat_birds);
        View filter = null;
        // The smart filter is found among the category's pages; if none matches, filter stays null
        // and the next line throws.
        for (Fragment page : birds.getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentPagerAdvancedFilter) {
                filter = page.getView();
            }
        }
        final AppCompatSpinner colour = filter.findViewById(R.id.spinner_color);
        final AppCompatSpinner type = filter.findViewById(R.id.spinner_type);
        // The spinners fill asynchronously: colour holds an all entry plus three colours, and type
        // holds three entries.
        Harness.idleUntil("all and three colours", () -> colour.getAdapter().getCount() == 4);
        assertEquals(3, type.getAdapter().getCount());

        for (int i = 0; i < colour.getAdapter().getCount(); i++) {
            // The colour is matched by item id 5, not by position, so the test works whatever
            // order the colours load in.
            if (colour.getAdapter().getItemId(i) == 5) {
                colour.setSelection(i);
            }
        }
        // Choosing the colour narrows the type spinner to two entries, and the search then finds
        // the flamingo alone.
        Harness.idleUntil("only the waders type", () -> type.getAdapter().getCount() == 2);
        filter.findViewById(R.id.btn_filterSearchButton).performClick();

        Fragment results = screen();
        assertTrue(results instanceof FragmentSearchResults);
        RecyclerView list = results.getView().findViewById(R.id.recyclerView_fullscreen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Greater flamingo", text(Harness.row(list, 0), R.id.txtView_filterItemNormal));
    }

    @Test
    public void freeSearchFindsASpeciesByPartOfItsNameAndSaysWhenNothingMatches() {
        Harness.clickToolbarItem(mMain, R.id.action_search);
        Fragment search = screen();
        assertTrue(search instanceof FragmentFreeSearch);
        final RecyclerView list = search.getView().findViewById(R.id.recyclerView_fullscreen);
        final TextView empty = search.getView().findViewById(R.id.empty_list_view);

        Harness.search(mMain, "falc");
        // The part "falc" matches only the Saker falcon.
        Harness.idleUntil("the falcon", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Saker falcon", text(Harness.row(list, 0), R.id.txtView_filterItemNormal));

        Harness.search(mMain, "zebra");
        // "zebra" matches nothing, so the empty view becomes visible in place of results.
        Harness.idleUntil("no result", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No species found", empty.getText().toString());
    }
}
