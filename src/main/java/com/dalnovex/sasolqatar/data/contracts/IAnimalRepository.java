/*
 * Contract for animal data. Results come back as Cursors, Lists of Animal, a single Animal, or
 * id-and-name Pairs, most of them keyed by a kingdom id and some narrowed by an ecosystem id or by
 * filter text. setFavourite takes a status and an animal id. The image setters take a target
 * ImageView and a source Uri and return nothing.
 */
package com.dalnovex.sasolqatar.data.contracts;

import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Status;

import java.util.LinkedHashMap;
import java.util.List;

public interface IAnimalRepository {
    Cursor getAnimalCursor(int animalId);
    Cursor getAnimalBigJoin(int kingdomId, CharSequence filterText);
    List<Animal> getAnimals(int kingdomId);
    List<Animal> getAnimalsByEcosystem(int kingdomId, int ecosystemId);
    List<Animal> getAllAnimals();
    List<Pair<Integer, String>> getAnimalNamesAndIds(int kingdomId);
    List<Pair<Integer, String>> getAnimalNamesAndIdsByEcosistem(int kingdomId, int ecosystemId);
    /**
     * Keys come back in the order they were put, because LinkedHashMap keeps insertion order.
     */
    LinkedHashMap<String,Integer> getFirstLettersAndIndexOfFirstOccuranceForAnimalsInKingdomMap(int kingdomId, CharSequence filterText);
    Animal getAnimal(int animalId);
    boolean isFavourite(int animalId);
    void setFavourite(boolean status, int animalId);
    void setAnimalListRoundImage(ImageView iv, Uri uri);
    void setAnimalDetailRoundImage(ImageView iv, Uri uri);
    void setAnimalGalleryImage(ImageView iv, Uri uri);
    Cursor getAnimalsInSanctuary(int sanctuaryId);
    Cursor getAnimalsCursor(int kingdomId, CharSequence filterText);
    Cursor getAllAnimalsCursor();
    Cursor getAllAnimalSoundUrlsCursor();
    Cursor getAllAnimalPhotoUrlsCursor();

    Status getStatusFromAnimalId(int animalId);
}
