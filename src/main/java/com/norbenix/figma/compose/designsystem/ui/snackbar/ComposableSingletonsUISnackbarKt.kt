/*
 * Builds a preview lambda that stacks four UISnackbar samples in a column padded by 16 dp, with 12
 * dp spacers between them. The samples vary the message length and whether a Retry action and info
 * icon are passed.
 */
package com.norbenix.figma.compose.designsystem.ui.snackbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R

/**
 * Sample snackbars stacked in a column, with and without action and icon.
 */
internal val snackbarPreview: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {

        UISnackbar(
            message = "Oops something broke",
            actionLabel = "Retry",
            icon = painterResource(id = R.drawable.ic_info)
        )

        Spacer(Modifier.height(12.dp))

        // The only sample that passes just a message, with no action label or icon.
        UISnackbar(
            message = "This is a toast",
        )

        Spacer(Modifier.height(12.dp))

        UISnackbar(
            message = "Here's a snackbar that has 2 lines of text.",
            actionLabel = "Retry",
            icon = painterResource(id = R.drawable.ic_info)
        )

        Spacer(Modifier.height(12.dp))

        // The longest message is joined with + so its text runs past two lines.
        UISnackbar(
            message = "Here's a snackbar that has more than 2 lines of text in the message " +
                    "so it should clip it with ellipses.",
            actionLabel = "Retry",
            icon = painterResource(id = R.drawable.ic_info),
        )
    }
}
