/*
 * Shows an empty state: an image above a header and instructions, each centered horizontally in a
 * ConstraintLayout. An 8dp spacer tied to both parent edges sits at the vertical middle. The image
 * hangs from its top, and both texts stack downward from its bottom, so the gap between the image
 * and the header stays centered rather than the whole group.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.norbenix.figma.compose.designsystem.FigmaTheme

@Composable
fun UIEmptyState(
	modifier: Modifier = Modifier,
	@DrawableRes imageRes: Int,
	@StringRes imageContentDescriptionRes: Int,
	@StringRes headerRes: Int,
	@StringRes instructionsRes: Int
) {
	ConstraintLayout(modifier) {
		val (image, divider, header, instructions) = createRefs()

		Image(
			painter = painterResource(id = imageRes),
			contentDescription = stringResource(id = imageContentDescriptionRes),
			modifier = Modifier
				.height(100.dp)
				.constrainAs(image) {
					// Only the bottom is linked, so the 100dp image grows upward from the spacer
					// and is never tied to the parent's top.
					bottom.linkTo(divider.top)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
		)

		// Vertically centered anchor: the image sits above it, the texts below it
		Spacer(
			modifier = Modifier
				.size(8.dp)
				.constrainAs(divider) {
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
				}
		)

		Text(
			text = stringResource(id = headerRes),
			modifier = Modifier
				.fillMaxWidth(0.75f)
				.padding(bottom = 8.dp)
				.constrainAs(header) {
					// Tied to the spacer's bottom, the header starts 8dp below the image.
					top.linkTo(divider.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				},
			color = FigmaTheme.colors.text,
			textAlign = TextAlign.Center,
			style = FigmaTheme.typography.h2.title
		)


		Text(
			text = stringResource(id = instructionsRes),
			modifier = Modifier
				.fillMaxWidth(0.75f)
				.constrainAs(instructions) {
					// The header's bottom includes its 8dp bottom padding, which opens the gap
					// between the two texts.
					top.linkTo(header.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				},
			color = FigmaTheme.colors.textSecondary,
			textAlign = TextAlign.Center,
			style = FigmaTheme.typography.body.title
		)
	}
}
