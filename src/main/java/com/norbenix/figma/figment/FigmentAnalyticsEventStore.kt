package com.norbenix.figma.figment

import androidx.room.Room
import com.norbenix.figma.FigmaApplication

/**
 * The analytics events waiting for upload, kept in EventDatabase. UploadLogWorker shares one
 * instance through Services.Global.scope. Room refuses these calls on the main thread.
 */
class FigmentAnalyticsEventStore {
    private val eventDao: EventDao =
        Room.databaseBuilder(FigmaApplication.instance, EventDatabase::class.java, DATABASE_NAME)
            .build()
            .eventDao()

    fun countEvents(): Int = eventDao.countEvents()

    fun get(limit: Int): List<Event> = eventDao.get(limit)

    fun delete(vararg ids: Int) = eventDao.delete(ids)

    private companion object {
        const val DATABASE_NAME = "figment_events"
    }
}
