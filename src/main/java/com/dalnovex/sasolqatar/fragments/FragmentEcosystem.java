/*
 * Shows the detail screen for one ecosystem record, loaded from the local database. The id comes
 * from the fragment arguments or the saved state. `setTitleAndColorTheme` loads the record into
 * the `ecosystem` field, themes the host chrome with one color and then calls `showData`, which
 * reads that field. That makes `showData` depend on running second. For the two parent records
 * (ids 394 and 393) it also builds species-category tiles and numbered sub-ecosystem tiles. Each
 * tile click goes to the navigator or to `MainActivity`.
 */
package com.dalnovex.sasolqatar.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;
import com.dalnovex.sasolqatar.models.Ecosystem;

import java.util.List;

/**
 * Extends the base fragment that supplies `mHost` and `mNavigator`; `setTitleAndColorTheme`
 * overrides its hook.
 */
public class FragmentEcosystem extends ColorChangingBaseFragment {

    /**
     * One key serves both the arguments and the saved state, so `onCreate` can read either bundle
     * the same way.
     */
    private static final String ECOSYSTEM_BUNDLE = "ECOSYSTEM_BUNDLE";

    @BindView(R.id.img_top_ecosystem)
    ImageView imgTop;
    @BindView(R.id.text_description_ecosystem)
    TextView txtDescription;


    @BindView(R.id.title_list_species)
    TextView titleListSpecies;
    @BindView(R.id.list_species)
    LinearLayout lyListSpecies;


    /**
     * Only this view's `Resources` are used, to turn the numbered sub-ecosystem names into ids.
     */
    @BindView(R.id.container_subecosystems)
    LinearLayout containerSubEcosystems;




    @BindView(R.id.image_subecosystem_1)
    ImageView imgSub1;

    // region Species

    @BindView(R.id.ly_insects)
    RelativeLayout lyInsects;
    @BindView(R.id.ly_birds)
    RelativeLayout lyBirds;
    @BindView(R.id.ly_flora)
    RelativeLayout lyFlora;
    @BindView(R.id.ly_mammals)
    RelativeLayout lyMammals;
    @BindView(R.id.ly_marine)
    RelativeLayout lyMarine;
    @BindView(R.id.ly_reptiles)
    RelativeLayout lyReptiles;
    //endregion


    private Ecosystem ecosystem;
    /**
     * The values 1 and 2 act as selectors for the parent records; any other value is used directly
     * as a database id.
     */
    int idEcosystem;

    /**
     * Storing the id in the arguments lets the system rebuild the fragment with the same id after
     * recreation.
     */
    public static FragmentEcosystem newInstance(int id) {
        Bundle args = new Bundle();
        FragmentEcosystem fragment = new FragmentEcosystem();
        args.putInt(ECOSYSTEM_BUNDLE, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments. For example, `newInstance(2)` stores 2, so
        // `idEcosystem` becomes 2, and a rotation brings back the same 2 from `outState`.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        idEcosystem = args.getInt(ECOSYSTEM_BUNDLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the id under the same key so the saved-state branch in `onCreate` finds it.
        outState.putInt(ECOSYSTEM_BUNDLE, idEcosystem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_ecosystem_detail, container, false);
        // Binding has to happen here, before `showData` touches any of the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setTitleAndColorTheme() {


        switch (idEcosystem){
            case 1:
                // coastal-marine: load the marine parent ecosystem 394
                ecosystem = ENatureDbHelper.getInstance(getContext()).getEcosystem(394);

                break;
            case 2:
                // terrestrial: load the terrestrial parent ecosystem 393
                ecosystem = ENatureDbHelper.getInstance(getContext()).getEcosystem(393);

                break;
            default:
                // For any id other than 1 or 2, the record is loaded as is.
                ecosystem = ENatureDbHelper.getInstance(getContext()).getEcosystem(idEcosystem);

        }

        String color;
        // An empty color falls back by the app-wide selection (1 or anything else), not by
        // `idEcosystem`. The chosen string then drives the footer, toolbar and status bar alike.
        if(ecosystem.getColor().isEmpty()){
            if(App.get().getEcoSystemSelected() == 1){
                color = "#1e73be";
            }else {
                color = "#dd9933";
            }
        }else{
            color = ecosystem.getColor();
        }
        mHost.initFooter(false, false, null, Color.parseColor(color), Color.parseColor(color));
        mHost.initToolbar(true, false, false, false, false, false, false, null, null,  Color.parseColor(color), Color.parseColor(color));

        // Starts from the terrestrial icon and swaps to the marine one only when the app-wide
        // selection is 1.
        Drawable icon = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_eco_terrestrial);
        if (App.get().getEcoSystemSelected() == 1) {
            icon = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_eco_marine);
        }

        String name_ecosystem = ecosystem.getEnglishName();
        if (App.get().isArabicLocale()) {
            name_ecosystem = ecosystem.getArabicName();
        }

        // Removes every "Environment" from the name, so "Marine Environment" becomes "Marine "
        // with the space left in.
        mHost.setTitle(name_ecosystem.replace("Environment", ""), icon);

        // `setStatusBarColor` exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor(color));
        }

        mHost.setTitleTapNavigation();
        mHost.setSelectedInNavigationView(-1);
        // Runs last, after `ecosystem` has been assigned above.
        showData();
    }

    private void showData() {

        // Glide loads the thumbnail asynchronously, showing the placeholder until it arrives.
        Glide.with(this)
                .load(ecosystem.getThumbnail())
                .placeholder(R.drawable.placeholder)
                .into(imgTop);

        // On API 24 and up the mode-taking `fromHtml` is used; older devices use the
        // single-argument form. The language is chosen the same way as the title.
        if (App.get().isArabicLocale()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(ecosystem.getArabicDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(ecosystem.getArabicDescription()));
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(ecosystem.getEnglishDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(ecosystem.getEnglishDescription()));
            }
        }



        List<Integer> listSpecies;
        // Only the two parent records get the species and sub-ecosystem sections; any other record
        // shows just the image and the description.
        if(ecosystem.getId_ecosystem() == 394 || ecosystem.getId_ecosystem() == 393){
            // The share name depends on `idEcosystem`, not on the record. Opening id 394 directly
            // goes through `default`, matches neither case and leaves `mShareName` untouched.
            switch (idEcosystem){
                case 1:
                    if(getActivity() != null)
                        ((MainActivity)getActivity()).mShareName = "ecosystem/coastal-marine";
                    break;
                case 2:
                    if(getActivity() != null)
                        ((MainActivity)getActivity()).mShareName = "ecosystem/terrestrial";
                    break;
            }
            // The species list follows the app-wide selection, passing 1 or 2 to the query.
            if (App.get().getEcoSystemSelected() == 1) {
                listSpecies = ENatureDbHelper.getInstance(getContext()).getListSpeciesOfEcosystem(1);
                titleListSpecies.setText(R.string.eco_species_marine);
            } else {
                listSpecies = ENatureDbHelper.getInstance(getContext()).getListSpeciesOfEcosystem(2);
                titleListSpecies.setText(R.string.eco_species_terrestrial);
            }
            // The title and list stay in their layout state when there are no species. Ids with no
            // matching case are skipped.
            if(!listSpecies.isEmpty()) {
                titleListSpecies.setVisibility(View.VISIBLE);
                lyListSpecies.setVisibility(View.VISIBLE);
                for (Integer id : listSpecies) {
                    switch (id) {
                        case 7:
                            // insects
                            lyInsects.setVisibility(View.VISIBLE);
                            // Each tile's listener passes the same category id that matched its
                            // case.
                            lyInsects.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(7, true);
                                }
                            });
                            break;
                        case 3:
                            // birds
                            lyBirds.setVisibility(View.VISIBLE);
                            lyBirds.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(3, true);
                                }
                            });
                            break;
                        case 2:
                            // flora
                            lyFlora.setVisibility(View.VISIBLE);
                            lyFlora.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(2, true);
                                }
                            });
                            break;
                        case 6:
                            // mammals
                            lyMammals.setVisibility(View.VISIBLE);
                            lyMammals.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(6, true);
                                }
                            });
                            break;
                        case 4:
                            // marine
                            lyMarine.setVisibility(View.VISIBLE);
                            lyMarine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(4, true);
                                }
                            });
                            break;
                        case 5:
                            // reptiles
                            lyReptiles.setVisibility(View.VISIBLE);
                            lyReptiles.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNavigator.navigateToCategory(5, true);
                                }
                            });
                            break;
                    }
                }
            }

            // Children are looked up by the loaded record's id (394 or 393), not by `idEcosystem`.
            final List<Ecosystem>listChilds = ENatureDbHelper.getInstance(getActivity()).getChildsOfEcosystem(ecosystem.getId_ecosystem());

            if (listChilds.size() > 0) {
                // sub-ecosystem views are looked up by their numbered resource ids
                for (int i = 1; i <= listChilds.size(); i++) {
                    // Numbering runs from 1 while the list is 0-based. With three children,
                    // `ly_subecosystem_1` to `_3` are shown and filled from indexes 0 to 2. The
                    // layout has to provide that many numbered views. The row is searched in the
                    // whole activity hierarchy, not just this fragment's view.
                    int identifierLayout = containerSubEcosystems.getResources().getIdentifier("ly_subecosystem_" + i, "id", getActivity().getPackageName());
                    final RelativeLayout lyEcosystemSub = (RelativeLayout) getActivity().findViewById(identifierLayout);
                    lyEcosystemSub.setVisibility(View.VISIBLE);

                    // The image and text are then looked up only inside the row just found.
                    int identifierImage = getResources().getIdentifier("image_subecosystem_" + i, "id", getActivity().getPackageName());
                    ImageView imgSub = (ImageView) lyEcosystemSub.findViewById(identifierImage);

                    Glide.with(this)
                            .load(listChilds.get(i - 1).getThumbnail())
                            .placeholder(R.drawable.placeholder)
                            .centerCrop()
                            .into(imgSub);

                    int identifierText = getResources().getIdentifier("text_subecosystem_" + i, "id", getActivity().getPackageName());
                    TextView txtSub = (TextView) lyEcosystemSub.findViewById(identifierText);
                    // The tile label uses `getName`, while the share path below uses
                    // `getEnglishName`.
                    txtSub.setText(listChilds.get(i - 1).getName());

                    // A final copy of `i` is needed for the anonymous listener to capture it.
                    final int finalI = i;
                    lyEcosystemSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click can come after the fragment is detached, when
                            // `getActivity` returns null.
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).mShareName = "ecosystem/" +listChilds.get(finalI - 1).getEnglishName();
                                ((MainActivity) getActivity()).navigateToSubEcosystem(listChilds.get(finalI - 1).getId_ecosystem());
                            }
                        }
                    });
                }
            }
        }
    }
}
