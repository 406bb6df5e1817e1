package com.norbenix.figma.compose.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

// Back arrow shown inside the text button
internal val backButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
        // A null contentDescription keeps the arrow out of accessibility. The tint uses the theme
        // icon colour.
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier,
            alignment = Alignment.Companion.Center,
            contentScale = ContentScale.Companion.Fit,
            alpha = 1.0f,
            colorFilter = ColorFilter.Companion.tint(color = FigmaTheme.colors.icon)
        )
    }

// Row explaining the popup windows permission, with a check mark badge
internal val popupWindowsGraphicRow: @Composable () -> Unit =
    @Composable {
        // SpaceBetween keeps the text at the start and the badge at the end. Inset is 40dp at the
        // start and 36dp at the end.
        Row(
            modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .padding(
                        start = 40.dp,
                        top = 16.dp,
                        end = 36.dp,
                        bottom = 16.dp
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // weight(1f) gives the text whatever width the badge leaves, so long text wraps
            // instead of pushing the badge out of the row.
            Text(
                modifier = Modifier.Companion.weight(1f),
                text = stringResource(id = R.string.display_popup_windows_graphic_text),
                style = FigmaTheme.typography.marketingBody.paragraph,
                color = FigmaTheme.colors.text
            )
            // Padding comes before size, so the 40dp gap sits outside the 32dp circle. Clip comes
            // before background, so the success colour fills only the circle.
            Box(
                modifier =
                    Modifier.Companion
                        .padding(start = 40.dp)
                        .size(32.dp)
                        .clip(shape = CircleShape)
                        .background(color = FigmaTheme.colors.iconSuccess),
                contentAlignment = Alignment.Companion.Center
            ) {
                // The check is tinted white so it stands out against the success-coloured circle.
                Image(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = "",
                    modifier = Modifier,
                    alignment = Alignment.Companion.Center,
                    contentScale = ContentScale.Companion.Fit,
                    alpha = 1.0f,
                    colorFilter = ColorFilter.Companion.tint(Color.Companion.White)
                )
            }
        }
    }
