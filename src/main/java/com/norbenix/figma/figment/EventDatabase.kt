package com.norbenix.figma.figment

import androidx.room.v_2

abstract class EventDatabase : v_2() {
    /**
     * EventDatabase_Impl overrides this to create one EventDao_Impl and return it on every call.
     */
    abstract fun eventDao(): EventDao
}
