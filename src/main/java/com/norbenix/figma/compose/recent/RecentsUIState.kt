/*
 * Recents screen state: a loading flag plus file and prototype lists, empty by default.
 */
package com.norbenix.figma.compose.recent

import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype

data class RecentsUIState(
    val isLoading: Boolean = false,
    val files: List<File> = emptyList(),
    val prototypes: List<Prototype> = emptyList()
)
