/*
 * Base for cursor-backed animal adapters that can be filtered and clicked, adding a hook that
 * rebuilds an index for a filter constraint.
 */
package com.dalnovex.sasolqatar.adapters;

import android.database.Cursor;
import android.widget.Filterable;

public abstract class FilterableAnimalRecyclerViewAdapter extends CursorRecyclerAdapter implements Filterable, ClickableAdapter {

    public FilterableAnimalRecyclerViewAdapter(Cursor cursor) {
        super(cursor);
    }

    public abstract void refreshIndexMap(CharSequence filterConstraint);
}
