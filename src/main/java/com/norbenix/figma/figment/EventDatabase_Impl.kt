/*
 * Builds the SQLite-backed implementation of EventDatabase. createOpenHelper hands RoomOpenHelper
 * the Event schema plus hooks for creating, dropping, opening and validating it, and the
 * configured factory wraps that into the open helper. On open, the delegate records the database
 * and starts change tracking for Event before registered callbacks run. clearAllTables empties
 * Event and then compacts the file, and eventDao hands every caller one lazily built
 * EventDao_Impl.
 */
package com.norbenix.figma.figment

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("unchecked_cast")
class EventDatabase_Impl : EventDatabase() {
    @Volatile
    @JvmField
    var eventDao: EventDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) declares schema version 1; the identity hash passed below matches the one
        // stored in room_master_table.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`payload` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash so later opens can compare it with the one this
                // helper was built with.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe0c8a638a69c17a21fdce7e0cf70d52')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `Event`")
                // onDestructiveMigration callbacks run only after Event has been dropped.
                val callbacks = this@EventDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) callback.onDestructiveMigration(db)
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val callbacks = this@EventDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) callback.onCreate(db)
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database and invalidation tracker are set up before user onOpen callbacks,
                // so those callbacks can already query and observe Event.
                this@EventDatabase_Impl.mDatabase = db
                this@EventDatabase_Impl.internalInitInvalidationTracker(db)
                val callbacks = this@EventDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) callback.onOpen(db)
                }
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val result = HashMap<String, TableInfo.Column>(2)
                // Column arguments are name, type, not-null, primary key position (0 means not in
                // the key) and default; id is the sole key column.
                result["payload"] = TableInfo.Column("payload", "TEXT", true, 0, null, 1)
                result["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                val expected = TableInfo("Event", result, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val found = TableInfo.read(db, "Event")
                // Any difference in columns, keys or indices yields an invalid result whose
                // message shows both the expected and the found table.
                return if (expected != found) {
                    RoomOpenHelper.ValidationResult(false, "Event(com.norbenix.figma.figment.Event).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    RoomOpenHelper.ValidationResult(true, null)
                }
            }
        }, "fe0c8a638a69c17a21fdce7e0cf70d52", "e7bcfdd00d9f4c86240ea78f0dbb5810")
        // The two false flags turn off the no-backup directory and data loss on corruption
        // recovery.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false))
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "Event")
    }

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `Event`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Checkpoint and VACUUM sit in finally so they run even if the delete throws; VACUUM
            // is skipped while an outer transaction is still open, since SQLite rejects it there.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun eventDao(): EventDao {
        // Fast path without locking; the second null check inside synchronized stops two threads
        // from each building a DAO.
        if (eventDao != null) return eventDao!!
        return synchronized(this) {
            if (eventDao == null) eventDao = EventDao_Impl(this)
            eventDao!!
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // EventDao is listed with no required type converters.
        map[EventDao::class.java] = emptyList()
        return map
    }
}
