/*
 * Calls each subclass's setTitleAndColorTheme after every onResume, so coming back to a page
 * reapplies its title and colors.
 */
package com.dalnovex.sasolqatar.fragments;

abstract public class ColorChangingBaseFragment extends SimpleBaseFragment {

    protected abstract void setTitleAndColorTheme();

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndColorTheme();
    }


}
