package com.norbenix.figma.util.time

object FigmaSystemClock {
    /**
     * Returns wall-clock milliseconds since the Unix epoch, which jump when the system clock
     * changes.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
