/*
 * Shows and edits the single note attached to an animal, themed with the colors of the animal's
 * base kingdom. onCreate restores the note from saved state. Otherwise it loads the note by
 * explicit id, falls back to the animal's stored note, and finally creates a new Note for the
 * animal. It then loads the animal and the theme colors from the resolved note. For a new note,
 * setupGui starts location lookup, and locationChanged writes each fix into the note and into the
 * location field. The toolbar action saves a new note, or updates an existing one whose text
 * changed, then goes back.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.custom_views.LocationEditText;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Kingdom;
import com.dalnovex.sasolqatar.models.Note;

import java.text.SimpleDateFormat;

public class FragmentNote extends LocationAwareFragment {

    public static final String ANIMAL_ID = "ANIMAL_ID";
    private static final String NOTE_ID = "NOTE_ID";
    private static final String NOTE = "NOTE";

    private LocationEditText mLocationEditText;
    private TextView mDateTextView;
    private EditText mEditText;
    private TextView mTitle;
    private ImageView mImage;

    private Pair<Integer, Integer> mThemeColors;
    /**
     * Second theme color, used for the title text.
     */
    private int mProminentColor;

    private Note mNote;
    private Animal mAnimal;

    public static FragmentNote newInstance(int animalId, int noteId) {
        Bundle args = new Bundle();
        args.putInt(ANIMAL_ID, animalId);
        args.putInt(NOTE_ID, noteId);
        FragmentNote fragment = new FragmentNote();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the parcelled note replaces every lookup, so edits such as a received
        // location are kept.
        if (savedInstanceState != null) {
            mNote = savedInstanceState.getParcelable(NOTE);
        }
        else {
            Bundle args = getArguments();
            int animalId = args.getInt(ANIMAL_ID);

            // -1 is the default when no note id was supplied, and it selects the lookup by animal.
            int noteId = args.getInt(NOTE_ID, -1);

            if (noteId != -1) {
                mNote = DataHub.get().getNote(noteId);
                // A note loaded by id is marked not new, so the save action updates it instead of
                // inserting a copy.
                mNote.setIsNew(false);
            }
            else {
                mNote = DataHub.get().getNoteForAnimal(animalId);
            }

            // Reached when no stored note exists for the animal, giving a new Note that carries
            // only the animal id.
            if(mNote == null) {
                mNote = new Note(animalId);
            }
        }

        // Runs on every path, so the animal and the colors always come from the resolved note's
        // animal id, not from the arguments.
        mAnimal = DataHub.get().getAnimal(mNote.getAnimalId());
        mThemeColors = DataHub.get().getThemeColors(mAnimal.getBaseKingdom().getId());
        mProminentColor = mThemeColors.second;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_2, container, false);

        setupGui(view);

        return view;
    }

    private void setupGui(View view) {
        mLocationEditText = (LocationEditText) view.findViewById(R.id.txtView_noteLocation);
        mDateTextView = (TextView) view.findViewById(R.id.txtView_noteDate);
        mTitle = (TextView) view.findViewById(R.id.txtView_noteTitle);
        mTitle.setTextColor(mProminentColor);
        mTitle.setText(mAnimal.getName());
        mEditText = (EditText) view.findViewById(R.id.editText_noteText);
        mImage = (ImageView) view.findViewById(R.id.imgView_noteImage);
        DataHub.get().setAnimalListRoundImage(mImage, mAnimal.getThumbnail());

        // New notes start a location request and put the field into searching mode; existing notes
        // show their stored location and text.
        if (mNote.getIsNew()) {
            requestLocation();
            mLocationEditText.initLocationSearching();
        }
        else {
            mLocationEditText.setLocation(mNote.getLocation());
            mEditText.setText(mNote.getText());
        }

        // Formats the note time as two-digit day, month and year separated by slashes, in the
        // device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        mDateTextView.setText(sdf.format(mNote.getTime()));


        // Disabled so the location changes only through locationChanged or the stored value, never
        // by typing.
        mLocationEditText.setEnabled(false);
    }

    @Override
    public void setTitleAndColorTheme() {
        mHost.initFooter(false, false, null, mThemeColors.first, mThemeColors.second);

        // The only true flag is passed together with the click listener below, which performs save
        // or update.
        mHost.initToolbar(false, false, false, false,
                true, false, false, new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A new note is always inserted with the current text. An existing note is
                        // updated only if its text differs from the stored text; otherwise nothing
                        // is written.
                        if (mNote.getIsNew()) {
                            DataHub.get().saveNote(mNote.getAnimalId(), mNote.getLocation(),
                                    mNote.getTime(), mEditText.getText().toString());

                            mHost.snack(getResources().getString(R.string.snack_note_saved));
                        }
                        else if (!mEditText.getText().toString().equals(mNote.getText())) {
                            DataHub.get().updateNote(mNote.getId(), mNote.getAnimalId(), mNote.getLocation(),
                                    mNote.getTime(), mEditText.getText().toString());

                            mHost.snack(getResources().getString(R.string.snack_note_updated));
                        }

                        // Leaves the screen in every case, including when nothing was saved.
                        getActivity().onBackPressed();

                        return true;
                    }
                },
                null, mThemeColors.first, mThemeColors.second);


        Kingdom kingdom = mAnimal.getBaseKingdom();

        mHost.setTitle(kingdom.getName(),
                DataHub.get().getKingdomIcon(kingdom.getId()));
        mHost.setTitleTapNavigation();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(mThemeColors.second);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the whole note, including any location set by locationChanged, under the key
        // onCreate reads back.
        outState.putParcelable(NOTE, mNote);
    }

    @Override
    protected void locationChanged() {
        // mLocation comes from LocationAwareFragment; while it is null, no location has arrived
        // and nothing changes.
        if (mLocation != null) {
            mNote.setLocation(mLocation);

            // Passes the fix as a LatLng so the field can display its country and city.
            mLocationEditText.setLocationStringCountryAndCity(
                    new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }

    }
}
