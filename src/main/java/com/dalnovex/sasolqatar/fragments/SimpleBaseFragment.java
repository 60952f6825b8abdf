package com.dalnovex.sasolqatar.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filterable;

import androidx.fragment.app.Fragment;

import com.dalnovex.sasolqatar.models.Partner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the app's screens. The activity a screen attaches to is its host (toolbar, footer,
 * drawer, search and messages) and its navigator (which screen opens next).
 */
public class SimpleBaseFragment extends Fragment {

    protected IHost mHost;
    protected INavigator mNavigator;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mHost = (IHost) context;
        mNavigator = (INavigator) context;
    }

    public interface IHost {
        /**
         * hidden hides the footer; send turns its button into a send button run by sendListener.
         */
        void initFooter(boolean hidden, boolean send, View.OnClickListener sendListener, int lightColor, int darkColor);

        /**
         * Shows the toolbar items named by the flags. The back item runs backListener when one is
         * given; the language item shows when languageListener is given, its icon telling whether
         * the screen is in Arabic.
         */
        void initToolbar(boolean menu, boolean search, boolean logo, boolean close, boolean back, boolean cats, boolean language,
                         MenuItem.OnMenuItemClickListener backListener, MenuItem.OnMenuItemClickListener languageListener,
                         int lightColor, int darkColor);

        void setTitle(String title, Drawable icon);

        void setTitleTapNavigation();

        void setSelectedInNavigationView(int itemId);

        void snack(String message);

        void setSearchableAdapter(Filterable adapter);

        void removeSearchableAdapter(Filterable adapter);

        void clearSearch();

        void openSearchView();

        void overrideBackButtonOnSearch(boolean override);

        void setupLanguageButtons(View view);
    }

    public interface INavigator {
        void navigateToAddNote(int animalId, int noteId);

        void navigateToAnimalDetail(int animalId, ArrayList<Integer> animalIds);

        void navigateToAnimalsInSanctuary(int sanctuaryId);

        void navigateToAwardDetail(int awardId);

        void navigateToCamera();

        void navigateToCategory(int kingdomId, boolean fromEcosystem);

        void navigateToDisclaimer();

        void navigateToEcosystem(int ecosystemId);

        void navigateToGallery(int animalId);

        void navigateToNews(int newsId);

        void navigateToPartner(String appBarTitle, Partner partner);

        void navigateToSanctuary(int sanctuaryId, ArrayList<Integer> sanctuaryIds);

        void navigateToSanctuaryMapForAnimal(int animalId);

        void navigateToSearchResults(HashMap<String, String> filters, int kingdomId);

        void navigateToShareSpeciesPhotoWithDescriptionScreen(Uri imageUri, int listItemId);

        void navigateToSimpleTextPage(String appBarTitle, String title, String text);

        void navigateToTypeDetail(int kingdomId);
    }
}
