/*
 * Shows a list of the animals in one category and hands the picked animal's id back to the target
 * fragment through its onActivityResult. An instance built with animal id -1 fetches names and ids
 * from DataHub and shows them below an extra first entry with id -3. Tapping an entry shows a
 * fresh instance that carries the chosen id. An instance whose id is not -1 delivers that id with
 * RESULT_OK as soon as its dialog is created, then dismisses itself. Both ids survive recreation
 * through the saved state.
 */
package com.dalnovex.sasolqatar.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

import java.util.ArrayList;
import java.util.List;

public class FragmentDialogAnimalChooser extends AppCompatDialogFragment {
    public static final String ANIMAL_ID = "ANIMAL_ID";
    /**
     * The key text matches FragmentDialogCategoryChooser.CATEGORY_ID, so both dialogs use the same
     * bundle entry name.
     */
    public static final String CATEGORY_ID = "KINGDOM_ID";


    private List<Pair<Integer,String>> mDialogChoices;
    private int mAnimalId;
    private int mCategoryId;
    /**
     * Set once the id has been sent, so that onCreateDialog skips building the list.
     */
    private boolean mReturningResult;
    private String mDialogTitle;

    public FragmentDialogAnimalChooser() {
        // Required empty public constructor
    }

    /**
     * Pass -1 as animalId to show the list; any other value is returned to the target unchanged.
     */
    public static FragmentDialogAnimalChooser newInstance(int categoryId, int animalId){
        Bundle args = new Bundle();
        args.putInt(ANIMAL_ID, animalId);
        args.putInt(CATEGORY_ID, categoryId);
        FragmentDialogAnimalChooser dialogAnimalChooser = new FragmentDialogAnimalChooser();
        dialogAnimalChooser.setArguments(args);
        return dialogAnimalChooser;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        Bundle args;
        // After recreation, the state written by onSaveInstanceState replaces the original
        // arguments.
        if (savedInstanceState == null){
            args = getArguments();
        } else {
            args = savedInstanceState;
        }
        mAnimalId = args.getInt(ANIMAL_ID);
        mCategoryId = args.getInt(CATEGORY_ID);
        if (mAnimalId != -1){
            sendAnimalIdToTargetFragment();
        } else {
            mDialogChoices = DataHub.get().getAnimalNamesAndIds(mCategoryId);
            mDialogTitle = DataHub.get().getDialogTitleForAnimals();

        }
        if (!mReturningResult) {
            ArrayList<String> dialogChoicesNames = new ArrayList<>();
            mDialogChoices.add(0, new Pair<Integer, String>(-3, getString(R.string.share_i_dont_know)));
            for (Pair<Integer, String> item : mDialogChoices){
                dialogChoicesNames.add(item.second);
            }

            String[] ca = new String[dialogChoicesNames.size()];
            builder.setItems(dialogChoicesNames.toArray(ca), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int input) {
                    int animalId = mDialogChoices.get(input).first;
                    FragmentDialogAnimalChooser fragmentDialogAnimalChooser = FragmentDialogAnimalChooser.newInstance(mCategoryId,animalId);
                    // The new dialog keeps this fragment's target, and the target sees the animal
                    // request code in onActivityResult.
                    fragmentDialogAnimalChooser.setTargetFragment(getTargetFragment(),FragmentShareSpeciesPhotoWithDescription.ANIMAL_SELECTION_REQUEST_CODE);
                    fragmentDialogAnimalChooser.show(getFragmentManager(),getTargetFragment().getTag());
                }
            }).setTitle(mDialogTitle);
            return builder.create();
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    private void sendAnimalIdToTargetFragment() {
        mReturningResult = true;
        Intent intent = new Intent().putExtra(ANIMAL_ID, mAnimalId);
        // The target is called directly, with the request code the tapping dialog registered, so
        // it reads ANIMAL_ID from this intent.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ANIMAL_ID, mAnimalId);
        outState.putInt(CATEGORY_ID, mCategoryId);
    }
}
