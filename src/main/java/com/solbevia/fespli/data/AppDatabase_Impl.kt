/*
 * Opens and describes the app's SQLite store through Room, and hands out the data access objects
 * built on it. createOpenHelper attaches a RoomOpenHelper delegate, and the SQLite helper runs
 * that delegate to create, drop, open and check seven tables. createInvalidationTracker names the
 * same seven tables so observers hear about writes, and clearAllTables empties them in one
 * transaction. Each DAO accessor returns a lazily built implementation bound to this database,
 * shared after the first call. The CREATE statements in createAllTables and the expected TableInfo
 * values in onValidateSchema must describe identical columns, keys and indices, or opening an
 * existing file fails validation.
 */
package com.solbevia.fespli.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.solbevia.fespli.dao.ArtistDao
import com.solbevia.fespli.dao.FestivalDateDao
import com.solbevia.fespli.dao.MySpotDao
import com.solbevia.fespli.dao.StageCategoryDao
import com.solbevia.fespli.dao.StageDao
import com.solbevia.fespli.dao.TimetableDao
import com.solbevia.fespli.dao.TimetableDao_Impl
import com.solbevia.fespli.dao.UserSpotDao

/**
 * Silences unchecked-cast warnings across the class; no runtime behaviour depends on it.
 */
@Suppress("UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO field is a Kotlin lazy delegate, so the implementation is built with this database
     * on the first read of value. The default synchronized mode means two threads racing on that
     * first read still end up sharing one instance.
     */
    private val _artistDao: Lazy<ArtistDao_Impl> = lazy {
        ArtistDao_Impl(this)
    }

    private val _festivalDateDao: Lazy<FestivalDateDao_Impl> = lazy {
        FestivalDateDao_Impl(this)
    }

    /**
     * _mySpotDao builds a TimetableDao_Impl, and only timetableDao() reads it.
     */
    private val _mySpotDao: Lazy<TimetableDao_Impl> = lazy {
        TimetableDao_Impl(this)
    }

    /**
     * _stageCategoryDao builds a MySpotDao_Impl, and only mySpotDao() reads it.
     */
    private val _stageCategoryDao: Lazy<MySpotDao_Impl> = lazy {
        MySpotDao_Impl(this)
    }

    /**
     * _stageDao builds a StageCategoryDao_Impl, and only stageCategoryDao() reads it.
     */
    private val _stageDao: Lazy<StageCategoryDao_Impl> = lazy {
        StageCategoryDao_Impl(this)
    }

    /**
     * _timetableDao builds a StageDao_Impl, and only stageDao() reads it.
     */
    private val _timetableDao: Lazy<StageDao_Impl> = lazy {
        StageDao_Impl(this)
    }

    private val _userSpotDao: Lazy<UserSpotDao_Impl> = lazy {
        UserSpotDao_Impl(this)
    }

    /**
     * The base class calls this to get the helper that opens the file, so schema creation,
     * migration hooks, validation and open-time setup are all attached here.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate reports schema version 18. RoomOpenHelper compares that version and the
        // identity hashes passed after the delegate with what the file stores, to decide between
        // creating tables, running migrations or only validating.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(18) {
            // Runs for a new file, and again after dropAllTables. Every statement uses IF NOT
            // EXISTS, so a table that is already present does not make the run fail.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // In artists only id, name and tags are NOT NULL; the other six columns accept
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `summary` TEXT, `tags` TEXT NOT NULL, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `stages` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lineup_priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `stage_height` INTEGER, `group` TEXT, `url` TEXT, `category` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `stage_categories` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `stage_height` INTEGER, `parent_id` INTEGER, `united` INTEGER, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))")
                // The three REFERENCES clauses use NO ACTION. Once onOpen enables foreign keys,
                // deleting an artist, stage or festival date that timetable rows still point to
                // fails instead of cascading.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `liked_at` INTEGER, `is_liked` INTEGER NOT NULL, `tags` TEXT, `metadata` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                // Each foreign-key column gets its own non-unique index, so finding the timetable
                // rows of one parent, and the foreign-key checks, need not scan the whole table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_artist_id` ON `timetables` (`artist_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_stage_id` ON `timetables` (`stage_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_spots` (`id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // user_spots is keyed on the text column name, not on id. A second row with the
                // same name conflicts even if its id differs, and two rows may share an id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_spots` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                // room_master_table holds the schema identity hash. Writing it as the last step
                // lets later opens compare the stored hash with the one given to RoomOpenHelper
                // and detect a schema that does not match.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44e34c2b0b1315d51bab8023946cdc8a')")
            }

            // Drops every entity table, then tells each registered callback through
            // onDestructiveMigration. RoomOpenHelper uses this when rebuilding the file
            // destructively instead of migrating it.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `artists`")
                db.execSQL("DROP TABLE IF EXISTS `stages`")
                db.execSQL("DROP TABLE IF EXISTS `stage_categories`")
                db.execSQL("DROP TABLE IF EXISTS `festival_dates`")
                db.execSQL("DROP TABLE IF EXISTS `timetables`")
                db.execSQL("DROP TABLE IF EXISTS `my_spots`")
                db.execSQL("DROP TABLE IF EXISTS `user_spots`")
                // mCallbacks is the base class's list of RoomDatabase.Callback instances. It may
                // be null when none were registered, which is why every loop over it is guarded.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks) {
                        _i.onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables for a new file. It only forwards the event to the
            // registered callbacks.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks) {
                        _i.onCreate(db)
                    }
                }
            }

            // Runs on every open, after creation or migration and validation have finished.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the handle in the base class first, so code in the callbacks below
                // already sees an initialised database.
                mDatabase = db
                // SQLite leaves foreign-key enforcement off on each new connection, so it is
                // switched on at every open. Without it the timetables REFERENCES clauses would
                // never be checked.
                db.execSQL("PRAGMA foreign_keys = ON")
                // Prepares the invalidation tracker on this connection, so writes to the tables
                // named in createInvalidationTracker reach observers.
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks) {
                        _i.onOpen(db)
                    }
                }
            }

            // Nothing has to happen before migrations run.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            // Removes triggers named after Room's full-text-search content-sync pattern once
            // migrations finish. None of the tables created in this schema is declared as an FTS
            // table.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // For each table in turn, builds the expected TableInfo and compares it with
            // TableInfo.read from the file. It returns at the first mismatch with a message
            // showing the expected and found shapes, and RoomOpenHelper treats a false result as a
            // failure to open.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The initial capacity of 9 matches the artists column count; it only sizes the
                // map.
                val _columnsArtists: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(9)
                // Column arguments, in order: name, declared type, NOT NULL flag, position in the
                // primary key (1 for the single key column, 0 for the rest), default value (null
                // means none) and where the definition came from.
                _columnsArtists.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("phonetic_name", TableInfo.Column("phonetic_name", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // tags is required in artists, unlike the nullable tags column in timetables.
                _columnsArtists.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("width", TableInfo.Column("width", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsArtists.put("height", TableInfo.Column("height", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // artists declares no foreign keys and no indices, so the file must have none for
                // the comparison to pass.
                val _foreignKeysArtists: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesArtists: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoArtists: TableInfo = TableInfo("artists", _columnsArtists,
                        _foreignKeysArtists, _indicesArtists)
                val _existingArtists: TableInfo = TableInfo.read(db, "artists")
                // A column added to the file, a changed declared type, or a flipped NOT NULL flag
                // all make the two infos unequal, which stops the open with the message below.
                if (!_infoArtists.equals(_existingArtists)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "artists(com.solbevia.fespli.entity.ArtistEntity).\n"
                                    + " Expected:\n" + _infoArtists + "\n"
                                    + " Found:\n" + _existingArtists)
                }
                // stages has 13 expected columns: id as key, priority, lineup_priority, name and
                // color_name required, the rest nullable.
                val _columnsStages: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(13)
                _columnsStages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("priority", TableInfo.Column("priority", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("lineup_priority", TableInfo.Column("lineup_priority", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("color_name", TableInfo.Column("color_name", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("stage_height", TableInfo.Column("stage_height", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // group is an SQL keyword. The CREATE statement works because of its backticks,
                // while the expected column here is matched by its plain name.
                _columnsStages.put("group", TableInfo.Column("group", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("category", TableInfo.Column("category", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("width", TableInfo.Column("width", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStages.put("height", TableInfo.Column("height", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesStages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoStages: TableInfo = TableInfo("stages", _columnsStages, _foreignKeysStages,
                        _indicesStages)
                val _existingStages: TableInfo = TableInfo.read(db, "stages")
                if (!_infoStages.equals(_existingStages)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "stages(com.solbevia.fespli.entity.StageEntity).\n"
                                    + " Expected:\n" + _infoStages + "\n"
                                    + " Found:\n" + _existingStages)
                }
                // stage_categories: parent_id is a nullable integer with no foreign key, so the
                // database itself does not tie it to any other row.
                val _columnsStageCategories: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(11)
                _columnsStageCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("priority", TableInfo.Column("priority", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("color_name", TableInfo.Column("color_name", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("stage_height", TableInfo.Column("stage_height",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("parent_id", TableInfo.Column("parent_id", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // united is a nullable INTEGER, so a stored value may be null as well as a number.
                _columnsStageCategories.put("united", TableInfo.Column("united", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("value", TableInfo.Column("value", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("width", TableInfo.Column("width", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStageCategories.put("height", TableInfo.Column("height", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStageCategories: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesStageCategories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoStageCategories: TableInfo = TableInfo("stage_categories",
                        _columnsStageCategories, _foreignKeysStageCategories, _indicesStageCategories)
                val _existingStageCategories: TableInfo = TableInfo.read(db, "stage_categories")
                if (!_infoStageCategories.equals(_existingStageCategories)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "stage_categories(com.solbevia.fespli.entity.StageCategoryEntity).\n"
                                    + " Expected:\n" + _infoStageCategories + "\n"
                                    + " Found:\n" + _existingStageCategories)
                }
                // festival_dates: only id and title are required; subtitle, start_at and finish_at
                // may be null.
                val _columnsFestivalDates: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(5)
                _columnsFestivalDates.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFestivalDates.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFestivalDates.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFestivalDates.put("start_at", TableInfo.Column("start_at", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFestivalDates.put("finish_at", TableInfo.Column("finish_at", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFestivalDates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFestivalDates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoFestivalDates: TableInfo = TableInfo("festival_dates",
                        _columnsFestivalDates, _foreignKeysFestivalDates, _indicesFestivalDates)
                val _existingFestivalDates: TableInfo = TableInfo.read(db, "festival_dates")
                if (!_infoFestivalDates.equals(_existingFestivalDates)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "festival_dates(com.solbevia.fespli.entity.FestivalDateEntity).\n"
                                    + " Expected:\n" + _infoFestivalDates + "\n"
                                    + " Found:\n" + _existingFestivalDates)
                }
                // timetables has the widest checks: 10 columns, plus the foreign keys and indices
                // below.
                val _columnsTimetables: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(10)
                _columnsTimetables.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("start_at", TableInfo.Column("start_at", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("finish_at", TableInfo.Column("finish_at", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("artist_id", TableInfo.Column("artist_id", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("stage_id", TableInfo.Column("stage_id", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("festival_date_id", TableInfo.Column("festival_date_id",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("liked_at", TableInfo.Column("liked_at", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // is_liked must always hold a value, while liked_at may be null.
                _columnsTimetables.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTimetables.put("metadata", TableInfo.Column("metadata", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // ForeignKey arguments are the referenced table, the on-delete and on-update
                // actions, the local columns and the referenced columns. All three must match the
                // REFERENCES clauses in createAllTables exactly.
                val _foreignKeysTimetables: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(3)
                _foreignKeysTimetables.add(TableInfo.ForeignKey("artists", "NO ACTION", "NO ACTION",
                        listOf("artist_id"), listOf("id")))
                _foreignKeysTimetables.add(TableInfo.ForeignKey("stages", "NO ACTION", "NO ACTION",
                        listOf("stage_id"), listOf("id")))
                _foreignKeysTimetables.add(TableInfo.ForeignKey("festival_dates", "NO ACTION",
                        "NO ACTION", listOf("festival_date_id"), listOf("id")))
                // Index names, the non-unique flag and ascending order must match the CREATE INDEX
                // statements. Renaming an index in one place but not the other fails validation.
                val _indicesTimetables: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
                _indicesTimetables.add(TableInfo.Index("index_timetables_artist_id", false,
                        listOf("artist_id"), listOf("ASC")))
                _indicesTimetables.add(TableInfo.Index("index_timetables_stage_id", false,
                        listOf("stage_id"), listOf("ASC")))
                _indicesTimetables.add(TableInfo.Index("index_timetables_festival_date_id", false,
                        listOf("festival_date_id"), listOf("ASC")))
                val _infoTimetables: TableInfo = TableInfo("timetables", _columnsTimetables,
                        _foreignKeysTimetables, _indicesTimetables)
                val _existingTimetables: TableInfo = TableInfo.read(db, "timetables")
                if (!_infoTimetables.equals(_existingTimetables)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "timetables(com.solbevia.fespli.entity.TimetableEntity).\n"
                                    + " Expected:\n" + _infoTimetables + "\n"
                                    + " Found:\n" + _existingTimetables)
                }
                // my_spots: all four columns are required, with id as the key.
                val _columnsMySpots: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(4)
                _columnsMySpots.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMySpots.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMySpots.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMySpots.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMySpots: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMySpots: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMySpots: TableInfo = TableInfo("my_spots", _columnsMySpots,
                        _foreignKeysMySpots, _indicesMySpots)
                val _existingMySpots: TableInfo = TableInfo.read(db, "my_spots")
                if (!_infoMySpots.equals(_existingMySpots)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "my_spots(com.solbevia.fespli.entity.MySpotEntity).\n"
                                    + " Expected:\n" + _infoMySpots + "\n"
                                    + " Found:\n" + _existingMySpots)
                }
                // user_spots: name sits at primary-key position 1 and id at 0, matching PRIMARY
                // KEY(name) in the CREATE statement.
                val _columnsUserSpots: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(10)
                _columnsUserSpots.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("description", TableInfo.Column("description", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // lat and lng are required REAL columns, so coordinates are stored as
                // floating-point values.
                _columnsUserSpots.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("created_at", TableInfo.Column("created_at", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserSpots.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUserSpots: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserSpots: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoUserSpots: TableInfo = TableInfo("user_spots", _columnsUserSpots,
                        _foreignKeysUserSpots, _indicesUserSpots)
                val _existingUserSpots: TableInfo = TableInfo.read(db, "user_spots")
                if (!_infoUserSpots.equals(_existingUserSpots)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "user_spots(com.solbevia.fespli.entity.UserSpotEntity).\n"
                                    + " Expected:\n" + _infoUserSpots + "\n"
                                    + " Found:\n" + _existingUserSpots)
                }
                // Reached only after all seven tables have matched their expected shape.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "44e34c2b0b1315d51bab8023946cdc8a", "1ca6181860304eb6da4ff4b36206b0d9")
        // The configuration carries the context, the file name from config and the callback built
        // above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory from config decides which SQLite implementation is used. The helper it
        // returns does not open the file until a database is first requested.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Both maps are empty because the schema has no FTS shadow tables and no views. The table list
     * has to cover every table the DAOs write or observe; a table left out would not notify its
     * observers.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "artists", "stages", "stage_categories",
                "festival_dates", "timetables", "my_spots", "user_spots")
    }

    /**
     * Deletes every row in the seven tables but keeps the tables, indices and room_master_table.
     */
    public override fun clearAllTables() {
        // Throws if called on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Postpones foreign-key checks until commit, so deleting artists before timetables
            // does not fail partway through. By commit every row is gone, so no violation remains.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            _db.execSQL("DELETE FROM `artists`")
            _db.execSQL("DELETE FROM `stages`")
            _db.execSQL("DELETE FROM `stage_categories`")
            _db.execSQL("DELETE FROM `festival_dates`")
            _db.execSQL("DELETE FROM `timetables`")
            _db.execSQL("DELETE FROM `my_spots`")
            _db.execSQL("DELETE FROM `user_spots`")
            // The success flag is set only after all deletes. If any DELETE throws, endTransaction
            // rolls everything back.
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full checkpoint copies the write-ahead log back into the main file. The returned
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. When an outer transaction is still open it
            // is skipped, and the file keeps its freed pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Lists the type converters each DAO needs. All seven DAOs map to empty lists, so the base
     * class has no converters to check for any of them.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ArtistDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(StageDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(StageCategoryDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(FestivalDateDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(TimetableDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(MySpotDao::class.java, emptyList<Class<*>>())
        _typeConvertersMap.put(UserSpotDao::class.java, emptyList<Class<*>>())
        return _typeConvertersMap
    }

    /**
     * No auto-migration spec classes are needed, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are declared. Moving a file from an older version to 18 depends on
     * migrations supplied through the configuration.
     */
    public override
            fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * The first call builds the ArtistDao_Impl; later calls return that same instance.
     */
    public override fun artistDao(): ArtistDao = _artistDao.value

    /**
     * The first call builds the FestivalDateDao_Impl; later calls return that same instance.
     */
    public override fun festivalDateDao(): FestivalDateDao = _festivalDateDao.value

    /**
     * mySpotDao returns the instance held in _stageCategoryDao; the accessor pairing, not the field
     * name, defines what each method hands out.
     */
    public override fun mySpotDao(): MySpotDao = _stageCategoryDao.value

    /**
     * Returns the StageCategoryDao_Impl held in _stageDao, built on the first call.
     */
    public override fun stageCategoryDao(): StageCategoryDao = _stageDao.value

    /**
     * Returns the StageDao_Impl held in _timetableDao, built on the first call.
     */
    public override fun stageDao(): StageDao = _timetableDao.value

    /**
     * timetableDao returns the TimetableDao_Impl instance held in _mySpotDao.
     */
    public override fun timetableDao(): TimetableDao = _mySpotDao.value

    /**
     * userSpotDao returns the single UserSpotDao_Impl instance built on first call.
     */
    public override fun userSpotDao(): UserSpotDao = _userSpotDao.value
}
