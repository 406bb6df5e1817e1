/*
 * Renders a clickable card for one prototype: a thumbnail with a play icon centred over it on top,
 * and the prototype's name and its project's name underneath. Colours and text styles come from
 * FigmaTheme, and a tap runs the caller's onClick.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.model.Prototype
import com.skydoves.landscapist.glide.GlideImage

/**
 * The caller's modifier starts the chain, so its size or padding wraps the whole card. onClick
 * defaults to a no-op, and callers must opt in to ExperimentalMaterialApi.
 */
@ExperimentalMaterialApi
@Composable
fun PrototypeCard(
    prototype: Prototype,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Modifier order decides what each step covers: click handling spans the whole box, the
    // background is painted before the clip, and the border reuses the same 4dp rounded shape.
    Box(
        modifier = modifier
            .clickable {
                onClick()
            }
            .background(FigmaTheme.colors.bg)
            .clip(RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = FigmaTheme.colors.border,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // A Box stacks its children, so anything declared later is drawn on top of the
            // thumbnail.
            Box(
                modifier = Modifier
                    .background(FigmaTheme.colors.bgSecondary)
                    .align(Alignment.CenterHorizontally)
            ) {
                // A null thumbnailUrl becomes an empty string. The image slot is fixed at
                // 200x273dp, and Fit scales the picture to lie wholly inside it, leaving the
                // bgSecondary background visible around it.
                GlideImage(
                    imageModel = prototype.thumbnailUrl ?: "",
                    modifier = Modifier
                        .size(width = 200.dp, height = 273.dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = stringResource(R.string.prototype_thumbnail_desc)
                )
                // Declared after the thumbnail so it paints above it, centred in the stacked box.
                Image(
                    painter = painterResource(id = R.drawable.ic_large_play),
                    contentDescription = stringResource(R.string.play_prototype_desc),
                    modifier = Modifier
                        .width(48.dp)
                        .height(48.dp)
                        .align(Alignment.Center)
                )
            }
            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                // Long names are cut to one line ending in an ellipsis, and a null name shows as
                // empty text.
                Text(
                    text = prototype.fullDisplayName.orEmpty(),
                    color = FigmaTheme.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FigmaTheme.typography.inter14SemiBold
                )

                // If file or project is null, the safe-call chain yields null and orEmpty shows
                // blank text. The localized default name is passed to displayName, and Normal
                // weight overrides the semibold style.
                Text(
                    text = prototype.file?.project?.displayName(stringResource(id = R.string.project_name_default)).orEmpty(),
                    color = FigmaTheme.colors.textSecondary,
                    fontWeight = FontWeight.Normal,
                    style = FigmaTheme.typography.inter14SemiBold
                )

            }
        }
    }
}
