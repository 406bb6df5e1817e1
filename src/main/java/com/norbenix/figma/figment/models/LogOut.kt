package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

/**
 * Logged when the user logs out. It has no fields of its own; LogOutJsonAdapter reads and writes
 * only the sequence id.
 */
@JsonClass(generateAdapter = true)
class LogOut : FigmentEvent("log_out")
