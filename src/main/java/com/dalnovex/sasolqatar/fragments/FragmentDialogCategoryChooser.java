/*
 * Lets the user walk down a tree of categories, which DataHub calls kingdoms, and returns the
 * chosen category id to the target fragment through its onActivityResult. Each level is a separate
 * dialog. Tapping an entry shows a new instance for that child, which either lists the child's own
 * subcategories or, when it has none, reports the child at once. An extra first entry with id -3
 * stops the walk and reports the current category, or -3 at the top level. The category id and the
 * done flag come from the arguments or, after recreation, from the saved state.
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

public class FragmentDialogCategoryChooser extends AppCompatDialogFragment {
    public static final String CATEGORY_ID = "KINGDOM_ID";
    /**
     * When this flag is true, the dialog lists nothing and only reports mCategoryId.
     */
    private  final static String DONE = "DONE";


    private List<Pair<Integer,String>> mDialogChoices;
    private int mCategoryId;
    private boolean mReturningResult;
    private String mDialogTitle;
    private boolean mDone;

    public FragmentDialogCategoryChooser() {
        // Required empty public constructor
    }

    public static FragmentDialogCategoryChooser newInstance(int categoryId, boolean done){
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, categoryId);
        args.putBoolean(DONE,done);
        FragmentDialogCategoryChooser dialogCategoryChooser = new FragmentDialogCategoryChooser();
        dialogCategoryChooser.setArguments(args);
        return dialogCategoryChooser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the state in onCreate means both values are set before onCreateDialog runs.
        Bundle args;
        if (savedInstanceState == null){
            args = getArguments();
        } else {
            args = savedInstanceState;
        }
        mCategoryId = args.getInt(CATEGORY_ID);
        mDone = args.getBoolean(DONE);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        if (mDone){
            sendcategoryIdToTargetFragment();
        } else {
            // -1 marks the top level, which lists DataHub's entries for 0 under the kingdoms
            // title.
            if (mCategoryId == -1){
                    mDialogChoices = DataHub.get().getKingdomIdsAndNames(0);
                    mDialogTitle = DataHub.get().getDialogTitleForKingdoms();
            } else {
                mDialogChoices = DataHub.get().getKingdomIdsAndNames(mCategoryId);
                // A category without subcategories is a final choice, so it is returned instead of
                // showing an empty list.
                if (mDialogChoices.size() == 0){
                    sendcategoryIdToTargetFragment();
                } else {
                    mDialogTitle = DataHub.get().getKingdomName(mCategoryId);
                }
            }
        }
        if (!mReturningResult) {
            ArrayList<String> dialogChoicesNames = new ArrayList<>();
            // The inserted entry shifts every other entry down by one, so the click index input
            // counts this entry too.
            mDialogChoices.add(0, new Pair<Integer, String>(-3, getResources().getString(R.string.share_i_dont_know)));
            for (Pair<Integer, String> item : mDialogChoices){
                dialogChoicesNames.add(item.second);
            }

            String[] ca = new String[dialogChoicesNames.size()];
            builder.setItems(dialogChoicesNames.toArray(ca), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int input) {
                    int categoryId = mDialogChoices.get(input).first;
                    FragmentDialogCategoryChooser fragmentDialogCategoryChooser;
                    // Example: at the top level mCategoryId is -1, so the new dialog reports -3.
                    // Inside category 4 it reports 4, the last category actually chosen.
                    if (categoryId == -3){
                        if (mCategoryId == -1)  {
                            mCategoryId = -3;
                        }
                        fragmentDialogCategoryChooser = FragmentDialogCategoryChooser.newInstance(mCategoryId,true);

                    } else {
                        // This instance is not marked done, so the next dialog shows the children
                        // of categoryId or returns categoryId when it has none.
                        fragmentDialogCategoryChooser = FragmentDialogCategoryChooser.newInstance(categoryId,false);

                    }
                    // The new dialog keeps this fragment's target, and the target sees the category
                    // request code in onActivityResult.
                    fragmentDialogCategoryChooser.setTargetFragment(getTargetFragment(),FragmentShareSpeciesPhotoWithDescription.CATEGORY_SELECTION_REQUEST_CODE);
                    fragmentDialogCategoryChooser.show(getFragmentManager(),getTargetFragment().getTag());
                }
            }).setTitle(mDialogTitle);
            return builder.create();
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Setting mReturningResult first makes onCreateDialog skip the list and return a plain dialog
     * after dismiss.
     */
    private void sendcategoryIdToTargetFragment() {
        mReturningResult = true;
        Intent intent = new Intent().putExtra(CATEGORY_ID, mCategoryId);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CATEGORY_ID, mCategoryId);
        outState.putBoolean(DONE, mDone);
    }
}
