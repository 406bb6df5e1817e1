/*
 * Extension helpers that build updated prototype viewer and sheet menu states through copy,
 * changing only the named fields.
 */
package com.norbenix.figma.viewer

import android.net.Uri
import com.norbenix.figma.compose.viewer.PrototypeSheetMenuUIState

/**
 * A null URI is stored as Uri.EMPTY, so this path never sets a null prototypeUri, while a null
 * name is kept as null.
 */
internal fun PrototypeViewerUIState.withPrototype(
    prototypeUri: Uri?,
    prototypeName: String?,
): PrototypeViewerUIState = this.copy(
    prototypeUri = prototypeUri ?: Uri.EMPTY,
    prototypeName = prototypeName,
)

internal fun PrototypeSheetMenuUIState.withMenuVisible() =
    this.copy(showSheet = true)

internal fun PrototypeSheetMenuUIState.withCommentsMode(
    newCommentsMode: Boolean,
): PrototypeSheetMenuUIState = this.copy(
    commentsVisible = newCommentsMode,
)

/**
 * Negates the passed-in value, not this copy's own hotspotsEnabled, so the caller supplies the
 * current state.
 */
internal fun PrototypeSheetMenuUIState.withHotspotsToggled(
    currentEnabled: Boolean,
): PrototypeSheetMenuUIState = this.copy(
    hotspotsEnabled = !currentEnabled,
)
