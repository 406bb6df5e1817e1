package favorites

import java.util.Date

/**
 * A favorited resource in a sidebar section: the common part of FavoritedFile and
 * FavoritedPrototype.
 */
abstract class FavoritedItem(
    open val id: String,
    open val updatedAt: Date,
    open val favoritedSectionId: String?
)
