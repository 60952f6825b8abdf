package com.dalnovex.sasolqatar;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test runs against its own content server stand-in; the screen helpers act as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity mMain;

    @Before
    public void startServer() throws Exception {
        Harness.startServer();
    }

    @After
    public void stopServer() {
        Harness.stopServer();
    }

    protected Fragment screen() {
        return Harness.screen(mMain);
    }

    /**
     * Recreates the home activity as a rotation does, with the saved state of its screens.
     */
    protected Fragment recreate() {
        Harness.main.recreate();
        mMain = Harness.main.get();
        return screen();
    }

    protected Fragment openHomeTile(int tile) {
        screen().getView().findViewById(tile).performClick();
        return screen();
    }

    protected Fragment openDrawerItem(int itemId) {
        ((NavigationView) mMain.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return screen();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    /**
     * The list of the parent's page that the test picks, once it holds the given number of rows.
     */
    protected static RecyclerView list(Fragment parent, Predicate<Fragment> page, final int rows) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (page.test(child)) {
                final RecyclerView list = child.getView().findViewById(R.id.recyclerView_fullscreen);
                Harness.idleUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
                return list;
            }
        }
        throw new AssertionError("no such page in " + parent);
    }

    protected static File photoFile() throws Exception {
        File file = new File(Harness.app().getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
