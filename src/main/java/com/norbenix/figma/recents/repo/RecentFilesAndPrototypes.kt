/*
 * Holds recent files and prototypes together as two lists, each empty by default.
 */
package com.norbenix.figma.recents.repo

import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype

data class RecentFilesAndPrototypes(
    val files: List<File> = emptyList(),
    val prototypes: List<Prototype> = emptyList()
)
