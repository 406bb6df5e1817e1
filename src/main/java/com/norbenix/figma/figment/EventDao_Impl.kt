/*
 * Runs EventDao's three SQL statements directly on the RoomDatabase, each after checking that no
 * suspending transaction is open. Both reads acquire a pooled query, read the cursor, then close
 * the cursor and release the query in finally, so both are freed even when reading throws. The
 * delete builds its statement for the exact number of ids and runs it in a transaction.
 */
package com.norbenix.figma.figment

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query

class EventDao_Impl(private val db: RoomDatabase) : EventDao {
    override fun countEvents(): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Event", 0)
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            // COUNT(*) gives one row; the 0 fallback covers a cursor with no rows.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun get(limit: Int): List<Event> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Event ORDER BY id LIMIT ?", 1)
        // Binds the limit to the single placeholder at index 1, since SQLite argument indexes
        // start at 1.
        statement.bindLong(1, limit.toLong())
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            // Column indexes are looked up once, before the loop, and the lookup throws if a
            // column is missing.
            val payloadIndex = getColumnIndexOrThrow(cursor, "payload")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val result = ArrayList<Event>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(Event(cursor.getString(payloadIndex), cursor.getInt(idIndex)))
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun delete(ids: IntArray) {
        db.assertNotSuspendingTransaction()
        // One placeholder per id, e.g. "(?,?,?)" for three ids.
        val sql = newStringBuilder().append("DELETE FROM Event WHERE id IN (")
        appendPlaceholders(sql, ids.size)
        sql.append(")")
        val statement = db.compileStatement(sql.toString())
        // Argument indexes start at 1, so the id at array index 0 binds to the first placeholder.
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
        // The delete is committed only if executeUpdateDelete returns without throwing; otherwise
        // endTransaction rolls it back.
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
