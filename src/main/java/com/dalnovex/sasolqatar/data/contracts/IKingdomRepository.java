package com.dalnovex.sasolqatar.data.contracts;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.dalnovex.sasolqatar.models.Color;
import com.dalnovex.sasolqatar.models.Habitat;
import com.dalnovex.sasolqatar.models.Kingdom;
import com.dalnovex.sasolqatar.models.Status;

import java.util.HashMap;
import java.util.List;

/**
 * Kingdom data: the tree of kingdoms and children, counts, filter options, size ranges and theme
 * colours.
 */
public interface IKingdomRepository {
    List<Kingdom> getAllKingdoms();
    List<Kingdom> getKingdomChildren(int kingdomId);
    boolean hasChildrenWhoHaveChildren(int kingdomId);
    Kingdom getKingdom(int kingdomId);
    List<Pair<Integer, String>> getKingdomIdsAndNamesCursor(int kingdomId);
    int getAnimalCount(int kingdomId);
    String getKingdomName(int id);
    List<Color> getColors(int kingdomId);
    List<Habitat> getHabitats(int kingdomId);
    List<Status> getStatuses(int kingdomId);
    /**
     * Size ranges are returned as a pair of two integers.
     */
    Pair<Integer, Integer> getKingdomSizeRange(int kingdomId);
    /**
     * Same name as the list overload above, but this one takes a filter map and returns a Cursor.
     */
    Cursor getKingdomIdsAndNamesCursor(HashMap<String, String> filterMap, int kingdomId);
    Drawable getKingdomIcon(int kingdomId);
    int getProminentColor(int kingdomId);
    Pair<Integer, Integer> getThemeColors(int kingdomId);
    /**
     * Size range for the current search filters plus the selected colour, habitat and status ids.
     */
    Pair<Integer, Integer> getFilteredKingdomSizeRange(HashMap<String, String> search, int color, int habitat, int status);
    String getDialogTitleForKingdoms();
}
