/*
 * Maps each index letter to the adapter position to scroll to.
 */
package com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller;

import java.util.LinkedHashMap;

public interface FastScrollRecyclerViewInterface {

    LinkedHashMap<String, Integer> getMapIndex();
}
