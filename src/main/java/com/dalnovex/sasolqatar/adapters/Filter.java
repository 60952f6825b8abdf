/*
 * Single callback that receives a constraint from CursorAnimalFilter and applies it.
 */
package com.dalnovex.sasolqatar.adapters;

public interface Filter
{
    void applyFilter(CharSequence constraint);
}
