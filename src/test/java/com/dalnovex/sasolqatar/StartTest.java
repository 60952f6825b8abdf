package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.fragments.FragmentCategorySelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void launcherSyncsThenShowsHomeWithItsTiles() throws Exception {
        MainActivity main = Harness.launch();

        assertTrue(Harness.screen(main) instanceof FragmentCategorySelection);
        View home = Harness.screen(main).getView();
        for (int tile : new int[]{R.id.linearLayout_cat_birds, R.id.linearLayout_cat_mammals, R.id.linearLayout_cat_reptiles,
                R.id.linearLayout_cat_insects, R.id.linearLayout_cat_flora, R.id.linearLayout_cat_marine,
                R.id.ly_ecosystem_terrestrial, R.id.ly_ecosystem_marine}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
    }
}
