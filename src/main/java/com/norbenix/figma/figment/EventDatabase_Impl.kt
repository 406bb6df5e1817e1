package com.norbenix.figma.figment

import androidx.room.w_2

@Suppress("unchecked_cast")
class EventDatabase_Impl : EventDatabase() {
    @Volatile
    @JvmField
    var eventDao: EventDao_Impl? = null

    override fun e(config: androidx.room.b_2): r2.c_2 {
        val openHelper = w_2(config, object : w_2.a_2(1) {
            override fun a(db: androidx.sqlite.db.framework.c_2) {
                // AUTOINCREMENT means ids of deleted events are never reused, so ids only grow.
                db.o("CREATE TABLE IF NOT EXISTS `Event` (`payload` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on fixed id 42 keeps exactly one row; the hash must match the
                // first hash string passed below.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe0c8a638a69c17a21fdce7e0cf70d52')")
            }

            override fun b(db: androidx.sqlite.db.framework.c_2) {
                // Drops every stored event; no data is carried over.
                db.o("DROP TABLE IF EXISTS `Event`")
                val callbacks = this@EventDatabase_Impl.f
                if (callbacks != null) {
                    for (callback in callbacks) callback.javaClass
                }
            }

            override fun c(db: androidx.sqlite.db.framework.c_2) {
                val callbacks = this@EventDatabase_Impl.f
                if (callbacks != null) {
                    for (callback in callbacks) callback.javaClass
                }
            }

            override fun d(db: androidx.sqlite.db.framework.c_2) {
                this@EventDatabase_Impl.a = db
                this@EventDatabase_Impl.l(db)
                val callbacks = this@EventDatabase_Impl.f
                if (callbacks != null) {
                    for (callback in callbacks) callback.a(db)
                }
            }

            override fun e() {}

            override fun f(db: androidx.sqlite.db.framework.c_2) {
                p2.b_2.a(db)
            }

            override fun g(db: androidx.sqlite.db.framework.c_2): w_2.b_2 {
                val result = HashMap<String, p2.c_2.a_2>(2)
                result["payload"] = p2.c_2.a_2(0, 1, "payload", "TEXT", null, true)
                result["id"] = p2.c_2.a_2(1, 1, "id", "INTEGER", null, true)
                val expected = p2.c_2("Event", result, HashSet<Any>(0), HashSet<Any>(0))
                val found = p2.c_2.a(db, "Event")
                // Any difference in columns, types or nullability yields false with both schemas
                // in the message.
                return if (expected != found) {
                    w_2.b_2(false, "Event(com.norbenix.figma.figment.Event).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    w_2.b_2(true, null)
                }
            }
        }, "fe0c8a638a69c17a21fdce7e0cf70d52", "e7bcfdd00d9f4c86240ea78f0dbb5810")
        return config.c.a(r2.c_2.b_2(config.a, config.b, openHelper, false, false))
    }

    override fun d(): androidx.room.h_2 {
        return androidx.room.h_2(this, HashMap<String, Any?>(0), HashMap<String, Any?>(0), "Event")
    }

    override fun eventDao(): EventDao {
        if (eventDao != null) return eventDao!!
        return synchronized(this) {
            if (eventDao == null) eventDao = EventDao_Impl(this)
            eventDao!!
        }
    }

    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> = ArrayList()

    override fun h(): Set<Class<Any>> = HashSet()

    override fun i(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[EventDao::class.java] = emptyList()
        return map
    }
}
