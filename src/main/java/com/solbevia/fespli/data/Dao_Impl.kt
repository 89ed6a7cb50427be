/*
 * Maps six entity types to their SQLite tables through a RoomDatabase by hand: each DAO class
 * holds one insert adapter, one delete adapter and a read function that turns a cursor row back
 * into its entity. Every read goes through queryAll, which binds arguments, walks the cursor and
 * returns all rows as a list. Inserts, deletes and table wipes run inside inTransaction, so a
 * batch commits or rolls back together. A nested logo image is flattened into four columns (type,
 * value, width, height), written by bindLogoImage and rebuilt by logoImage, and artists reuse that
 * layout for their thumbnail. Dates are stored as epoch milliseconds and booleans as 1 or 0.
 */
package com.solbevia.fespli.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.solbevia.fespli.dao.ArtistDao
import com.solbevia.fespli.dao.FestivalDateDao
import com.solbevia.fespli.dao.MySpotDao
import com.solbevia.fespli.dao.StageCategoryDao
import com.solbevia.fespli.dao.StageDao
import com.solbevia.fespli.dao.UserSpotDao
import com.solbevia.fespli.entity.ArtistEntity
import com.solbevia.fespli.entity.ArtistImageEntity
import com.solbevia.fespli.entity.FestivalDateEntity
import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.entity.StageCategoryEntity
import com.solbevia.fespli.entity.StageEntity
import com.solbevia.fespli.entity.StageLogoImageEntity
import com.solbevia.fespli.entity.UserSpotEntity
import java.util.Date

// Implementations of the DAO interfaces in com.solbevia.fespli.dao over the tables that
// AppDatabase_Impl creates (no annotation processor runs in this build; TimetableDao_Impl is the
// one that came with the tree).

private fun SupportSQLiteStatement.bindNullable(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindString(index, value)

/**
 * Long counterpart of the String overload: a null value binds SQL NULL instead of a number, so an
 * absent festival start_at stays empty rather than becoming 0.
 */
private fun SupportSQLiteStatement.bindNullable(index: Int, value: Long?) =
    if (value == null) bindNull(index) else bindLong(index, value)

/**
 * Name lookups throw IllegalArgumentException when the result set lacks the column, so the read
 * functions rely on SELECT * returning the table's column names; string and long turn SQL NULL
 * into Kotlin null.
 */
private fun Cursor.string(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
private fun Cursor.long(name: String): Long? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }
/**
 * Unlike string and long, int does no NULL check and returns whatever the cursor's getInt gives
 * for a NULL cell.
 */
private fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))

/**
 * The image counts as absent only when type and value are both NULL. If just one is present, the
 * other becomes an empty string: type png with a NULL value yields an image whose value is empty,
 * with the stored width and height.
 */
private fun Cursor.logoImage(): StageLogoImageEntity? =
    if (string("type") == null && string("value") == null) null
    else StageLogoImageEntity(string("type") ?: "", string("value") ?: "", int("width"), int("height"))

/**
 * Fills four consecutive slots from `from` in the order type, value, width, height, which must
 * match each INSERT's column order. For artists `from` is 6, so slots 6 to 9 take the image; a
 * null image binds NULL into all four.
 */
private fun SupportSQLiteStatement.bindLogoImage(from: Int, image: StageLogoImageEntity?) {
    bindNullable(from, image?.type)
    bindNullable(from + 1, image?.value)
    bindNullable(from + 2, image?.width?.toLong())
    bindNullable(from + 3, image?.height?.toLong())
}

/** Runs a query with its arguments bound in order and maps every row. */
private fun <T> RoomDatabase.queryAll(sql: String, vararg args: Any, read: (Cursor) -> T): List<T> {
    // Takes a pooled query object sized for the argument count; release in the finally block hands
    // it back.
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    // SQLite parameters are 1-based, hence i + 1. Only String and Number arguments are bound, and
    // every Number goes in as a long, so an Int id of 7 binds as 7L.
    args.forEachIndexed { i, arg ->
        when (arg) {
            is String -> statement.bindString(i + 1, arg)
            is Number -> statement.bindLong(i + 1, arg.toLong())
        }
    }
    // Room's check, made before touching the database, that the caller is not inside a suspending
    // transaction.
    assertNotSuspendingTransaction()
    val cursor = query(statement, null)
    try {
        // Presizes the list to the row count; the loop then calls read once per row, in cursor
        // order.
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(read(cursor))
        return result
    } finally {
        // Closing the cursor and releasing the query happen even when read throws, so a failed
        // mapping leaks neither.
        cursor.close()
        statement.release()
    }
}

/**
 * setTransactionSuccessful is reached only if block returns normally. endTransaction therefore
 * commits in that case and rolls back when block throws, after which the exception propagates to
 * the caller.
 */
private fun RoomDatabase.inTransaction(block: () -> Unit) {
    assertNotSuspendingTransaction()
    beginTransaction()
    try {
        block()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/**
 * Wraps a SQL string and a binder into a Room insertion adapter typed Any, so one helper serves
 * every entity. Each binder casts its argument, so passing the wrong entity type throws
 * ClassCastException.
 */
private fun RoomDatabase.insertAdapter(sql: String, binder: (SupportSQLiteStatement, Any) -> Unit) =
    object : EntityInsertionAdapter<Any>(this) {
        override fun createQuery() = sql
        override fun bind(statement: SupportSQLiteStatement, entity: Any) = binder(statement, entity)
    }

/**
 * The delete adapter binds each entity's key into the DELETE, and handleMultiple runs it once per
 * entity.
 */
private fun RoomDatabase.deleteAdapter(sql: String, binder: (SupportSQLiteStatement, Any) -> Unit) =
    object : EntityDeletionOrUpdateAdapter<Any>(this) {
        override fun createQuery() = sql
        override fun bind(statement: SupportSQLiteStatement, entity: Any) = binder(statement, entity)
    }

/**
 * Builds a new shared statement on every call and runs it in a transaction. The table name is
 * spliced into the SQL text, and the callers here pass fixed names.
 */
private fun RoomDatabase.deleteAll(table: String) {
    val shared = object : SharedSQLiteStatement(this) {
        override fun createQuery() = "DELETE FROM $table"
    }
    val statement = shared.acquire()
    try {
        inTransaction { statement.executeUpdateDelete() }
    } finally {
        // Hands the statement back to its holder whether or not the delete succeeded.
        shared.release(statement)
    }
}

class ArtistDao_Impl(private val db: RoomDatabase) : ArtistDao {
    private val tagListConverters = TagListConverters()
    /**
     * With INSERT OR REPLACE, a row that breaks a uniqueness constraint, such as a repeated key,
     * is replaced instead of failing the insert. The nine placeholders line up with the nine
     * columns and binder slots.
     */
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `artists` (`id`,`name`,`phonetic_name`,`summary`,`tags`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?)") { s, e ->
        e as ArtistEntity
        s.bindLong(1, e.id.toLong())
        s.bindString(2, e.name)
        s.bindNullable(3, e.phoneticName)
        s.bindNullable(4, e.summary)
        s.bindNullable(5, tagListConverters.tagListToString(e.tags))
        // The thumbnail is copied into a StageLogoImageEntity only so bindLogoImage can fill
        // columns 6 to 9; read turns it back into an ArtistImageEntity.
        s.bindLogoImage(6, e.thumbnail?.let { StageLogoImageEntity(it.type, it.value, it.width, it.height) })
    }
    private val deletion = db.deleteAdapter("DELETE FROM `artists` WHERE `id` = ?") { s, e -> s.bindLong(1, (e as ArtistEntity).id.toLong()) }

    /**
     * A NULL name reads as an empty string, and a tags value that the converter maps to null reads
     * as an empty list.
     */
    private fun read(c: Cursor) = ArtistEntity(
        c.int("id"), c.string("name") ?: "", c.string("phonetic_name"), c.string("summary"),
        c.logoImage()?.let { ArtistImageEntity(it.type, it.value, it.width, it.height) },
        tagListConverters.fromString(c.string("tags")) ?: listOf()
    )

    override fun all(): List<ArtistEntity> = db.queryAll("SELECT * FROM artists") { read(it) }
    /**
     * first() throws NoSuchElementException when no artist has this id, whereas
     * FestivalDateDao_Impl.findById returns null in that case.
     */
    override fun findById(id: Int): ArtistEntity = db.queryAll("SELECT * FROM artists WHERE id == ?", id) { read(it) }.first()
    /**
     * All given artists go in within one transaction, so if one insert fails, none of them are
     * kept.
     */
    override fun insert(vararg artists: ArtistEntity) = db.inTransaction { insertion.insert(artists) }
    override fun delete(vararg artists: ArtistEntity) = db.inTransaction { deletion.handleMultiple(artists) }
    override fun deleteAll() = db.deleteAll("artists")
}

class FestivalDateDao_Impl(private val db: RoomDatabase) : FestivalDateDao {
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `festival_dates` (`id`,`title`,`subtitle`,`start_at`,`finish_at`) VALUES (?,?,?,?,?)") { s, e ->
        e as FestivalDateEntity
        s.bindLong(1, e.id.toLong())
        s.bindString(2, e.title)
        s.bindNullable(3, e.subtitle)
        // start_at and finish_at hold Date.time in epoch milliseconds, or NULL when the date is
        // absent.
        s.bindNullable(4, e.startAt?.time)
        s.bindNullable(5, e.finishAt?.time)
    }
    private val deletion = db.deleteAdapter("DELETE FROM `festival_dates` WHERE `id` = ?") { s, e -> s.bindLong(1, (e as FestivalDateEntity).id.toLong()) }

    /**
     * Reverses the insert: millisecond values become Date objects again and NULL stays null, so a
     * missing start date survives a round trip.
     */
    private fun read(c: Cursor) = FestivalDateEntity(
        c.int("id"), c.string("title") ?: "", c.string("subtitle"),
        c.long("start_at")?.let { Date(it) }, c.long("finish_at")?.let { Date(it) }
    )

    override fun all(): List<FestivalDateEntity> = db.queryAll("SELECT * FROM festival_dates") { read(it) }
    /**
     * firstOrNull gives null for an unknown id instead of throwing.
     */
    override fun findById(id: Int): FestivalDateEntity? = db.queryAll("SELECT * FROM festival_dates WHERE id == ?", id) { read(it) }.firstOrNull()
    override fun insert(vararg festivalDates: FestivalDateEntity) = db.inTransaction { insertion.insert(festivalDates) }
    override fun delete(vararg festivalDates: FestivalDateEntity) = db.inTransaction { deletion.handleMultiple(festivalDates) }
    override fun deleteAll() = db.deleteAll("festival_dates")
}

class StageDao_Impl(private val db: RoomDatabase) : StageDao {
    private val categoryConverters = StageCategoryConverters()
    /**
     * stage_height is listed, but slot 6 is always bound NULL and read never reads it; the logo
     * image takes slots 10 to 13.
     */
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `stages` (`id`,`priority`,`lineup_priority`,`name`,`color_name`,`stage_height`,`group`,`url`,`category`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)") { s, e ->
        e as StageEntity
        s.bindLong(1, e.id.toLong())
        s.bindLong(2, e.priority.toLong())
        s.bindLong(3, e.lineupPriority.toLong())
        s.bindString(4, e.name)
        s.bindString(5, e.colorName)
        s.bindNull(6)
        s.bindNullable(7, e.group)
        s.bindNullable(8, e.url)
        // The category is stored as the string from StageCategoryConverters, and read restores it
        // with fromString.
        s.bindNullable(9, categoryConverters.stageCategoryToString(e.category))
        s.bindLogoImage(10, e.logoImage)
    }
    private val deletion = db.deleteAdapter("DELETE FROM `stages` WHERE `id` = ?") { s, e -> s.bindLong(1, (e as StageEntity).id.toLong()) }

    private fun read(c: Cursor) = StageEntity(
        c.int("id"), c.int("priority"), c.int("lineup_priority"), c.string("name") ?: "", c.string("color_name") ?: "",
        c.string("group"), c.string("url"), categoryConverters.fromString(c.string("category")), c.logoImage()
    )

    override fun all(): List<StageEntity> = db.queryAll("SELECT * FROM stages") { read(it) }
    /**
     * Throws NoSuchElementException when no stage has this id.
     */
    override fun findById(id: Int): StageEntity = db.queryAll("SELECT * FROM stages WHERE id == ?", id) { read(it) }.first()
    override fun insert(vararg stages: StageEntity) = db.inTransaction { insertion.insert(stages) }
    override fun delete(vararg stages: StageEntity) = db.inTransaction { deletion.handleMultiple(stages) }
    override fun deleteAll() = db.deleteAll("stages")
}

class StageCategoryDao_Impl(private val db: RoomDatabase) : StageCategoryDao {
    /**
     * Here stage_height is slot 5 and always NULL; parent_id and united may be NULL, and the logo
     * occupies slots 8 to 11.
     */
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `stage_categories` (`id`,`priority`,`name`,`color_name`,`stage_height`,`parent_id`,`united`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?)") { s, e ->
        e as StageCategoryEntity
        s.bindLong(1, e.id.toLong())
        s.bindLong(2, e.priority.toLong())
        s.bindString(3, e.name)
        s.bindString(4, e.colorName)
        s.bindNull(5)
        s.bindNullable(6, e.parentId?.toLong())
        // A nullable Boolean becomes 1, 0 or NULL. read maps any nonzero value to true, so a
        // stored 2 reads as true, and NULL stays null.
        s.bindNullable(7, e.united?.let { if (it) 1L else 0L })
        s.bindLogoImage(8, e.logoImage)
    }
    private val deletion = db.deleteAdapter("DELETE FROM `stage_categories` WHERE `id` = ?") { s, e -> s.bindLong(1, (e as StageCategoryEntity).id.toLong()) }

    /**
     * parent_id comes back as a long and is narrowed to Int.
     */
    private fun read(c: Cursor) = StageCategoryEntity(
        c.int("id"), c.int("priority"), c.string("name") ?: "", c.string("color_name") ?: "",
        c.long("parent_id")?.toInt(), c.long("united")?.let { it != 0L }, c.logoImage()
    )

    override fun all(): List<StageCategoryEntity> = db.queryAll("SELECT * FROM stage_categories") { read(it) }
    override fun insert(vararg stageCategories: StageCategoryEntity) = db.inTransaction { insertion.insert(stageCategories) }
    override fun delete(vararg stageCategories: StageCategoryEntity) = db.inTransaction { deletion.handleMultiple(stageCategories) }
    override fun deleteAll() = db.deleteAll("stage_categories")
}

class MySpotDao_Impl(private val db: RoomDatabase) : MySpotDao {
    /**
     * Both timestamps are non-null here, so they are always bound as milliseconds.
     */
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `my_spots` (`id`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?)") { s, e ->
        e as MySpotEntity
        s.bindLong(1, e.id.toLong())
        s.bindLong(2, if (e.isLiked) 1L else 0L)
        s.bindLong(3, e.createdAt.time)
        s.bindLong(4, e.updatedAt.time)
    }
    private val deletion = db.deleteAdapter("DELETE FROM `my_spots` WHERE `id` = ?") { s, e -> s.bindLong(1, (e as MySpotEntity).id.toLong()) }

    /**
     * is_liked is true for any nonzero value; a NULL timestamp becomes Date(0), the epoch, instead
     * of failing.
     */
    private fun read(c: Cursor) = MySpotEntity(
        c.int("id"), c.int("is_liked") != 0, Date(c.long("created_at") ?: 0L), Date(c.long("updated_at") ?: 0L)
    )

    override fun all(): List<MySpotEntity> = db.queryAll("SELECT * FROM my_spots") { read(it) }
    /**
     * The comparison is strictly greater than, so with since = 1000 a spot whose updated_at is
     * exactly 1000 is left out. since must be in milliseconds to match Date.time.
     */
    override fun since(since: Long): List<MySpotEntity> = db.queryAll("SELECT * FROM my_spots WHERE updated_at > ?", since) { read(it) }
    override fun insert(vararg my_spots: MySpotEntity) = db.inTransaction { insertion.insert(my_spots) }
    override fun delete(vararg my_spots: MySpotEntity) = db.inTransaction { deletion.handleMultiple(my_spots) }
}

class UserSpotDao_Impl(private val db: RoomDatabase) : UserSpotDao {
    /**
     * Unlike the other tables, name comes first; rows here are deleted and looked up by name, not
     * by id.
     */
    private val insertion = db.insertAdapter("INSERT OR REPLACE INTO `user_spots` (`name`,`id`,`user_id`,`title`,`description`,`lat`,`lng`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)") { s, e ->
        e as UserSpotEntity
        s.bindString(1, e.name)
        s.bindLong(2, e.id.toLong())
        s.bindString(3, e.userId)
        s.bindString(4, e.title)
        s.bindString(5, e.description)
        // Coordinates go in as REAL through bindDouble, and read takes them back with getDouble
        // without a NULL check.
        s.bindDouble(6, e.lat)
        s.bindDouble(7, e.lng)
        s.bindLong(8, if (e.isLiked) 1L else 0L)
        s.bindLong(9, e.createdAt.time)
        s.bindLong(10, e.updatedAt.time)
    }
    private val deletion = db.deleteAdapter("DELETE FROM `user_spots` WHERE `name` = ?") { s, e -> s.bindString(1, (e as UserSpotEntity).name) }

    private fun read(c: Cursor) = UserSpotEntity(
        c.string("name") ?: "", c.int("id"), c.string("user_id") ?: "", c.string("title") ?: "", c.string("description") ?: "",
        c.getDouble(c.getColumnIndexOrThrow("lat")), c.getDouble(c.getColumnIndexOrThrow("lng")), c.int("is_liked") != 0,
        Date(c.long("created_at") ?: 0L), Date(c.long("updated_at") ?: 0L)
    )

    override fun all(): List<UserSpotEntity> = db.queryAll("SELECT * FROM user_spots") { read(it) }
    override fun since(since: Long): List<UserSpotEntity> = db.queryAll("SELECT * FROM user_spots WHERE updated_at > ?", since) { read(it) }
    /**
     * Returns the first row whose name matches, or null when none does.
     */
    override fun findByName(name: String): UserSpotEntity? = db.queryAll("SELECT * FROM user_spots WHERE name == ?", name) { read(it) }.firstOrNull()
    override fun insert(vararg userSpots: UserSpotEntity) = db.inTransaction { insertion.insert(userSpots) }
    override fun delete(vararg userSpots: UserSpotEntity) = db.inTransaction { deletion.handleMultiple(userSpots) }
}
