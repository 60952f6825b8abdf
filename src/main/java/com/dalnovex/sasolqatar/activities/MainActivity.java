/*
 * Fragments reach this activity through two interfaces: as host they set the toolbar items, title,
 * colours, footer button and search field, and as navigator they ask for the next screen. Each new
 * screen replaces the one in the container and is pushed on the back stack, and the drawer and
 * toolbar items lead to the same show and goHome helpers. The search field filters every adapter a
 * fragment has registered, and its item is visible only while at least one is registered. A photo
 * to share comes back through onActivityResult, is copied into an app file and is then shown on a
 * confirmation screen. Confirmed deletes from the notes and my-list screens are carried out here.
 */
package com.dalnovex.sasolqatar.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.fragments.FragmentAboutUs_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAcknowledgements_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAwardDetail_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentAwards_Dynamic;
import com.dalnovex.sasolqatar.fragments.FragmentCategory;
import com.dalnovex.sasolqatar.fragments.FragmentCategorySelection;
import com.dalnovex.sasolqatar.fragments.FragmentConnect;
import com.dalnovex.sasolqatar.fragments.FragmentDetail;
import com.dalnovex.sasolqatar.fragments.FragmentDetailSanctuary;
import com.dalnovex.sasolqatar.fragments.FragmentDialogConfirmDelete;
import com.dalnovex.sasolqatar.fragments.FragmentDisclaimer;
import com.dalnovex.sasolqatar.fragments.FragmentEcosystem;
import com.dalnovex.sasolqatar.fragments.FragmentFreeSearch;
import com.dalnovex.sasolqatar.fragments.FragmentGallery;
import com.dalnovex.sasolqatar.fragments.FragmentIntermediateCategory;
import com.dalnovex.sasolqatar.fragments.FragmentMyEnature;
import com.dalnovex.sasolqatar.fragments.FragmentMyList;
import com.dalnovex.sasolqatar.fragments.FragmentMyNotes;
import com.dalnovex.sasolqatar.fragments.FragmentNewsDetail;
import com.dalnovex.sasolqatar.fragments.FragmentNews;
import com.dalnovex.sasolqatar.fragments.FragmentNote;
import com.dalnovex.sasolqatar.fragments.FragmentPartner;
import com.dalnovex.sasolqatar.fragments.FragmentQatarEnvLaw;
import com.dalnovex.sasolqatar.fragments.FragmentSanctuaries;
import com.dalnovex.sasolqatar.fragments.FragmentSearchResults;
import com.dalnovex.sasolqatar.fragments.FragmentSettings;
import com.dalnovex.sasolqatar.fragments.FragmentShareSpeciesPhotoConfirm;
import com.dalnovex.sasolqatar.fragments.FragmentShareSpeciesPhotoWithDescription;
import com.dalnovex.sasolqatar.fragments.FragmentSimpleText;
import com.dalnovex.sasolqatar.fragments.FragmentType;
import com.dalnovex.sasolqatar.fragments.SimpleBaseFragment;
import com.dalnovex.sasolqatar.models.Partner;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts every screen in one container, under a toolbar, above a footer, beside the navigation
 * drawer, and opens the screen each navigation asks for.
 */
public class MainActivity extends AppCompatActivity implements SimpleBaseFragment.IHost, SimpleBaseFragment.INavigator,
        FragmentDialogConfirmDelete.Callback {

    /**
     * Tags the photo chooser's request so onActivityResult can tell its result from any other; the
     * value only has to match between navigateToCamera and onActivityResult.
     */
    private static final int PHOTO_REQUEST_CODE = 17;

    /**
     * Path of the current screen on the web site, shared by the toolbar's share item.
     */
    public String mShareName;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private Toolbar mToolbar;
    private TextView mTitle;
    private View mLogo;
    private Button mFooterButton;
    private MenuItem mSearchItem;
    private SearchView mSearchView;
    /**
     * When true, back skips collapsing an expanded search field and goes straight on to the normal
     * back handling; fragments set it through overrideBackButtonOnSearch.
     */
    private boolean mOverrideBackButtonOnSearch;
    /**
     * Adapters registered by the visible fragments; each query change goes to all of them. Adding
     * the same adapter twice keeps two entries, and one remove drops only one of them.
     */
    private final List<Filterable> mSearchableAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        mLogo = findViewById(R.id.toolbar_logo);
        mFooterButton = findViewById(R.id.footer_button);

        // The toggle puts the drawer button on the toolbar and animates it with the drawer;
        // syncState matches its icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before the chosen screen opens; returning false for an id with
                // no case leaves the drawer item unselected.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return openNavigationItem(item.getItemId());
            }
        });

        mToolbar.inflateMenu(R.menu.toolbar);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onToolbarItemClick(item.getItemId());
            }
        });
        mSearchItem = mToolbar.getMenu().findItem(R.id.action_filter);
        // Hidden until a fragment registers a filterable adapter through setSearchableAdapter.
        mSearchItem.setVisible(false);
        mSearchView = (SearchView) mSearchItem.getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every registered adapter gets the same text, so two lists on screen filter
                // together.
                for (Filterable adapter : mSearchableAdapters) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });

        // Only on a fresh start: after a rotation or recreate the fragment manager restores the
        // back stack, and running this again would replace the restored screen with the home
        // screen and open the contest screen a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentCategorySelection.newInstance()).commit();
            startActivity(new Intent(this, SchoolContestActivity.class));
        }
    }

    public SimpleBaseFragment.IHost getHost() {
        return this;
    }

    /**
     * Every forward navigation passes through here; adding to the back stack is what lets back
     * return to the previous screen.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void goHome() {
        // Pops all back stack entries, which leaves the category selection screen, since onCreate
        // adds it without addToBackStack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private boolean openNavigationItem(int itemId) {
        switch (itemId) {
            case R.id.navItem_home:
                goHome();
                return true;
            case R.id.navItem_myEnature:
                show(FragmentMyEnature.newInstance());
                return true;
            case R.id.navItem_news:
                show(FragmentNews.newInstance());
                return true;
            case R.id.navItem_awards:
                show(FragmentAwards_Dynamic.newInstance());
                return true;
            case R.id.navItem_aboutUs:
                show(FragmentAboutUs_Dynamic.newInstance());
                return true;
            case R.id.navItem_acknowledgements:
                show(FragmentAcknowledgements_Dynamic.newInstance());
                return true;
            case R.id.navItem_connect:
                show(FragmentConnect.newInstance());
                return true;
            case R.id.navItem_qatarEnviromentLaw:
                show(FragmentQatarEnvLaw.get());
                return true;
            case R.id.navItem_settings:
                show(FragmentSettings.newInstance());
                return true;
            default:
                return false;
        }
    }

    private boolean onToolbarItemClick(int itemId) {
        switch (itemId) {
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the site root for the current language followed by
                // mShareName, as the visible screen set it.
                String site = App.get().isArabicLocale() ? "http://www.wildlife-guide.example/ar/" : "http://www.wildlife-guide.example/";
                share.putExtra(Intent.EXTRA_TEXT, site + mShareName);
                startActivity(Intent.createChooser(share, "Share link!"));
                return true;
            case R.id.action_search:
                show(FragmentFreeSearch.newInstance());
                return true;
            case R.id.action_cats:
                goHome();
                return true;
            // Both items act like the system back key, so the drawer and the search field are
            // closed first. action_back only reaches here when the listener from initToolbar is
            // null or returns false, because an item's own listener runs first.
            case R.id.action_back:
            case R.id.action_close:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then an expanded search field unless a fragment turned
        // that off, and only then pops the back stack or finishes the activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mSearchItem.isActionViewExpanded() && !mOverrideBackButtonOnSearch) {
            mSearchItem.collapseActionView();
        } else {
            super.onBackPressed();
        }
    }

    //region ====== IHost ======

    @Override
    public void initFooter(boolean hidden, boolean send, View.OnClickListener sendListener, int lightColor, int darkColor) {
        // The button takes the dark colour, while the light one is not applied here.
        mFooterButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        mFooterButton.setBackgroundColor(darkColor);
        mFooterButton.setText(send ? R.string.footer_send : R.string.share_species_photo);
        // In send mode the caller's listener runs; otherwise the button opens the photo chooser
        // and sendListener is not used.
        mFooterButton.setOnClickListener(send ? sendListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToCamera();
            }
        });
    }

    @Override
    public void initToolbar(boolean menu, boolean search, boolean logo, boolean close, boolean back, boolean cats, boolean language,
                            MenuItem.OnMenuItemClickListener backListener, MenuItem.OnMenuItemClickListener languageListener,
                            int lightColor, int darkColor) {
        Menu items = mToolbar.getMenu();
        items.findItem(R.id.action_share).setVisible(menu);
        items.findItem(R.id.action_search).setVisible(search);
        items.findItem(R.id.action_close).setVisible(close);
        // backListener runs before the toolbar's listener; when it is null or returns false,
        // onToolbarItemClick handles the tap as back.
        items.findItem(R.id.action_back).setVisible(back).setOnMenuItemClickListener(backListener);
        items.findItem(R.id.action_cats).setVisible(cats);
        // The language item is shown only when a listener is given; the language flag picks the
        // icon, the English one when true.
        items.findItem(R.id.action_language).setVisible(languageListener != null)
                .setOnMenuItemClickListener(languageListener)
                .setIcon(language ? R.drawable.icon_language_en_selected : R.drawable.icon_language_ar_selected);
        mLogo.setVisibility(logo ? View.VISIBLE : View.GONE);
        mToolbar.setBackgroundColor(darkColor);
        // Title taps are cleared on every setup, so a screen that wants them must call
        // setTitleTapNavigation after initToolbar.
        mTitle.setOnClickListener(null);
    }

    @Override
    public void setTitle(String title, Drawable icon) {
        mTitle.setText(title);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    @Override
    public void setTitleTapNavigation() {
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    public void setSelectedInNavigationView(int itemId) {
        Menu items = mNavigationView.getMenu();
        for (int i = 0; i < items.size(); i++) {
            // Checks the matching item and unchecks the rest; an id not in the menu, such as -1,
            // leaves none checked. Items inside submenus are not visited.
            items.getItem(i).setChecked(items.getItem(i).getItemId() == itemId);
        }
    }

    @Override
    public void snack(String message) {
        Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setSearchableAdapter(Filterable adapter) {
        mSearchableAdapters.add(adapter);
        mSearchItem.setVisible(true);
    }

    @Override
    public void removeSearchableAdapter(Filterable adapter) {
        mSearchableAdapters.remove(adapter);
        // The search item hides only once the last registered adapter is removed.
        mSearchItem.setVisible(!mSearchableAdapters.isEmpty());
    }

    @Override
    public void clearSearch() {
        // The text change fires onQueryTextChange, so the adapters get the empty query before the
        // field collapses; false means nothing is submitted.
        mSearchView.setQuery("", false);
        mSearchItem.collapseActionView();
    }

    @Override
    public void openSearchView() {
        mSearchItem.expandActionView();
    }

    @Override
    public void overrideBackButtonOnSearch(boolean override) {
        mOverrideBackButtonOnSearch = override;
    }

    @Override
    public void setupLanguageButtons(View view) {
        view.findViewById(R.id.btn_language_en).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locale is stored in App and recreate rebuilds the activity so its resources
                // load in the new language. onCreate then gets a saved state, keeps the back stack
                // and skips the contest screen.
                App.get().setCurrentLocale("en");
                recreate();
            }
        });
        view.findViewById(R.id.btn_language_ar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.get().setCurrentLocale("ar");
                recreate();
            }
        });
    }

    //endregion

    //region ====== INavigator ======

    @Override
    public void navigateToAddNote(int animalId, int noteId) {
        show(FragmentNote.newInstance(animalId, noteId));
    }

    @Override
    public void navigateToAnimalDetail(int animalId, ArrayList<Integer> animalIds) {
        show(FragmentDetail.newInstance(animalId, animalIds));
    }

    @Override
    public void navigateToAnimalsInSanctuary(int sanctuaryId) {
        show(FragmentSearchResults.newInstanceForSanctuary(sanctuaryId));
    }

    @Override
    public void navigateToAwardDetail(int awardId) {
        show(FragmentAwardDetail_Dynamic.newInstance(awardId));
    }

    /**
     * Lets the user pick a photo or take one with the camera; onActivityResult opens the
     * confirmation screen with it.
     */
    @Override
    public void navigateToCamera() {
        // The chooser lists the apps that return an existing image, plus camera capture as an
        // extra entry; without EXTRA_OUTPUT the camera returns only a small bitmap in the result.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(pick, getString(R.string.share_species_photo));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        startActivityForResult(chooser, PHOTO_REQUEST_CODE);
    }

    @Override
    public void navigateToCategory(int kingdomId, boolean fromEcosystem) {
        // The flag is stored app-wide before the category screen is built.
        App.get().setFromEcosystem(fromEcosystem);
        // A kingdom whose children have children of their own first gets the intermediate level;
        // otherwise its categories are listed directly.
        if (DataHub.get().hasChildrenWhoHaveChildren(kingdomId)) {
            show(FragmentIntermediateCategory.newInstance(kingdomId));
        } else {
            show(FragmentCategory.newInstance(kingdomId));
        }
    }

    @Override
    public void navigateToDisclaimer() {
        show(FragmentDisclaimer.newInstance());
    }

    @Override
    public void navigateToEcosystem(int ecosystemId) {
        // Records the ecosystem app-wide; navigateToSubEcosystem opens the same screen without
        // changing that record.
        App.get().setEcoSystemSelected(ecosystemId);
        show(FragmentEcosystem.newInstance(ecosystemId));
    }

    public void navigateToSubEcosystem(int ecosystemId) {
        show(FragmentEcosystem.newInstance(ecosystemId));
    }

    @Override
    public void navigateToGallery(int animalId) {
        show(FragmentGallery.newInstance(animalId));
    }

    @Override
    public void navigateToNews(int newsId) {
        show(FragmentNewsDetail.newInstance(newsId));
    }

    @Override
    public void navigateToPartner(String appBarTitle, Partner partner) {
        show(FragmentPartner.newInstance(appBarTitle, partner));
    }

    @Override
    public void navigateToSanctuary(int sanctuaryId, ArrayList<Integer> sanctuaryIds) {
        show(FragmentDetailSanctuary.newInstance(sanctuaryId, sanctuaryIds));
    }

    @Override
    public void navigateToSanctuaryMapForAnimal(int animalId) {
        show(FragmentSanctuaries.newInstance(animalId));
    }

    @Override
    public void navigateToSearchResults(HashMap<String, String> filters, int kingdomId) {
        // The filters are copied, so later changes by the caller do not reach the screen's
        // arguments.
        show(FragmentSearchResults.newInstance(new HashMap<>(filters), kingdomId));
    }

    @Override
    public void navigateToShareSpeciesPhotoWithDescriptionScreen(Uri imageUri, int listItemId) {
        show(FragmentShareSpeciesPhotoWithDescription.newInstance(imageUri, listItemId));
    }

    @Override
    public void navigateToSimpleTextPage(String appBarTitle, String title, String text) {
        show(FragmentSimpleText.newInstance(appBarTitle, title, text));
    }

    @Override
    public void navigateToTypeDetail(int kingdomId) {
        show(FragmentType.newInstance(kingdomId));
    }

    //endregion

    /**
     * A picked photo comes back as a content uri, a camera photo as the bitmap in "data". Either is
     * written to a file of the app, which the upload later reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results with no intent.
        if (requestCode != PHOTO_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // No uri means a camera capture, whose bitmap sits in the extras; the picker returns its
        // image as the intent's data uri.
        boolean isCamera = data.getData() == null;
        // The current milliseconds in the name give each photo its own file in the app's external
        // DCIM folder.
        File photo = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            if (isCamera) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Copies the picked image byte for byte in 8192-byte blocks; read returns -1 at
                // the end of the stream.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // On failure the error is logged and no screen opens.
            e.printStackTrace();
            return;
        }
        // The confirmation screen gets a file uri to the copy and whether it came from the camera.
        show(FragmentShareSpeciesPhotoConfirm.newInstance(Uri.fromFile(photo), isCamera));
    }

    @Override
    public void onYes(Serializable clas, int id) {
        // The dialog reports which list asked for the delete by its class; the id is deleted from
        // notes or from my list accordingly, and any other class deletes nothing.
        if (FragmentMyNotes.class.equals(clas)) {
            DataHub.get().deleteNote(id);
        } else if (FragmentMyList.class.equals(clas)) {
            DataHub.get().deleteMyListItem(id);
        }
    }

    /**
     * Declining needs no action.
     */
    @Override
    public void onNo() {
    }
}
