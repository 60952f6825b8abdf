/*
 * Asks the user to confirm a deletion and forwards the answer to the hosting activity. The item id
 * and a Class travel in the arguments and are read back in onCreate, from the saved state after
 * recreation. On confirmation both are passed to Callback.onYes, and cancelling calls onNo. The
 * callback is the activity itself, taken in onAttach, so the host must implement Callback.
 */
package com.dalnovex.sasolqatar.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dalnovex.sasolqatar.R;

import java.io.Serializable;

public class FragmentDialogConfirmDelete extends AppCompatDialogFragment {
    public static final String ITEM_ID = "ITEM_ID";
    private static final String CLASS_TO_DELETE = "classtodelete";


    private int mItemId;
    private Callback mCallback;
    private Serializable mClassToDelete;



    public FragmentDialogConfirmDelete() {
        // Required empty public constructor
    }

    /**
     * The Class is stored with putSerializable, since java.lang.Class is Serializable. The host
     * gets it back unchanged, together with the id, in onYes.
     */
    public static FragmentDialogConfirmDelete newInstance(int itemId, Class classToDelete){
        Bundle args = new Bundle();
        args.putInt(ITEM_ID,itemId);
        args.putSerializable(CLASS_TO_DELETE,classToDelete);
        FragmentDialogConfirmDelete fragmentDialogConfirmDelete = new FragmentDialogConfirmDelete();
        fragmentDialogConfirmDelete.setArguments(args);
        return fragmentDialogConfirmDelete;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity that implements Callback is kept, and both button handlers rely on
        // mCallback having been set here.
        if (activity instanceof Callback){
            mCallback = (Callback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args;
        if (savedInstanceState == null){
            args = getArguments();
        } else {
            args = savedInstanceState;
        }
        mItemId = args.getInt(ITEM_ID);
        mClassToDelete = args.getSerializable(CLASS_TO_DELETE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        builder.setTitle(getString(R.string.dialog_question_delete))
                .setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the values restored in onCreate, so a recreated dialog still reports the
                // original item.
                mCallback.onYes(mClassToDelete,mItemId);
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCallback.onNo();
            }
        });

        return builder.create();

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ITEM_ID,mItemId);
        outState.putSerializable(CLASS_TO_DELETE,mClassToDelete);
    }

    /**
     * Implemented by the host activity; onYes receives exactly the class and id that were given to
     * newInstance.
     */
    public interface Callback {
        void onYes(Serializable clas, int id);
        void onNo();
    }
}
