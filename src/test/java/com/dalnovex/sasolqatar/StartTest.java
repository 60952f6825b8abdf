/*
 * Checks the app's start and its top-level navigation through the same launch the phone performs.
 * Each test launches from the launcher activity, waits for the sync to finish, then works the home
 * screen, the language buttons and the toolbar as a user would, reading the current screen from
 * the activity's container after each step.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.fragments.FragmentCategory;
import com.dalnovex.sasolqatar.fragments.FragmentCategorySelection;
import com.dalnovex.sasolqatar.fragments.FragmentDetail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSyncsThenShowsHomeWithItsTiles() throws Exception {
        mMain = Harness.launch();

        // Once the sync hands over, the home screen of kingdom and ecosystem tiles is the first
        // screen in the container.
        assertTrue(screen() instanceof FragmentCategorySelection);
        View home = screen().getView();
        for (int tile : new int[]{R.id.linearLayout_cat_birds, R.id.linearLayout_cat_mammals, R.id.linearLayout_cat_reptiles,
                R.id.linearLayout_cat_insects, R.id.linearLayout_cat_flora, R.id.linearLayout_cat_marine,
                R.id.ly_ecosystem_terrestrial, R.id.ly_ecosystem_marine}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void languageButtonsSwitchTheAppBetweenArabicAndEnglish() throws Exception {
        mMain = Harness.launch();

        screen().getView().findViewById(R.id.btn_language_ar).performClick();
        Harness.idle();
        // Switching the language may recreate the activity, so the test reads it again from the
        // controller before it looks up screens.
        mMain = Harness.main.get();
        assertTrue(App.get().isArabicLocale());
        // The Arabic name is matched with endsWith because the models' Arabic getters put a
        // right-to-left mark in front of it.
        assertTrue(DataHub.get().getKingdomName(3).endsWith("الطيور"));

        screen().getView().findViewById(R.id.btn_language_en).performClick();
        Harness.idle();
        assertEquals("Birds", DataHub.get().getKingdomName(3));
    }

    @Test
    public void closeItemLeavesTheScreenAndTheTitleLeadsHome() throws Exception {
        mMain = Harness.launch();
        assertTrue(openHomeTile(R.id.linearLayout_cat_birds) instanceof FragmentCategory);

        Harness.clickToolbarItem(mMain, R.id.action_close);
        assertTrue(screen() instanceof FragmentCategorySelection);

        openHomeTile(R.id.linearLayout_cat_birds);
        // Opens animal 2's detail directly, with a one-item id list, instead of tapping a row in
        // the category list.
        mMain.navigateToAnimalDetail(2, new ArrayList<>(Arrays.asList(2)));
        assertTrue(screen() instanceof FragmentDetail);
        // From a screen two levels deep, tapping the title must still lead straight home.
        mMain.findViewById(R.id.toolbar_title).performClick();
        assertTrue(screen() instanceof FragmentCategorySelection);
    }
}
