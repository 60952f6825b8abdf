/*
 * Contract for kingdom data: the kingdom itself, its children, name, icon and colours, plus the
 * colours, habitats, statuses, animal count and size ranges tied to a kingdom id. Filter-driven
 * calls take a HashMap of string filters together with the kingdom id and return a Cursor or a
 * Pair of ints.
 */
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

public interface IKingdomRepository {
    List<Kingdom> getAllKingdoms();
    List<Kingdom> getKingdomChildren(int kingdomId);
    boolean hasChildrenWhoHaveChildren(int kingdomId);
    Kingdom getKingdom(int kingdomId);
    List<Pair<Integer, String>> getKingdomIdsAndNames(int kingdomId);
    int getAnimalCount(int kingdomId);
    String getKingdomName(int id);
    List<Color> getColors(int kingdomId);
    List<Habitat> getHabitats(int kingdomId);
    List<Status> getStatuses(int kingdomId);
    Pair<Integer, Integer> getKingdomSizeRange(int kingdomId);
    /**
     * Takes the same string-to-string filter map as getFilteredKingdomSizeRange and the search
     * cursors in IRepository.
     */
    Cursor getKingdomIdsAndNamesCursor(HashMap<String, String> filterMap, int kingdomId);
    Drawable getKingdomIcon(int kingdomId);
    int getProminentColor(int kingdomId);
    Pair<Integer, Integer> getThemeColors(int kingdomId);
    /**
     * Size range of the animals that pass the search filters and lie between minSize and maxSize,
     * which are put into the filter map.
     */
    Pair<Integer, Integer> getFilteredKingdomSizeRange(HashMap<String, String> search, int kingdomId, int minSize, int maxSize);
    String getDialogTitleForKingdoms();
}
