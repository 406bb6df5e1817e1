/*
 * Declares the Room database type whose only data access goes through eventDao.
 */
package com.norbenix.figma.figment

import androidx.room.RoomDatabase

abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
