-- Schema of the content database that DatabaseCopy installs from enatureDB2.db.zip. It holds no
-- content: the first sync fills every table from the server. Column order follows the *_POSITION
-- constants of ENatureDbHelper, because rows are read by position.
CREATE TABLE animals (
    _id integer primary key autoincrement,
    English_name text, Arabic_name text,
    English_common_name text, Arabic_common_name text,
    English_synonym text, Arabic_synonym text,
    English_classification text, Arabic_classification text,
    Scientific_name text, Arabic_scientific_name text,
    Qatar_local_name text, English_qatar_local_name text,
    English_type text, Arabic_type text,
    English_order text, Arabic_order text,
    English_family text, Arabic_family text,
    English_status_text text, Arabic_status_text text,
    Size integer, Size_text text, English_size_text text, Arabic_size_text text,
    Call_sound text,
    English_description text, Arabic_description text,
    Thumbnail text, Image_gallery text,
    Status text, Animal_kingdoms text, Habitats text, Colors text, Sanctuaries text,
    Species text, Ecosystems integer);
CREATE TABLE kingdoms (
    _id integer primary key autoincrement,
    English_name text, Arabic_name text, Parent integer,
    English_description text, Arabic_description text,
    Thumbnail text, Icon text, Color text);
CREATE TABLE news (
    _id integer primary key autoincrement,
    English_title text, Arabic_title text, English_content text, Arabic_content text,
    Thumbnail text, Image_gallery text, Date text);
CREATE TABLE awards (
    _id integer primary key autoincrement,
    English_title text, Arabic_title text, English_content text, Arabic_content text,
    Thumbnail text, Image_gallery text, Date text);
CREATE TABLE pages (
    _id integer primary key autoincrement,
    English_name text, Arabic_name text, English_description text, Arabic_description text);
CREATE TABLE sanctuaries (
    _id integer primary key autoincrement,
    English_name text, Arabic_name text, English_description text, Arabic_description text,
    Map_image text, Geolocation text);
CREATE TABLE habitats (_id integer primary key autoincrement, English_name text, Arabic_name text);
CREATE TABLE colors (_id integer primary key autoincrement, English_name text, Arabic_name text);
CREATE TABLE status (_id integer primary key autoincrement, English_name text, Arabic_name text);
CREATE TABLE animalsanctuaries (_id integer primary key autoincrement, idAnimal integer, idSanctuary integer);
CREATE TABLE animalcolors (_id integer primary key autoincrement, idAnimal integer, idColor integer);
CREATE TABLE animalhabitats (_id integer primary key autoincrement, idAnimal integer, idHabitat integer);
CREATE TABLE animalkingdoms (_id integer primary key autoincrement, idAnimal integer, idKingdom integer);
CREATE TABLE animalstatus (_id integer primary key autoincrement, idAnimal integer, idStatus integer);
CREATE TABLE PartnersGroups (_id integer primary key autoincrement, English_name text, Arabic_name text);
CREATE TABLE Partners (
    _id integer primary key autoincrement, Group_id integer,
    English_name text, Arabic_name text, English_description text, Arabic_description text,
    Logo text, Website text);
CREATE TABLE Acknowledgments (
    _id integer primary key autoincrement,
    English_name text, Arabic_name text, English_description text, Arabic_description text,
    Color text);
CREATE TABLE ecosystems (
    _id integer primary key autoincrement, id_ecosystem integer,
    english_name text, arabic_name text, parent integer,
    english_description text, arabic_description text,
    thumbnail text, icon text, color text);
