package com.dalnovex.sasolqatar.data.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dalnovex.sasolqatar.models.Animal;

/**
 * Static helpers that run each table's reads and writes through the ContentResolver against the
 * ENatureContentProvider URIs. Every table gets the same set of methods: get by _id, add, remove
 * by _id, remove all, get all, update by an id appended to the URI, and update by an "_id=?"
 * selection. The Animal* tables hold (idAnimal, id) link pairs; the others hold records whose _id
 * the caller supplies. Every call is synchronous and waits for the provider.
 */
public final class ENatureContentProviderClient {
	//Animalcolors
	public static Cursor getAnimalcolorsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALCOLORS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
		
		// The caller owns this cursor and has to close it. A null projection returns every column,
		// unlike getAllAnimalcolors, which lists its columns. ContentResolver.query may return
		// null, and an _id that is not present gives no row.
		return cur;
	}
	/**
	 * Link rows get no _id from the caller, so the new key is known only through the returned Uri.
	 * Nothing here checks whether the same pair is already stored.
	 */
	public static Uri addAnimalcolors(Context context, int idAnimal, int idColor){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idColor", idColor);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALCOLORS_URI, values);
		
		return uri;
	}
	public static int removeAnimalcolorsWith_id(Context context, int _id){
		//Rimuove i dati dell'Animalcolors il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		// The id is passed as a bound argument rather than written into the selection text. The
		// result is the number of rows deleted, and it is 0 when none matched.
		int cancellati = cr.delete(ENatureContentProvider.ANIMALCOLORS_URI, "_id=?", new String[]{String.valueOf(_id)});
		
		return cancellati;
	}
	public static int removeAllAnimalcolors(Context context){
		//Rimuovo tutti i dati sugli Animalcolors
		ContentResolver cr = context.getContentResolver();
		// A null selection with null arguments passes no filter, so the delete is aimed at every
		// row of the table.
		int cancellati = cr.delete(ENatureContentProvider.ANIMALCOLORS_URI, null, null);
		
		return cancellati;
	}
	public static Cursor getAllAnimalcolors(Context context){
		//Recupero tutti i dati sugli Animalcolors
		ContentResolver cr = context.getContentResolver();
		
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"idAnimal",
				"idColor",
		};
		
		// Only these three columns come back. A column added to the table has to be added to this
		// projection as well before it shows up here. The caller closes the cursor.
		Cursor cur = cr.query(ENatureContentProvider.ANIMALCOLORS_URI, projection, null, null, null);
		
		return cur;
	}
	/**
	 * Writes only idAnimal and idColor; the row's _id is not part of the values.
	 */
	public static int updateAnimalcolors(Context context, int _id, int idAnimal, int idColor){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idColor", idColor);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		// The row is chosen by the id appended to the URI path, and the selection is null. Which
		// row matches therefore depends on how the provider reads that path.
		// updateAnimalcolorsWhere_id filters through the selection instead.
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALCOLORS_URI, _id);
		int result = cr.update(uri, values, null, null);
		
		return result;
	}
	public static int updateAnimalcolorsWhere_id(Context context, int _id, int idAnimal, int idColor){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idColor", idColor);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		// Makes the same change as updateAnimalcolors, but picks the row with "_id=?" on the base
		// URI. The result is the number of rows changed, and it is 0 when the _id is absent.
		int result = cr.update(ENatureContentProvider.ANIMALCOLORS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
		
		return result;
	}

	//Animalhabitats
	public static Cursor getAnimalhabitatsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALHABITATS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
				
		return cur;
	}
	/**
	 * Same pattern as addAnimalcolors, with idHabitat as the second link column.
	 */
	public static Uri addAnimalhabitats(Context context, int idAnimal, int idHabitat){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idHabitat", idHabitat);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALHABITATS_URI, values);
		
		return uri;
	}
	public static int removeAnimalhabitatsWith_id(Context context, int _id){
		//Rimuove i dati dell'Animalhabitats il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALHABITATS_URI, "_id=?", new String[]{String.valueOf(_id)});
				
		return cancellati;
	}
	public static int removeAllAnimalhabitats(Context context){
		//Rimuovo tutti i dati sugli Animalhabitats
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALHABITATS_URI, null, null);
		
		return cancellati;
	}
	public static Cursor getAllAnimalhabitats(Context context){
		//Recupero tutti i dati sugli Animalhabitats
		ContentResolver cr = context.getContentResolver();
		
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"idAnimal",
				"idHabitat",
		};
		
		Cursor cur = cr.query(ENatureContentProvider.ANIMALHABITATS_URI, projection, null, null, null);
		
		return cur;
	}
	/**
	 * Same as updateAnimalcolors for the habitat link table: the row is picked by the appended id,
	 * and only the two link columns are written.
	 */
	public static int updateAnimalhabitats(Context context, int _id, int idAnimal, int idHabitat){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idHabitat", idHabitat);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALHABITATS_URI, _id);
		int result = cr.update(uri, values, null, null);
		
		return result;
	}
	public static int updateAnimalhabitatsWhere_id(Context context, int _id, int idAnimal, int idHabitat){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idHabitat", idHabitat);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.ANIMALHABITATS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
		
		return result;
	}

	//Animalkingdoms
	public static Cursor getAnimalkingdomsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALKINGDOMS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
				
		return cur;
	}
	/**
	 * Same pattern as addAnimalcolors, with idKingdom as the second link column.
	 */
	public static Uri addAnimalkingdoms(Context context, int idAnimal, int idKingdom){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idKingdom", idKingdom);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALKINGDOMS_URI, values);
		
		return uri;
	}
	public static int removeAnimalkingdomsWith_id(Context context, int _id){
		//Rimuove i dati dell'Animalkingdoms il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALKINGDOMS_URI, "_id=?", new String[]{String.valueOf(_id)});
				
		return cancellati;
	}
	public static int removeAllAnimalkingdoms(Context context){
		//Rimuovo tutti i dati sugli Animalkingdoms
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALKINGDOMS_URI, null, null);
		
		return cancellati;
	}
	public static Cursor getAllAnimalkingdoms(Context context){
		//Recupero tutti i dati sugli Animalkingdoms
		ContentResolver cr = context.getContentResolver();
				
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"idAnimal",
				"idKingdom",
		};
		
		Cursor cur = cr.query(ENatureContentProvider.ANIMALKINGDOMS_URI, projection, null, null, null);
				
		return cur;
	}
	public static int updateAnimalkingdoms(Context context, int _id, int idAnimal, int idKingdom){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idKingdom", idKingdom);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALKINGDOMS_URI, _id);
		int result = cr.update(uri, values, null, null);
		
		return result;
	}
	public static int updateAnimalkingdomsWhere_id(Context context, int _id, int idAnimal, int idKingdom){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idKingdom", idKingdom);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.ANIMALKINGDOMS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
		
		return result;
	}

	//Animals
	public static Cursor getAnimalsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
						
		return cur;
	}
	/**
	 * Writes one Animals row whose _id the caller chooses. The Colors, Habitats, Animal_kingdoms,
	 * Sanctuaries and Status columns are stored as the text given. The link tables are not touched
	 * here; addAnimalsMoltiAMolti fills them. Every argument except Size (double) and Ecosystems
	 * (int) is a String, so two swapped String arguments still compile and land in the wrong
	 * columns.
	 */
	public static Uri addAnimals(Context context,
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_common_name, 			
			String Arabic_common_name, 			
			String English_synonym, 			
			String Arabic_synonym, 			
			String English_classification, 			
			String Arabic_classification, 			
			String Scientific_name, 			
			String Arabic_scientific_name, 			
			String Qatar_local_name, 			
			String English_qatar_local_name, 			
			String English_type, 			
			String Arabic_type, 			
			String English_order, 			
			String Arabic_order, 			
			String English_family, 			
			String Arabic_family, 			
			String English_status_text, 			
			String Arabic_status_text, 			
			double Size, 			
			String Size_text, 			
			String English_size_text, 			
			String Arabic_size_text, 			
			String Call_sound, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Status, 			
			String Animal_kingdoms, 			
			String Habitats, 			
			String Colors, 			
			String Sanctuaries, 			
			String Species, 			
			int Ecosystems){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		// The key comes from the caller rather than being generated here.
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_common_name", English_common_name);
		values.put("Arabic_common_name", Arabic_common_name);
		values.put("English_synonym", English_synonym);
		values.put("Arabic_synonym", Arabic_synonym);
		values.put("English_classification", English_classification);
		values.put("Arabic_classification", Arabic_classification);
		values.put("Scientific_name", Scientific_name);
		values.put("Arabic_scientific_name", Arabic_scientific_name);
		values.put("Qatar_local_name", Qatar_local_name);
		values.put("English_qatar_local_name", English_qatar_local_name);
		values.put("English_type", English_type);
		values.put("Arabic_type", Arabic_type);
		values.put("English_order", English_order);
		values.put("Arabic_order", Arabic_order);
		values.put("English_family", English_family);
		values.put("Arabic_family", Arabic_family);
		values.put("English_status_text", English_status_text);
		values.put("Arabic_status_text", Arabic_status_text);
		// Size is stored as a double, and Ecosystems further down as an int; every other column is
		// stored as a string. A null String is stored as SQL NULL.
		values.put("Size", Size);
		values.put("Size_text", Size_text);
		values.put("English_size_text", English_size_text);
		values.put("Arabic_size_text", Arabic_size_text);
		values.put("Call_sound", Call_sound);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Status", Status);
		values.put("Animal_kingdoms", Animal_kingdoms);
		values.put("Habitats", Habitats);
		values.put("Colors", Colors);
		values.put("Sanctuaries", Sanctuaries);
		values.put("Species", Species);
		values.put("Ecosystems", Ecosystems);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALS_URI, values);
		
		return uri;
	}
	/**
	 * Removes only the Animals row. The link rows that point to this id are left behind unless
	 * removeAnimalsMoltiAMolti is also called.
	 */
	public static int removeAnimalsWith_id(Context context, int _id){
		//Rimuove i dati dell'Animals il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALS_URI, "_id=?", new String[]{String.valueOf(_id)});
						
		return cancellati;
	}
	public static int removeAllAnimals(Context context){
		//Rimuovo tutti i dati sugli Animals
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALS_URI, null, null);
				
		return cancellati;
	}
	public static Cursor getAllAnimals(Context context){
		//Recupero tutti i dati sugli Animals
		ContentResolver cr = context.getContentResolver();
						
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
				"English_common_name",
				"Arabic_common_name",
				"English_synonym",
				"Arabic_synonym",
				"English_classification",
				"Arabic_classification",
				"Scientific_name",
				"Arabic_scientific_name",
				"Qatar_local_name",
				"English_qatar_local_name",
				"English_type",
				"Arabic_type",
				"English_order",
				"Arabic_order",
				"English_family",
				"Arabic_family",
				"English_status_text",
				"Arabic_status_text",
				"Size",
				"Size_text",
				"English_size_text",
				"Arabic_size_text",
				"Call_sound",
				"English_description",
				"Arabic_description",
				"Thumbnail",
				"Image_gallery",
				"Status",
				"Animal_kingdoms",
				"Habitats",
				"Colors",
				"Sanctuaries",
				"Species",
				"Ecosystems",
		};
						
		// The projection lists all 37 columns that addAnimals writes, and both lists have to be
		// changed together.
		Cursor cur = cr.query(ENatureContentProvider.ANIMALS_URI, projection, null, null, null);
						
		return cur;
	}
	/**
	 * Rewrites every column, and a null argument overwrites the stored value with NULL; there is
	 * no partial update. The link tables are left as they are, and updateAnimalsMoltiAMolti
	 * refreshes them.
	 */
	public static int updateAnimals(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_common_name, 			
			String Arabic_common_name, 			
			String English_synonym, 			
			String Arabic_synonym, 			
			String English_classification, 			
			String Arabic_classification, 			
			String Scientific_name, 			
			String Arabic_scientific_name, 			
			String Qatar_local_name, 			
			String English_qatar_local_name, 			
			String English_type, 			
			String Arabic_type, 			
			String English_order, 			
			String Arabic_order, 			
			String English_family, 			
			String Arabic_family, 			
			String English_status_text, 			
			String Arabic_status_text, 			
			double Size, 			
			String Size_text, 			
			String English_size_text, 			
			String Arabic_size_text, 			
			String Call_sound, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Status, 			
			String Animal_kingdoms, 			
			String Habitats, 			
			String Colors, 			
			String Sanctuaries, 			
			String Species, 			
			int Ecosystems){
		ContentValues values = new ContentValues();
				
		// _id is written with the same value the row is matched by, so the key does not change.
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_common_name", English_common_name);
		values.put("Arabic_common_name", Arabic_common_name);
		values.put("English_synonym", English_synonym);
		values.put("Arabic_synonym", Arabic_synonym);
		values.put("English_classification", English_classification);
		values.put("Arabic_classification", Arabic_classification);
		values.put("Scientific_name", Scientific_name);
		values.put("Arabic_scientific_name", Arabic_scientific_name);
		values.put("Qatar_local_name", Qatar_local_name);
		values.put("English_qatar_local_name", English_qatar_local_name);
		values.put("English_type", English_type);
		values.put("Arabic_type", Arabic_type);
		values.put("English_order", English_order);
		values.put("Arabic_order", Arabic_order);
		values.put("English_family", English_family);
		values.put("Arabic_family", Arabic_family);
		values.put("English_status_text", English_status_text);
		values.put("Arabic_status_text", Arabic_status_text);
		values.put("Size", Size);
		values.put("Size_text", Size_text);
		values.put("English_size_text", English_size_text);
		values.put("Arabic_size_text", Arabic_size_text);
		values.put("Call_sound", Call_sound);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Status", Status);
		values.put("Animal_kingdoms", Animal_kingdoms);
		values.put("Habitats", Habitats);
		values.put("Colors", Colors);
		values.put("Sanctuaries", Sanctuaries);
		values.put("Species", Species);
		values.put("Ecosystems", Ecosystems);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		// The row is picked by the appended id with a null selection, the same as in
		// updateAnimalcolors.
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	/**
	 * Writes the same full set of columns as updateAnimals, but matches the row through the
	 * "_id=?" selection on the base URI.
	 */
	public static int updateAnimalsWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_common_name, 			
			String Arabic_common_name, 			
			String English_synonym, 			
			String Arabic_synonym, 			
			String English_classification, 			
			String Arabic_classification, 			
			String Scientific_name, 			
			String Arabic_scientific_name, 			
			String Qatar_local_name, 			
			String English_qatar_local_name, 			
			String English_type, 			
			String Arabic_type, 			
			String English_order, 			
			String Arabic_order, 			
			String English_family, 			
			String Arabic_family, 			
			String English_status_text, 			
			String Arabic_status_text, 			
			double Size, 			
			String Size_text, 			
			String English_size_text, 			
			String Arabic_size_text, 			
			String Call_sound, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Status, 			
			String Animal_kingdoms, 			
			String Habitats, 			
			String Colors, 			
			String Sanctuaries, 			
			String Species, 			
			int Ecosystems){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_common_name", English_common_name);
		values.put("Arabic_common_name", Arabic_common_name);
		values.put("English_synonym", English_synonym);
		values.put("Arabic_synonym", Arabic_synonym);
		values.put("English_classification", English_classification);
		values.put("Arabic_classification", Arabic_classification);
		values.put("Scientific_name", Scientific_name);
		values.put("Arabic_scientific_name", Arabic_scientific_name);
		values.put("Qatar_local_name", Qatar_local_name);
		values.put("English_qatar_local_name", English_qatar_local_name);
		values.put("English_type", English_type);
		values.put("Arabic_type", Arabic_type);
		values.put("English_order", English_order);
		values.put("Arabic_order", Arabic_order);
		values.put("English_family", English_family);
		values.put("Arabic_family", Arabic_family);
		values.put("English_status_text", English_status_text);
		values.put("Arabic_status_text", Arabic_status_text);
		values.put("Size", Size);
		values.put("Size_text", Size_text);
		values.put("English_size_text", English_size_text);
		values.put("Arabic_size_text", Arabic_size_text);
		values.put("Call_sound", Call_sound);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Status", Status);
		values.put("Animal_kingdoms", Animal_kingdoms);
		values.put("Habitats", Habitats);
		values.put("Colors", Colors);
		values.put("Sanctuaries", Sanctuaries);
		values.put("Species", Species);
		values.put("Ecosystems", Ecosystems);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.ANIMALS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Animalsanctuaries
	public static Cursor getAnimalsanctuariesWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALSANCTUARIES_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
						
		return cur;
	}
	/**
	 * Same pattern as addAnimalcolors, with idSanctuary as the second link column.
	 */
	public static Uri addAnimalsanctuaries(Context context, int idAnimal, int idSanctuary){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idSanctuary", idSanctuary);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALSANCTUARIES_URI, values);
		
		return uri;
	}
	public static int removeAnimalsanctuariesWith_id(Context context, int _id){
		//Rimuove i dati dell'Animalsanctuaries il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALSANCTUARIES_URI, "_id=?", new String[]{String.valueOf(_id)});
						
		return cancellati;
	}
	public static int removeAllAnimalsanctuaries(Context context){
		//Rimuovo tutti i dati sugli Animalsanctuaries
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALSANCTUARIES_URI, null, null);
				
		return cancellati;
	}
	public static Cursor getAllAnimalsanctuaries(Context context){
		//Recupero tutti i dati sugli Animalsanctuaries
		ContentResolver cr = context.getContentResolver();
						
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"idAnimal",
				"idSanctuary",
		};
						
		Cursor cur = cr.query(ENatureContentProvider.ANIMALSANCTUARIES_URI, projection, null, null, null);
						
		return cur;
	}
	public static int updateAnimalsanctuaries(Context context, int _id, int idAnimal, int idSanctuary){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idSanctuary", idSanctuary);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALSANCTUARIES_URI, _id);
		int result = cr.update(uri, values, null, null);
		
		return result;
	}
	public static int updateAnimalsanctuariesWhere_id(Context context, int _id, int idAnimal, int idSanctuary){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idSanctuary", idSanctuary);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.ANIMALSANCTUARIES_URI, values, "_id=?", new String[]{String.valueOf(_id)});
		
		return result;
	}

	//Animalstatus
	public static Cursor getAnimalstatusWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.ANIMALSTATUS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
						
		return cur;
	}
	/**
	 * Same pattern as addAnimalcolors, with idStatus as the second link column.
	 */
	public static Uri addAnimalstatus(Context context, int idAnimal, int idStatus){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idStatus", idStatus);
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.ANIMALSTATUS_URI, values);
		
		return uri;
	}
	public static int removeAnimalstatusWith_id(Context context, int _id){
		//Rimuove i dati dell'Animalstatus il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALSTATUS_URI, "_id=?", new String[]{String.valueOf(_id)});
						
		return cancellati;
	}
	public static int removeAllAnimalstatus(Context context){
		//Rimuovo tutti i dati sugli Animalstatus
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.ANIMALSTATUS_URI, null, null);
				
		return cancellati;
	}
	public static Cursor getAllAnimalstatus(Context context){
		//Recupero tutti i dati sugli Animalstatus
		ContentResolver cr = context.getContentResolver();
						
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"idAnimal",
				"idStatus",
		};
						
		Cursor cur = cr.query(ENatureContentProvider.ANIMALSTATUS_URI, projection, null, null, null);
						
		return cur;
	}
	public static int updateAnimalstatus(Context context, int _id, int idAnimal, int idStatus){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idStatus", idStatus);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.ANIMALSTATUS_URI, _id);
		int result = cr.update(uri, values, null, null);
		
		return result;
	}
	public static int updateAnimalstatusWhere_id(Context context, int _id, int idAnimal, int idStatus){
		ContentValues values = new ContentValues();
		
		values.put("idAnimal", idAnimal);
		values.put("idStatus", idStatus);
		
		
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.ANIMALSTATUS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
		
		return result;
	}

	//Colors
	public static Cursor getColorsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.COLORS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
								
		return cur;
	}
	/**
	 * Colors rows carry a caller-chosen _id and the two name columns. The Animalcolors link rows
	 * refer to these rows through idColor.
	 */
	public static Uri addColors(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.COLORS_URI, values);
		
		return uri;
	}
	public static int removeColorsWith_id(Context context, int _id){
		//Rimuove i dati dell'Colors il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.COLORS_URI, "_id=?", new String[]{String.valueOf(_id)});
								
		return cancellati;
	}
	public static int removeAllColors(Context context){
		//Rimuovo tutti i dati sugli Colors
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.COLORS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllColors(Context context){
		//Recupero tutti i dati sugli Colors
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.COLORS_URI, projection, null, null, null);
								
		return cur;
	}
	/**
	 * Both names are rewritten, and a null argument stores NULL. _id is written back with the
	 * value it is matched by.
	 */
	public static int updateColors(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.COLORS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateColorsWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.COLORS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Habitats
	public static Cursor getHabitatsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.HABITATS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
								
		return cur;
	}
	/**
	 * Same shape as addColors. The Animalhabitats link rows refer to these rows through idHabitat.
	 */
	public static Uri addHabitats(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.HABITATS_URI, values);
		
		return uri;
	}
	public static int removeHabitatsWith_id(Context context, int _id){
		//Rimuove i dati dell'Habitats il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.HABITATS_URI, "_id=?", new String[]{String.valueOf(_id)});
								
		return cancellati;
	}
	public static int removeAllHabitats(Context context){
		//Rimuovo tutti i dati sugli Habitats
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.HABITATS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllHabitats(Context context){
		//Recupero tutti i dati sugli Habitats
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.HABITATS_URI, projection, null, null, null);
								
		return cur;
	}
	public static int updateHabitats(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.HABITATS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateHabitatsWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.HABITATS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Kingdoms
	public static Cursor getKingdomsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.KINGDOMS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
								
		return cur;
	}
	/**
	 * Kingdom rows add Parent, descriptions, Thumbnail, Icon and Color on top of the two names.
	 */
	public static Uri addKingdoms(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			int Parent, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Icon, 			
			String Color){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		// Parent is stored as a plain int. Nothing here checks that it names an existing Kingdoms
		// row.
		values.put("Parent", Parent);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Icon", Icon);
		values.put("Color", Color);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.KINGDOMS_URI, values);
		
		return uri;
	}
	public static int removeKingdomsWith_id(Context context, int _id){
		//Rimuove i dati dell'Kingdoms il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.KINGDOMS_URI, "_id=?", new String[]{String.valueOf(_id)});
								
		return cancellati;
	}
	public static int removeAllKingdoms(Context context){
		//Rimuovo tutti i dati sugli Kingdoms
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.KINGDOMS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllKingdoms(Context context){
		//Recupero tutti i dati sugli Kingdoms
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
				"Parent",
				"English_description",
				"Arabic_description",
				"Thumbnail",
				"Icon",
				"Color",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.KINGDOMS_URI, projection, null, null, null);
								
		return cur;
	}
	/**
	 * Rewrites all nine columns, including Parent.
	 */
	public static int updateKingdoms(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			int Parent, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Icon, 			
			String Color){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("Parent", Parent);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Icon", Icon);
		values.put("Color", Color);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.KINGDOMS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateKingdomsWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			int Parent, 			
			String English_description, 			
			String Arabic_description, 			
			String Thumbnail, 			
			String Icon, 			
			String Color){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("Parent", Parent);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Thumbnail", Thumbnail);
		values.put("Icon", Icon);
		values.put("Color", Color);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.KINGDOMS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//News
	public static Cursor getNewsWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.NEWS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
										
		return cur;
	}
	/**
	 * News rows are keyed by a caller-chosen _id and have bilingual title and content columns.
	 */
	public static Uri addNews(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		// Date is stored as the text passed in, with no parsing or checking here.
		values.put("Date", Date);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.NEWS_URI, values);
		
		return uri;
	}
	public static int removeNewsWith_id(Context context, int _id){
		//Rimuove i dati dell'News il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.NEWS_URI, "_id=?", new String[]{String.valueOf(_id)});
										
		return cancellati;
	}
	public static int removeAllNews(Context context){
		//Rimuovo tutti i dati sugli News
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.NEWS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllNews(Context context){
		//Recupero tutti i dati sugli News
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_title",
				"Arabic_title",
				"English_content",
				"Arabic_content",
				"Thumbnail",
				"Image_gallery",
				"Date",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.NEWS_URI, projection, null, null, null);
								
		return cur;
	}
	public static int updateNews(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Date", Date);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.NEWS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateNewsWhere_id(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Date", Date);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.NEWS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Awards
	public static Cursor getAwardWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.AWARDS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
										
		return cur;
	}
	/**
	 * Uses the same columns as addNews but writes to AWARDS_URI. The method names in this block
	 * are singular, while removeAllAwards and getAllAwards are plural.
	 */
	public static Uri addAward(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Date", Date);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.AWARDS_URI, values);
		
		return uri;
	}
	public static int removeAwardWith_id(Context context, int _id){
		//Rimuove i dati dell'Awards il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.AWARDS_URI, "_id=?", new String[]{String.valueOf(_id)});
										
		return cancellati;
	}
	public static int removeAllAwards(Context context){
		//Rimuovo tutti i dati sugli Awards
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.AWARDS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllAwards(Context context){
		//Recupero tutti i dati sugli Awards
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_title",
				"Arabic_title",
				"English_content",
				"Arabic_content",
				"Thumbnail",
				"Image_gallery",
				"Date",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.AWARDS_URI, projection, null, null, null);
								
		return cur;
	}
	public static int updateAward(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Date", Date);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.AWARDS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateAwardWhere_id(Context context, 
			int _id, 			
			String English_title, 			
			String Arabic_title, 			
			String English_content, 			
			String Arabic_content, 			
			String Thumbnail, 			
			String Image_gallery, 			
			String Date){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_title", English_title);
		values.put("Arabic_title", Arabic_title);
		values.put("English_content", English_content);
		values.put("Arabic_content", Arabic_content);
		values.put("Thumbnail", Thumbnail);
		values.put("Image_gallery", Image_gallery);
		values.put("Date", Date);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.AWARDS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Pages
	public static Cursor getPagesWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.PAGES_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
												
		return cur;
	}
	/**
	 * Pages carry only names and descriptions.
	 */
	public static Uri addPages(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.PAGES_URI, values);
		
		return uri;
	}
	public static int removePagesWith_id(Context context, int _id){
		//Rimuove i dati dell'Pages il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.PAGES_URI, "_id=?", new String[]{String.valueOf(_id)});
												
		return cancellati;
	}
	public static int removeAllPages(Context context){
		//Rimuovo tutti i dati sugli Pages
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.PAGES_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllPages(Context context){
		//Recupero tutti i dati sugli Pages
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
				"English_description",
				"Arabic_description",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.PAGES_URI, projection, null, null, null);
								
		return cur;
	}
	public static int updatePages(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.PAGES_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updatePagesWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.PAGES_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Sanctuaries
	public static Cursor getSanctuariesWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.SANCTUARIES_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
														
		return cur;
	}
	/**
	 * Map_image and Geolocation are stored as the strings given, with no parsing here.
	 */
	public static Uri addSanctuaries(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description, 			
			String Map_image, 			
			String Geolocation){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Map_image", Map_image);
		values.put("Geolocation", Geolocation);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.SANCTUARIES_URI, values);
		
		return uri;
	}
	public static int removeSanctuariesWith_id(Context context, int _id){
		//Rimuove i dati dell'Sanctuaries il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.SANCTUARIES_URI, "_id=?", new String[]{String.valueOf(_id)});
														
		return cancellati;
	}
	public static int removeAllSanctuaries(Context context){
		//Rimuovo tutti i dati sugli Sanctuaries
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.SANCTUARIES_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllSanctuaries(Context context){
		//Recupero tutti i dati sugli Sanctuaries
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
				"English_description",
				"Arabic_description",
				"Map_image",
				"Geolocation",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.SANCTUARIES_URI, projection, null, null, null);
								
		return cur;
	}
	public static int updateSanctuaries(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description, 			
			String Map_image, 			
			String Geolocation){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Map_image", Map_image);
		values.put("Geolocation", Geolocation);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.SANCTUARIES_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateSanctuariesWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name, 			
			String English_description, 			
			String Arabic_description, 			
			String Map_image, 			
			String Geolocation){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
		values.put("English_description", English_description);
		values.put("Arabic_description", Arabic_description);
		values.put("Map_image", Map_image);
		values.put("Geolocation", Geolocation);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.SANCTUARIES_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}

	//Status
	public static Cursor getStatusWith_id(Context context, int _id){
		//Recupera i dati del record indicato
		Cursor cur = context.getContentResolver().query(ENatureContentProvider.STATUS_URI, null, "_id=?", new String[]{String.valueOf(_id)}, null);
														
		return cur;
	}
	/**
	 * Status rows carry a caller-chosen _id and the two name columns. The Animalstatus link rows
	 * refer to these rows through idStatus.
	 */
	public static Uri addStatus(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		//Prepara i valori da inserire nel DB
		ContentValues values = new ContentValues();
		
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(ENatureContentProvider.STATUS_URI, values);
		
		return uri;
	}
	public static int removeStatusWith_id(Context context, int _id){
		//Rimuove i dati dell'Status il cui _id è quello specificato
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.STATUS_URI, "_id=?", new String[]{String.valueOf(_id)});
														
		return cancellati;
	}
	public static int removeAllStatus(Context context){
		//Rimuovo tutti i dati sugli Status
		ContentResolver cr = context.getContentResolver();
		int cancellati = cr.delete(ENatureContentProvider.STATUS_URI, null, null);
						
		return cancellati;
	}
	public static Cursor getAllStatus(Context context){
		//Recupero tutti i dati sugli Status
		ContentResolver cr = context.getContentResolver();
								
		//indica i campi di cui ho bisogno
		String[] projection = {
				"_id",
				"English_name",
				"Arabic_name",
		};
								
		Cursor cur = cr.query(ENatureContentProvider.STATUS_URI, projection, null, null, null);
								
		return cur;
	}
	/**
	 * Both names are rewritten, and _id is written back with the value it is matched by.
	 */
	public static int updateStatus(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(ENatureContentProvider.STATUS_URI, _id);
		int result = cr.update(uri, values, null, null);
				
		return result;
	}
	public static int updateStatusWhere_id(Context context, 
			int _id, 			
			String English_name, 			
			String Arabic_name){
		ContentValues values = new ContentValues();
				
		values.put("_id", _id);
		values.put("English_name", English_name);
		values.put("Arabic_name", Arabic_name);
				
				
		//Utilizzo il ContentResolver x richiamare il ContentProvider che si occuperà di scrivere nel db
		ContentResolver cr = context.getContentResolver();
		int result = cr.update(ENatureContentProvider.STATUS_URI, values, "_id=?", new String[]{String.valueOf(_id)});
				
		return result;
	}
	
	/* PERSONALIZZATI */
	public static void addAnimalsMoltiAMolti(Context context, Animal a){
		// Inserts one link row per parsed id into each of the five link tables, in the order
		// colors, habitats, kingdoms, sanctuaries, status. Nothing here looks for links that
		// already exist. updateAnimalsMoltiAMolti clears them first. An empty parsed array inserts
		// nothing for that table.
		int idAnimal = a.getId();
		
		//addAnimalcolors
		int[] colors = Animal.parseTheCancellettoString(a.getColorsCancellettoString());
		// A repeated id in the array gives a repeated insert. Each insert is its own resolver call
		// with no batch, so an exception partway through leaves the earlier rows written. The Uri
		// returned by each add is discarded.
		for(int i : colors){
			addAnimalcolors(context, idAnimal, i);
		}
		
		//addAnimalhabitats
		int[] habitats = Animal.parseTheCancellettoString(a.getHabitatsCancellettoString());
		for(int i : habitats){
			addAnimalhabitats(context, idAnimal, i);
		}
		
		//addAnimalkingdoms
		int[] kingdoms = Animal.parseTheCancellettoString(a.getAnimalKingdomsCancellettoString());
		// Kingdom ids come from the Animal_kingdoms string, and the link column here is idKingdom.
		for(int i : kingdoms){
			addAnimalkingdoms(context, idAnimal, i);
		}
		
		//addAnimalsanctuaries
		int[] sanctuaries = Animal.parseTheCancellettoString(a.getSanctuariesCancellettoString());
		for(int i : sanctuaries){
			addAnimalsanctuaries(context, idAnimal, i);
		}
		
		//addAnimalstatus
		int[] status = Animal.parseTheCancellettoString(a.getStatusCancellettoString());
		// The Status string feeds the Animalstatus link table. Ecosystems is a single int column
		// on Animals and gets no link table here.
		for(int i : status){
			addAnimalstatus(context, idAnimal, i);
		}		
	}
	
	/**
	 * Deletes only the link rows whose idAnimal matches. The Animals row itself stays;
	 * removeAnimalsWith_id removes that row. The deleted counts are discarded, so an id with no
	 * links is not reported.
	 */
	public static void removeAnimalsMoltiAMolti(Context context, Integer id_animal){
		// The five deletes are independent calls made in a fixed order. String.valueOf on the
		// Integer turns a null id into the text "null" rather than throwing, so the selection then
		// compares against that text.
		ContentResolver cr = context.getContentResolver();
				
		/***rimuovo le entry in tutte le tabelle correlate all'animale identificato da 'id'***/
				
		//Animalcolors
		cr.delete(ENatureContentProvider.ANIMALCOLORS_URI, "idAnimal = ?", new String[]{String.valueOf(id_animal)});
				
		//Animalhabitats
		cr.delete(ENatureContentProvider.ANIMALHABITATS_URI, "idAnimal = ?", new String[]{String.valueOf(id_animal)});	
		
		//Animalkingdoms
		cr.delete(ENatureContentProvider.ANIMALKINGDOMS_URI, "idAnimal = ?", new String[]{String.valueOf(id_animal)});
				
		//Animalsanctuaries
		cr.delete(ENatureContentProvider.ANIMALSANCTUARIES_URI, "idAnimal = ?", new String[]{String.valueOf(id_animal)});
		
		//Animalstatus
		cr.delete(ENatureContentProvider.ANIMALSTATUS_URI, "idAnimal = ?", new String[]{String.valueOf(id_animal)});			
	}
	
	/**
	 * Replaces all link rows of this animal with the ids in its current strings, so links that are
	 * no longer listed are dropped. The removal has to run before the insertion, because the
	 * delete matches on idAnimal alone and would also wipe links that had just been added. The two
	 * steps are separate resolver calls, so in between the animal has no link rows at all.
	 */
	public static void updateAnimalsMoltiAMolti(Context context, Animal a){
		//prima rimuovo tutti i collegamenti molti a molti relativi a questo animale
		ENatureContentProviderClient.removeAnimalsMoltiAMolti(context, a.getId());
		
		//infine inserisco i collegamenti attuali nel DB
		ENatureContentProviderClient.addAnimalsMoltiAMolti(context, a);
	}
}
