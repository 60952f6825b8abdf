package com.dalnovex.sasolqatar.adapters;

import android.view.View;

/**
 * Listener class to be used in the adapters for each RecyclerView item that is clickable.
 */
public interface OnItemClickListener {

    /**
     * id is whatever integer the adapter stored in the clicked view's tag.
     */
    public void onItemClick(View view, int id);
}
