/*
 * Adapts the project's Filter interface to android.widget.Filter. performFiltering computes no
 * results, and publishResults passes the constraint to the wrapped Filter's applyFilter.
 */
package com.dalnovex.sasolqatar.adapters;

public class CursorAnimalFilter extends android.widget.Filter
{
    private Filter filter;

    public CursorAnimalFilter(Filter filter)
    {
        this.filter = filter;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        filter.applyFilter(constraint);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        return null;
    }
}
