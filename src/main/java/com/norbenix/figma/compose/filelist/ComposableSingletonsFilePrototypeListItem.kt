/*
 * Holds preview content for file list rows. The first lambda stacks an empty-state row and a
 * filled row with sample text in a padded column. The second lambda passes the first as its
 * Surface content, so both previews show the same rows.
 */
package com.norbenix.figma.compose.filelist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

internal object ComposableSingletonsFilePrototypeListItem {
    /**
     * Column padding of 16.dp insets both rows from the preview edges.
     */
    val listItemPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            FilePrototypeListItemEmpty(
                title = "No Files",
                subtitle = "You’ll find recent files you’ve interacted with here"
            )
            // A 12.dp spacer separates the empty-state row from the filled row.
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // Shows a row with a null thumbnailUrl and a null iconDescription, next to a drawable
            // iconResource and sample name, project and edit-time text.
            FilePrototypeListItem(
                thumbnailUrl = null,
                iconResource = R.drawable.ic_design_thumbnail_overlay,
                iconDescription = null,
                name = "Design thumbnail overlay",
                projectName = "Example project",
                lastEditedAt = "Edited 3 minutes ago"
            )
        }
    }

    /**
     * Wraps listItemPreview in a Surface so the rows draw on the theme's background colour.
     */
    val listItemPreviewOnBackground: @Composable () -> Unit = {
        Surface(
            color = FigmaTheme.colors.bg,
            content = listItemPreview
        )
    }
}
