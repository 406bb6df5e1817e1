package com.norbenix.figma.figment

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One analytics event waiting for upload: payload is its serialized JSON, id its row id in the
 * Event table of EventDatabase.
 */
@Entity
data class Event(
    val payload: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
