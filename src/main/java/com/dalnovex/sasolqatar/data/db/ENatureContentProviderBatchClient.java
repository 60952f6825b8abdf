package com.dalnovex.sasolqatar.data.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Queues ContentProviderOperations in a list and sends them to the provider together in one
 * applyBatch call. The cycle is start(), then any number of add, remove or update calls, then
 * commit(). Every queuing method and commit() throw a RuntimeException if start() has not run.
 * Operations reach the provider in the order they were queued, so removeAllColors() followed by
 * addColors(1, ...) in one batch leaves only the newly added row. The list is a plain ArrayList
 * with no locking, so an instance should be driven from one thread at a time.
 */
public final class ENatureContentProviderBatchClient
{
    /**
     * Null until start() runs, and every method's null check depends on that. A successful
     * commit() empties the list instead of nulling it, so the same instance can queue a new batch
     * without calling start() again.
     */
    private ArrayList<ContentProviderOperation> batchOperations;

    /**
     * <p>Must call before any additions/changes to the local ContentProvider.</p>
     */
    public void start()
    {
        // Replaces any existing list, so operations queued but not committed before a second
        // start() are dropped without being sent.
        batchOperations = new ArrayList<ContentProviderOperation>();
    }

    /**
     * <p>Must call after additions/changes/deletions to the local ContentProvider.</p>
     */
    public ContentProviderResult[] commit(Context context) throws OperationApplicationException, RemoteException
    {
        // Checked before the resolver is touched, so a missing start() fails here with a clear
        // message rather than deeper inside applyBatch.
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        // The authority string must match the one the provider is registered under, or applyBatch
        // fails with an unknown-authority error. The result array has one entry per queued
        // operation, in queue order. Inserts report the new row's uri; updates and deletes report
        // a row count. For example, two queued adds and one remove give three results: two uris,
        // then a count.
        ContentProviderResult[] results = context.getContentResolver().applyBatch(
                "com.dalnovex.sasolqatar",
                batchOperations);
        // Reached only when applyBatch returns normally. If it throws, the queued operations stay
        // in the list, and a later commit() sends them again together with anything added since.
        batchOperations.clear();
        return results;
    }

    /**
     * <p>Add a pre-built {@link ContentProviderOperation}.</p>
     */
    public void add(ContentProviderOperation operation)
    {
        // This is the route for operations the typed helpers below cannot express, such as other
        // selections or back references. The operation is queued exactly as passed in.
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(operation);
    }

    /**
     * <p>Alternative addition to deal with {@link Animalcolors} addition.</p>
     * @param idAnimal a param for the addAnimalcolors operation.
     * @param idColor a param for the addAnimalcolors operation.
     */
    public void addAnimalcolors(int idAnimal, int idColor)
    {
        // Builds a link row between an animal and a color. Only the two ids are written, so the
        // link row's own _id is left for the provider to assign. The key strings must match the
        // provider's column names exactly.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALCOLORS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idColor", idColor);
        // The builder is created before this check, but nothing is queued unless start() has run.
        // The same holds for every helper below.
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalcolors} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalcolorsWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALCOLORS_URI);
        // The id is bound through "?" instead of being pasted into the selection text, so id 7
        // becomes the argument "7". Matching is on the link row's own _id, not on idAnimal or
        // idColor.
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animalcolors} records.</p>
     */
    public void removeAllAnimalcolors()
    {
        // Queue this before the add calls of a batch to rebuild the table. If it is queued after
        // them, it also deletes the rows those adds inserted.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALCOLORS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalcolors} update.</p>
     * @param idAnimal a param for the updateAnimalcolors operation.
     * @param idColor a param for the updateAnimalcolors operation.
     */
    public void updateAnimalcolors(int idAnimal, int idColor)
    {
        // Both ids are written as the new values of these two columns. The int arguments are boxed
        // and stored as integers.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALCOLORS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idColor", idColor);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Animalhabitats} addition.</p>
     * @param idAnimal a param for the addAnimalhabitats operation.
     * @param idHabitat a param for the addAnimalhabitats operation.
     */
    public void addAnimalhabitats(int idAnimal, int idHabitat)
    {
        // Same shape as addAnimalcolors: a link row holding idAnimal and idHabitat, with the
        // provider assigning its _id.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALHABITATS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idHabitat", idHabitat);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalhabitats} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalhabitatsWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALHABITATS_URI);
        // Deletes the link row whose own _id matches, for example id 12 with the argument "12".
        // Other rows for the same animal remain.
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animalhabitats} records.</p>
     */
    public void removeAllAnimalhabitats()
    {
        // No selection is attached. In a rebuild, queue it ahead of the addAnimalhabitats calls it
        // should precede.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALHABITATS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalhabitats} update.</p>
     * @param idAnimal a param for the updateAnimalhabitats operation.
     * @param idHabitat a param for the updateAnimalhabitats operation.
     */
    public void updateAnimalhabitats(int idAnimal, int idHabitat)
    {
        // Writes idAnimal and idHabitat as the new column values.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALHABITATS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idHabitat", idHabitat);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Animalkingdoms} addition.</p>
     * @param idAnimal a param for the addAnimalkingdoms operation.
     * @param idKingdom a param for the addAnimalkingdoms operation.
     */
    public void addAnimalkingdoms(int idAnimal, int idKingdom)
    {
        // Link row between an animal and a kingdom. Only idAnimal and idKingdom are set.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALKINGDOMS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idKingdom", idKingdom);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalkingdoms} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalkingdomsWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALKINGDOMS_URI);
        // Matches on the link row's _id, bound as a string argument, not on idAnimal or idKingdom.
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animalkingdoms} records.</p>
     */
    public void removeAllAnimalkingdoms()
    {
        // Only effective relative to queue order: adds queued earlier in the same batch are
        // removed too.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALKINGDOMS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalkingdoms} update.</p>
     * @param idAnimal a param for the updateAnimalkingdoms operation.
     * @param idKingdom a param for the updateAnimalkingdoms operation.
     */
    public void updateAnimalkingdoms(int idAnimal, int idKingdom)
    {
        // Writes idAnimal and idKingdom as the new column values.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALKINGDOMS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idKingdom", idKingdom);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Animals} addition.</p>
     * @param id a param for the addAnimals operation.
     * @param englishName a param for the addAnimals operation.
     * @param arabicName a param for the addAnimals operation.
     * @param englishCommonName a param for the addAnimals operation.
     * @param arabicCommonName a param for the addAnimals operation.
     * @param englishSynonym a param for the addAnimals operation.
     * @param arabicSynonym a param for the addAnimals operation.
     * @param englishClassification a param for the addAnimals operation.
     * @param arabicClassification a param for the addAnimals operation.
     * @param scientificName a param for the addAnimals operation.
     * @param arabicScientificName a param for the addAnimals operation.
     * @param qatarLocalName a param for the addAnimals operation.
     * @param englishQatarLocalName a param for the addAnimals operation.
     * @param englishType a param for the addAnimals operation.
     * @param arabicType a param for the addAnimals operation.
     * @param englishOrder a param for the addAnimals operation.
     * @param arabicOrder a param for the addAnimals operation.
     * @param englishFamily a param for the addAnimals operation.
     * @param arabicFamily a param for the addAnimals operation.
     * @param englishStatusText a param for the addAnimals operation.
     * @param arabicStatusText a param for the addAnimals operation.
     * @param size a param for the addAnimals operation.
     * @param sizeText a param for the addAnimals operation.
     * @param englishSizeText a param for the addAnimals operation.
     * @param arabicSizeText a param for the addAnimals operation.
     * @param callSound a param for the addAnimals operation.
     * @param englishDescription a param for the addAnimals operation.
     * @param arabicDescription a param for the addAnimals operation.
     * @param thumbnail a param for the addAnimals operation.
     * @param imageGallery a param for the addAnimals operation.
     * @param status a param for the addAnimals operation.
     * @param animalKingdoms a param for the addAnimals operation.
     * @param habitats a param for the addAnimals operation.
     * @param colors a param for the addAnimals operation.
     * @param sanctuaries a param for the addAnimals operation.
     * @param species a param for the addAnimals operation.
     */
    public void addAnimals(int id, String englishName, String arabicName, String englishCommonName, String arabicCommonName, String englishSynonym, String arabicSynonym, String englishClassification, String arabicClassification, String scientificName, String arabicScientificName, String qatarLocalName, String englishQatarLocalName, String englishType, String arabicType, String englishOrder, String arabicOrder, String englishFamily, String arabicFamily, String englishStatusText, String arabicStatusText, double size, String sizeText, String englishSizeText, String arabicSizeText, String callSound, String englishDescription, String arabicDescription, String thumbnail, String imageGallery, String status, String animalKingdoms, String habitats, String colors, String sanctuaries, String species)
    {
        // Unlike the link tables, the caller supplies _id here. That lets idAnimal values in link
        // rows queued in the same batch refer to this animal before commit(). Thirty-six values go
        // into one insert. All but _id and size are Strings passed by position, so swapping two of
        // them still compiles but lands text in the wrong column, for example an Arabic name under
        // English_name. A null String is stored as SQL NULL for that column.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_common_name", englishCommonName);
        builder.withValue("Arabic_common_name", arabicCommonName);
        builder.withValue("English_synonym", englishSynonym);
        builder.withValue("Arabic_synonym", arabicSynonym);
        builder.withValue("English_classification", englishClassification);
        builder.withValue("Arabic_classification", arabicClassification);
        builder.withValue("Scientific_name", scientificName);
        builder.withValue("Arabic_scientific_name", arabicScientificName);
        builder.withValue("Qatar_local_name", qatarLocalName);
        builder.withValue("English_qatar_local_name", englishQatarLocalName);
        builder.withValue("English_type", englishType);
        builder.withValue("Arabic_type", arabicType);
        builder.withValue("English_order", englishOrder);
        builder.withValue("Arabic_order", arabicOrder);
        builder.withValue("English_family", englishFamily);
        builder.withValue("Arabic_family", arabicFamily);
        builder.withValue("English_status_text", englishStatusText);
        builder.withValue("Arabic_status_text", arabicStatusText);
        // Size is the only numeric column besides _id and is stored as a double. The three
        // size-text columns that follow are separate text values and are not derived from it.
        builder.withValue("Size", size);
        builder.withValue("Size_text", sizeText);
        builder.withValue("English_size_text", englishSizeText);
        builder.withValue("Arabic_size_text", arabicSizeText);
        builder.withValue("Call_sound", callSound);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Image_gallery", imageGallery);
        builder.withValue("Status", status);
        // These five columns are text stored on the animal row itself. Writing them does not add
        // or remove rows in the link tables, which are filled only by calls such as
        // addAnimalkingdoms and addAnimalhabitats.
        builder.withValue("Animal_kingdoms", animalKingdoms);
        builder.withValue("Habitats", habitats);
        builder.withValue("Colors", colors);
        builder.withValue("Sanctuaries", sanctuaries);
        builder.withValue("Species", species);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animals} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalsWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALS_URI);
        // This operation targets ANIMALS_URI only. Link rows carrying the same idAnimal are not
        // part of it and need their own remove calls in the batch.
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animals} records.</p>
     */
    public void removeAllAnimals()
    {
        // When the link tables are rebuilt in the same batch, the order of this call relative to
        // their removeAll and add calls decides which rows survive commit().
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animals} update.</p>
     * @param id a param for the updateAnimals operation.
     * @param englishName a param for the updateAnimals operation.
     * @param arabicName a param for the updateAnimals operation.
     * @param englishCommonName a param for the updateAnimals operation.
     * @param arabicCommonName a param for the updateAnimals operation.
     * @param englishSynonym a param for the updateAnimals operation.
     * @param arabicSynonym a param for the updateAnimals operation.
     * @param englishClassification a param for the updateAnimals operation.
     * @param arabicClassification a param for the updateAnimals operation.
     * @param scientificName a param for the updateAnimals operation.
     * @param arabicScientificName a param for the updateAnimals operation.
     * @param qatarLocalName a param for the updateAnimals operation.
     * @param englishQatarLocalName a param for the updateAnimals operation.
     * @param englishType a param for the updateAnimals operation.
     * @param arabicType a param for the updateAnimals operation.
     * @param englishOrder a param for the updateAnimals operation.
     * @param arabicOrder a param for the updateAnimals operation.
     * @param englishFamily a param for the updateAnimals operation.
     * @param arabicFamily a param for the updateAnimals operation.
     * @param englishStatusText a param for the updateAnimals operation.
     * @param arabicStatusText a param for the updateAnimals operation.
     * @param size a param for the updateAnimals operation.
     * @param sizeText a param for the updateAnimals operation.
     * @param englishSizeText a param for the updateAnimals operation.
     * @param arabicSizeText a param for the updateAnimals operation.
     * @param callSound a param for the updateAnimals operation.
     * @param englishDescription a param for the updateAnimals operation.
     * @param arabicDescription a param for the updateAnimals operation.
     * @param thumbnail a param for the updateAnimals operation.
     * @param imageGallery a param for the updateAnimals operation.
     * @param status a param for the updateAnimals operation.
     * @param animalKingdoms a param for the updateAnimals operation.
     * @param habitats a param for the updateAnimals operation.
     * @param colors a param for the updateAnimals operation.
     * @param sanctuaries a param for the updateAnimals operation.
     * @param species a param for the updateAnimals operation.
     */
    public void updateAnimals(int id, String englishName, String arabicName, String englishCommonName, String arabicCommonName, String englishSynonym, String arabicSynonym, String englishClassification, String arabicClassification, String scientificName, String arabicScientificName, String qatarLocalName, String englishQatarLocalName, String englishType, String arabicType, String englishOrder, String arabicOrder, String englishFamily, String arabicFamily, String englishStatusText, String arabicStatusText, double size, String sizeText, String englishSizeText, String arabicSizeText, String callSound, String englishDescription, String arabicDescription, String thumbnail, String imageGallery, String status, String animalKingdoms, String habitats, String colors, String sanctuaries, String species)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        // Every column is written, _id included, so a null String argument clears that column
        // rather than leaving its old value. To change one field, pass the current values for all
        // the others.
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_common_name", englishCommonName);
        builder.withValue("Arabic_common_name", arabicCommonName);
        builder.withValue("English_synonym", englishSynonym);
        builder.withValue("Arabic_synonym", arabicSynonym);
        builder.withValue("English_classification", englishClassification);
        builder.withValue("Arabic_classification", arabicClassification);
        builder.withValue("Scientific_name", scientificName);
        builder.withValue("Arabic_scientific_name", arabicScientificName);
        builder.withValue("Qatar_local_name", qatarLocalName);
        builder.withValue("English_qatar_local_name", englishQatarLocalName);
        builder.withValue("English_type", englishType);
        builder.withValue("Arabic_type", arabicType);
        builder.withValue("English_order", englishOrder);
        builder.withValue("Arabic_order", arabicOrder);
        builder.withValue("English_family", englishFamily);
        builder.withValue("Arabic_family", arabicFamily);
        builder.withValue("English_status_text", englishStatusText);
        builder.withValue("Arabic_status_text", arabicStatusText);
        // Stored as a double, as in addAnimals.
        builder.withValue("Size", size);
        builder.withValue("Size_text", sizeText);
        builder.withValue("English_size_text", englishSizeText);
        builder.withValue("Arabic_size_text", arabicSizeText);
        builder.withValue("Call_sound", callSound);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Image_gallery", imageGallery);
        builder.withValue("Status", status);
        // As in addAnimals, these text columns are independent of the link tables.
        builder.withValue("Animal_kingdoms", animalKingdoms);
        builder.withValue("Habitats", habitats);
        builder.withValue("Colors", colors);
        builder.withValue("Sanctuaries", sanctuaries);
        builder.withValue("Species", species);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Animalsanctuaries} addition.</p>
     * @param idAnimal a param for the addAnimalsanctuaries operation.
     * @param idSanctuary a param for the addAnimalsanctuaries operation.
     */
    public void addAnimalsanctuaries(int idAnimal, int idSanctuary)
    {
        // Link row between an animal and a sanctuary. The provider assigns the row's own _id.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALSANCTUARIES_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idSanctuary", idSanctuary);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalsanctuaries} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalsanctuariesWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALSANCTUARIES_URI);
        // Matches the link row's _id, bound as an argument, for example id 3 with "3".
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animalsanctuaries} records.</p>
     */
    public void removeAllAnimalsanctuaries()
    {
        // Removes every animal-sanctuary link. Any adds meant to survive must be queued after it.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALSANCTUARIES_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalsanctuaries} update.</p>
     * @param idAnimal a param for the updateAnimalsanctuaries operation.
     * @param idSanctuary a param for the updateAnimalsanctuaries operation.
     */
    public void updateAnimalsanctuaries(int idAnimal, int idSanctuary)
    {
        // Writes idAnimal and idSanctuary as the new column values.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALSANCTUARIES_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idSanctuary", idSanctuary);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Animalstatus} addition.</p>
     * @param idAnimal a param for the addAnimalstatus operation.
     * @param idStatus a param for the addAnimalstatus operation.
     */
    public void addAnimalstatus(int idAnimal, int idStatus)
    {
        // Link row between an animal and a status. Only the two ids are written.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.ANIMALSTATUS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idStatus", idStatus);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalstatus} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeAnimalstatusWith_id(int id)
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALSTATUS_URI);
        // Selects by the link row's own _id, not by idAnimal or idStatus.
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Animalstatus} records.</p>
     */
    public void removeAllAnimalstatus()
    {
        // Queue order within the batch decides whether adds made in the same batch survive.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.ANIMALSTATUS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Animalstatus} update.</p>
     * @param idAnimal a param for the updateAnimalstatus operation.
     * @param idStatus a param for the updateAnimalstatus operation.
     */
    public void updateAnimalstatus(int idAnimal, int idStatus)
    {
        // Writes idAnimal and idStatus as the new column values.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.ANIMALSTATUS_URI);
        builder.withValue("idAnimal", idAnimal);
        builder.withValue("idStatus", idStatus);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Colors} addition.</p>
     * @param id a param for the addColors operation.
     * @param englishName a param for the addColors operation.
     * @param arabicName a param for the addColors operation.
     */
    public void addColors(int id, String englishName, String arabicName)
    {
        // The caller supplies _id, so link rows added with the same number as idColor can refer to
        // this color. A null name is stored as SQL NULL.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.COLORS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Colors} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeColorsWith_id(int id)
    {
        // Removes the color row only. Animalcolors rows with this idColor are not part of this
        // operation.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.COLORS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Colors} records.</p>
     */
    public void removeAllColors()
    {
        // Removes every color row under COLORS_URI. Link rows in Animalcolors are untouched by it.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.COLORS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Colors} update.</p>
     * @param id a param for the updateColors operation.
     * @param englishName a param for the updateColors operation.
     * @param arabicName a param for the updateColors operation.
     */
    public void updateColors(int id, String englishName, String arabicName)
    {
        // Writes _id and both names. A null name clears the stored value.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.COLORS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Habitats} addition.</p>
     * @param id a param for the addHabitats operation.
     * @param englishName a param for the addHabitats operation.
     * @param arabicName a param for the addHabitats operation.
     */
    public void addHabitats(int id, String englishName, String arabicName)
    {
        // The caller supplies _id, which idHabitat values in Animalhabitats rows can match.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.HABITATS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Habitats} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeHabitatsWith_id(int id)
    {
        // Removes the habitat row whose _id matches the bound argument. Link rows are untouched by
        // it.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.HABITATS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Habitats} records.</p>
     */
    public void removeAllHabitats()
    {
        // Affects HABITATS_URI only, not Animalhabitats.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.HABITATS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Habitats} update.</p>
     * @param id a param for the updateHabitats operation.
     * @param englishName a param for the updateHabitats operation.
     * @param arabicName a param for the updateHabitats operation.
     */
    public void updateHabitats(int id, String englishName, String arabicName)
    {
        // All three columns are written, so a null name clears that name.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.HABITATS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Kingdoms} addition.</p>
     * @param id a param for the addKingdoms operation.
     * @param englishName a param for the addKingdoms operation.
     * @param arabicName a param for the addKingdoms operation.
     * @param parent a param for the addKingdoms operation.
     * @param englishDescription a param for the addKingdoms operation.
     * @param arabicDescription a param for the addKingdoms operation.
     * @param thumbnail a param for the addKingdoms operation.
     * @param icon a param for the addKingdoms operation.
     * @param color a param for the addKingdoms operation.
     */
    public void addKingdoms(int id, String englishName, String arabicName, int parent, String englishDescription, String arabicDescription, String thumbnail, String icon, String color)
    {
        // Parent is an int, so this method cannot write a null parent: the caller must always pass
        // an integer. The other arguments except _id are text and accept null.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.KINGDOMS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("Parent", parent);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Icon", icon);
        builder.withValue("Color", color);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Kingdoms} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeKingdomsWith_id(int id)
    {
        // Removes one kingdom row by _id. Rows elsewhere that carry this id, in Parent or in
        // idKingdom link rows, are not part of this operation.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.KINGDOMS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Kingdoms} records.</p>
     */
    public void removeAllKingdoms()
    {
        // Removes every kingdom row under KINGDOMS_URI, including rows other kingdoms name as
        // Parent.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.KINGDOMS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Kingdoms} update.</p>
     * @param id a param for the updateKingdoms operation.
     * @param englishName a param for the updateKingdoms operation.
     * @param arabicName a param for the updateKingdoms operation.
     * @param parent a param for the updateKingdoms operation.
     * @param englishDescription a param for the updateKingdoms operation.
     * @param arabicDescription a param for the updateKingdoms operation.
     * @param thumbnail a param for the updateKingdoms operation.
     * @param icon a param for the updateKingdoms operation.
     * @param color a param for the updateKingdoms operation.
     */
    public void updateKingdoms(int id, String englishName, String arabicName, int parent, String englishDescription, String arabicDescription, String thumbnail, String icon, String color)
    {
        // Every column is rewritten, including Parent and _id. A null String clears that column.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.KINGDOMS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("Parent", parent);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Icon", icon);
        builder.withValue("Color", color);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link News} addition.</p>
     * @param id a param for the addNews operation.
     * @param englishTitle a param for the addNews operation.
     * @param arabicTitle a param for the addNews operation.
     * @param englishContent a param for the addNews operation.
     * @param arabicContent a param for the addNews operation.
     * @param thumbnail a param for the addNews operation.
     * @param imageGallery a param for the addNews operation.
     * @param date a param for the addNews operation.
     */
    public void addNews(int id, String englishTitle, String arabicTitle, String englishContent, String arabicContent, String thumbnail, String imageGallery, String date)
    {
        // Date is a String stored exactly as given. It is not parsed or format-checked here, so
        // its format is whatever the caller chooses.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.NEWS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_title", englishTitle);
        builder.withValue("Arabic_title", arabicTitle);
        builder.withValue("English_content", englishContent);
        builder.withValue("Arabic_content", arabicContent);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Image_gallery", imageGallery);
        builder.withValue("Date", date);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link News} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeNewsWith_id(int id)
    {
        // Deletes the news row whose _id matches, with the id bound as a string argument.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.NEWS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link News} records.</p>
     */
    public void removeAllNews()
    {
        // Clears NEWS_URI. Adds queued after it in the same batch survive; adds queued before it
        // do not.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.NEWS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link News} update.</p>
     * @param id a param for the updateNews operation.
     * @param englishTitle a param for the updateNews operation.
     * @param arabicTitle a param for the updateNews operation.
     * @param englishContent a param for the updateNews operation.
     * @param arabicContent a param for the updateNews operation.
     * @param thumbnail a param for the updateNews operation.
     * @param imageGallery a param for the updateNews operation.
     * @param date a param for the updateNews operation.
     */
    public void updateNews(int id, String englishTitle, String arabicTitle, String englishContent, String arabicContent, String thumbnail, String imageGallery, String date)
    {
        // Rewrites all eight columns. A null title, content or date clears that column.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.NEWS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_title", englishTitle);
        builder.withValue("Arabic_title", arabicTitle);
        builder.withValue("English_content", englishContent);
        builder.withValue("Arabic_content", arabicContent);
        builder.withValue("Thumbnail", thumbnail);
        builder.withValue("Image_gallery", imageGallery);
        builder.withValue("Date", date);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Pages} addition.</p>
     * @param id a param for the addPages operation.
     * @param englishName a param for the addPages operation.
     * @param arabicName a param for the addPages operation.
     * @param englishDescription a param for the addPages operation.
     * @param arabicDescription a param for the addPages operation.
     */
    public void addPages(int id, String englishName, String arabicName, String englishDescription, String arabicDescription)
    {
        // The caller supplies _id, and the four text columns accept null.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.PAGES_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Pages} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removePagesWith_id(int id)
    {
        // Deletes the page row whose _id matches the bound argument.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.PAGES_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Pages} records.</p>
     */
    public void removeAllPages()
    {
        // Clears PAGES_URI. Adds queued after it in the same batch survive.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.PAGES_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Pages} update.</p>
     * @param id a param for the updatePages operation.
     * @param englishName a param for the updatePages operation.
     * @param arabicName a param for the updatePages operation.
     * @param englishDescription a param for the updatePages operation.
     * @param arabicDescription a param for the updatePages operation.
     */
    public void updatePages(int id, String englishName, String arabicName, String englishDescription, String arabicDescription)
    {
        // Rewrites _id and all four text columns, so each must hold the wanted value.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.PAGES_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Sanctuaries} addition.</p>
     * @param id a param for the addSanctuaries operation.
     * @param englishName a param for the addSanctuaries operation.
     * @param arabicName a param for the addSanctuaries operation.
     * @param englishDescription a param for the addSanctuaries operation.
     * @param arabicDescription a param for the addSanctuaries operation.
     * @param mapImage a param for the addSanctuaries operation.
     * @param geolocation a param for the addSanctuaries operation.
     */
    public void addSanctuaries(int id, String englishName, String arabicName, String englishDescription, String arabicDescription, String mapImage, String geolocation)
    {
        // Map_image and Geolocation are plain text and are stored as passed, with no parsing here.
        // The caller supplies _id, which idSanctuary link values can match.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.SANCTUARIES_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Map_image", mapImage);
        builder.withValue("Geolocation", geolocation);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Sanctuaries} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeSanctuariesWith_id(int id)
    {
        // Removes the sanctuary row only. Animalsanctuaries rows with this idSanctuary are not
        // part of the operation.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.SANCTUARIES_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Sanctuaries} records.</p>
     */
    public void removeAllSanctuaries()
    {
        // Clears SANCTUARIES_URI without touching Animalsanctuaries.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.SANCTUARIES_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Sanctuaries} update.</p>
     * @param id a param for the updateSanctuaries operation.
     * @param englishName a param for the updateSanctuaries operation.
     * @param arabicName a param for the updateSanctuaries operation.
     * @param englishDescription a param for the updateSanctuaries operation.
     * @param arabicDescription a param for the updateSanctuaries operation.
     * @param mapImage a param for the updateSanctuaries operation.
     * @param geolocation a param for the updateSanctuaries operation.
     */
    public void updateSanctuaries(int id, String englishName, String arabicName, String englishDescription, String arabicDescription, String mapImage, String geolocation)
    {
        // All seven columns are written. A null geolocation or map image clears that column.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.SANCTUARIES_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        builder.withValue("English_description", englishDescription);
        builder.withValue("Arabic_description", arabicDescription);
        builder.withValue("Map_image", mapImage);
        builder.withValue("Geolocation", geolocation);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative addition to deal with {@link Status} addition.</p>
     * @param id a param for the addStatus operation.
     * @param englishName a param for the addStatus operation.
     * @param arabicName a param for the addStatus operation.
     */
    public void addStatus(int id, String englishName, String arabicName)
    {
        // The caller supplies _id, which idStatus values in Animalstatus rows can match.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ENatureContentProvider.STATUS_URI);
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Status} deletion.</p>
     * @param id the _id of the record to delete.
     */
    public void removeStatusWith_id(int id)
    {
        // Removes the status row only. Link rows with this idStatus are not part of the operation.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.STATUS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Deletes all {@link Status} records.</p>
     */
    public void removeAllStatus()
    {
        // Clears STATUS_URI. Queue order decides whether adds in the same batch survive.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ENatureContentProvider.STATUS_URI);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

    /**
     * <p>Alternative way to deal with {@link Status} update.</p>
     * @param id a param for the updateStatus operation.
     * @param englishName a param for the updateStatus operation.
     * @param arabicName a param for the updateStatus operation.
     */
    public void updateStatus(int id, String englishName, String arabicName)
    {
        // Writes _id and both names. A null name clears the stored value.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ENatureContentProvider.STATUS_URI);
        builder.withSelection("_id=?", new String[]{String.valueOf(id)});
        builder.withValue("_id", id);
        builder.withValue("English_name", englishName);
        builder.withValue("Arabic_name", arabicName);
        if ( batchOperations == null ) throw new RuntimeException("ENatureContentProviderBatchClient.start() needs to be called first!");
        batchOperations.add(builder.build());
    }

}
