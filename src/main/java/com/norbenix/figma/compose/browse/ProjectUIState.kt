/*
 * Holds the project screen's state; the defaults describe an unloaded screen, where null files
 * shows neither the list nor the empty state.
 */
package com.norbenix.figma.compose.browse

import com.norbenix.figma.model.File
import kotlinx.collections.immutable.ImmutableList

data class ProjectUIState(
    val isLoading: Boolean = false,
    val projectName: String = "",
    val files: ImmutableList<File>? = null,
    val isFavorite: Boolean? = null,
    val isDraftsProject: Boolean = false,
)
