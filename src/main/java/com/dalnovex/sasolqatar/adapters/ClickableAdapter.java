/*
 * Contract for adapters that accept item, header and long-press listeners, all of the
 * OnItemClickListener type.
 */
package com.dalnovex.sasolqatar.adapters;

public interface ClickableAdapter
{
    void setOnItemClickListener(OnItemClickListener itemClickListener);
    void setOnHeaderClickListener(OnItemClickListener headerClickListener);
    void setOnItemLongClickListener(OnItemClickListener itemClickListener);
}
