package com.norbenix.figma.figment

import androidx.room.Dao
import androidx.room.Query

/**
 * Reads and deletes the stored events. EventDao_Impl runs these queries.
 */
@Dao
interface EventDao {
    @Query("SELECT COUNT(*) FROM Event")
    fun countEvents(): Int

    /**
     * The oldest [limit] events, in the order they were stored.
     */
    @Query("SELECT * FROM Event ORDER BY id LIMIT :limit")
    fun get(limit: Int): List<Event>

    @Query("DELETE FROM Event WHERE id IN (:ids)")
    fun delete(ids: IntArray)
}
