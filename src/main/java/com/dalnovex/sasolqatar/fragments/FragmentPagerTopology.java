package com.dalnovex.sasolqatar.fragments;

/**
 * Topology tab of a kingdom. ViewPagerCategoriesFragmentAdapter lists three pages, so this fourth
 * page is never shown.
 */
public class FragmentPagerTopology extends SimpleBaseFragment {

    public static FragmentPagerTopology newInstance() {
        return new FragmentPagerTopology();
    }
}
