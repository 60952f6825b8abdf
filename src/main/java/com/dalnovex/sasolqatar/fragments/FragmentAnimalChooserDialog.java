/*
 * Leads the user through a chain of list dialogs, from kingdoms down to a single animal, then
 * reports the chosen animal id to the target fragment. Each level is a new instance built by
 * newInstance with a category id and an animal id, where -1 means not chosen yet. onCreate
 * restores both ids from saved state or arguments. onCreateDialog then picks what to list:
 * kingdoms for id 0 when no category is set, the sub-kingdoms of the chosen category, or its
 * animals when it has none. Each tap shows the next instance with the same target; once an animal
 * id is set, that instance sends the result and dismisses itself.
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

import com.dalnovex.sasolqatar.data.DataHub;

import java.util.ArrayList;
import java.util.List;

public class FragmentAnimalChooserDialog extends AppCompatDialogFragment
{
    public static final String CATEGORY_ID = "KINGDOM_ID";
    public static final String ANIMAL_ID = "ANIMAL_ID";
    private int mCategoryId;
    private int mAnimalId;
    private List<Pair<Integer, String>> mDialogChoices;
    private String mDialogTitle;
    /**
     * Only one of these two flags is set per instance. It decides which of the two ids a tap
     * replaces in the next instance.
     */
    private boolean mSelectingCategory;
    private boolean mSelectingAnimal;
    /**
     * Set once the result has been sent. onCreateDialog then skips building the list and returns
     * the superclass's default dialog instead.
     */
    private boolean mReturningResult;

    public static FragmentAnimalChooserDialog newInstance(int categoryId, int animalId)
    {
        final Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putInt(ANIMAL_ID, animalId);

        final FragmentAnimalChooserDialog fragment = new FragmentAnimalChooserDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // After a recreation, savedInstanceState holds the ids written by onSaveInstanceState. On
        // first creation, the arguments from newInstance supply them.
        final Bundle savedState = (savedInstanceState != null) ? savedInstanceState : args;

        mCategoryId = savedState.getInt(CATEGORY_ID);
        mAnimalId = savedState.getInt(ANIMAL_ID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState)
    {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), getTheme());

        // The previous level already picked an animal, so this instance only forwards it and
        // builds no list.
        if (mAnimalId != -1)
        {
            sendAnimalIdToTargetFragment();
        } else
        {
            if (mCategoryId == -1)
            {
                mDialogChoices = DataHub.get().getKingdomIdsAndNames(0);
                mDialogTitle = DataHub.get().getDialogTitleForKingdoms();
                mSelectingCategory = true;
            } else
            {
                mDialogChoices = DataHub.get().getKingdomIdsAndNames(mCategoryId);
                // A category with no sub-kingdoms switches to listing its animals, so the next tap
                // yields an animal id and ends the chain. For example, if category 5 has no
                // children, its animals are listed; tapping the third one creates an instance with
                // category 5 and that animal's id.
                if (mDialogChoices.size() == 0)
                {
                    mDialogChoices = DataHub.get().getAnimalNamesAndIds(mCategoryId);
                    mDialogTitle = DataHub.get().getDialogTitleForAnimals();
                    mSelectingAnimal = true;
                } else
                {
                    mDialogTitle = DataHub.get().getDialogTitleForKingdoms();
                    mSelectingCategory = true;
                }
            }
        }

        if (!mReturningResult)
        {
            //Convert mDialogChoices into names-only list
            List<String> names = new ArrayList<>();
            for (Pair<Integer, String> nameAndId : mDialogChoices)
                names.add(nameAndId.second);

            dialogBuilder.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Only the id for the level being chosen comes from the tapped pair; the other
                    // id keeps this instance's value. A category tap therefore passes animal id -1
                    // on, and an animal tap keeps the current category.
                    FragmentAnimalChooserDialog newFrag = FragmentAnimalChooserDialog.newInstance(mSelectingCategory ? mDialogChoices.get(which).first : mCategoryId,
                            mSelectingAnimal ? mDialogChoices.get(which).first : mAnimalId);
                    // Carrying the same target fragment and request code down the chain lets the
                    // last instance report straight to the original requester.
                    newFrag.setTargetFragment(FragmentAnimalChooserDialog.this.getTargetFragment(), FragmentAnimalChooserDialog.this.getTargetRequestCode());
                    newFrag.show(getFragmentManager(), FragmentAnimalChooserDialog.this.getTargetFragment().getTag());
                }
            }).setTitle(mDialogTitle);
            return dialogBuilder.create();
        }

        return super.onCreateDialog(savedState);
    }

    private void sendAnimalIdToTargetFragment()
    {
        mReturningResult = true;
        Intent data = new Intent().putExtra(ANIMAL_ID, mAnimalId);
        // The result goes straight into the target's onActivityResult with RESULT_OK and an intent
        // holding the animal id under ANIMAL_ID. The chain therefore needs a target fragment to be
        // set.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        dismiss();
    }

    //endregion

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Both ids are saved so that a recreated instance resumes at the same level.
        outState.putInt(ANIMAL_ID, mAnimalId);
        outState.putInt(CATEGORY_ID, mCategoryId);
    }
}
