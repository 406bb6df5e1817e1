package com.norbenix.figma.model

import java.util.Date

/**
 * A model which has a last action date.
 */
interface LastActionDate {
    /**
     * File overrides this as a non-null Date, even when its lastEditedAt is null.
     */
    val lastActionAt: Date
}
