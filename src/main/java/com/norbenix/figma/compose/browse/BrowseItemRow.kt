/*
 * Renders one clickable row of a browse list: a title, an optional leading 40dp image and a filled
 * star when the item is favorited. Both public functions hand their arguments to the private row
 * builder, which lays out the parts; only the image variant turns the image slot on. The image is
 * loaded through GlideImage, with caller-supplied composables shown while it loads or when it
 * fails.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.skydoves.landscapist.glide.GlideImage

/**
 * The image slot is always shown here, so a null itemImageModel still takes up the 40dp space,
 * showing the loading or failure content instead.
 */
@Suppress("unused")
@Composable
fun BrowseItemRowWithImage(
	@Suppress("SameParameterValue") title: String,
	itemImageModel: Any?,
	onClick: () -> Unit,
	emphasizeText: Boolean = false,
	isFavorited: Boolean = false,
	loadingIcon: @Composable (() -> Unit)? = null,
	failureIcon: @Composable (() -> Unit)? = null
) {
	BrowseItemRowInternal(
		title = title,
		itemImageModel = itemImageModel,
		onClick = onClick,
		showImage = true,
		emphasizeText = emphasizeText,
		isFavorited = isFavorited,
		loadingIcon = loadingIcon,
		failureIcon = failureIcon
	)
}

/**
 * Arguments are passed by position, so their order must match BrowseItemRowInternal: title, image
 * model (null), onClick, showImage (false).
 */
@Composable
fun BrowseItemRow(
	@Suppress("SameParameterValue") title: String,
	onClick: () -> Unit,
	emphasizeText: Boolean = false,
	isFavorited: Boolean = false,
) = BrowseItemRowInternal(title, null, onClick, false, emphasizeText, isFavorited)

@Suppress("SameParameterValue")
@Composable
private fun BrowseItemRowInternal(
	title: String,
	itemImageModel: Any?,
	onClick: () -> Unit,
	showImage: Boolean = false,
	emphasizeText: Boolean = false,
	isFavorited: Boolean = false,
	loadingIcon: @Composable (() -> Unit)? = null,
	failureIcon: @Composable (() -> Unit)? = null
) {
	// The row is at least 64dp tall but can grow for a long title; clickable comes before padding,
	// so the horizontal padding is part of the touch area.
	Row(
		modifier = Modifier
			.defaultMinSize(minHeight = 64.dp)
			.clickable(onClick = onClick)
			.padding(horizontal = 16.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (showImage)
			BrowseItemImage(
				modifier = Modifier
					.padding(end = 16.dp)
					.width(40.dp)
					.height(40.dp),
				itemImageModel = itemImageModel,
				contentDescription = title,
				loadingIcon = loadingIcon,
				failureIcon = failureIcon
			)
		// weight(1f) makes the title fill the remaining width, which pushes the star to the
		// trailing edge.
		Text(
			text = title,
			modifier = Modifier.weight(1f),
			color = FigmaTheme.colors.text,
			style = if (emphasizeText) FigmaTheme.typography.h2.title else FigmaTheme.typography.h3.title
		)
		// Color.Unspecified keeps the drawable's own colors instead of tinting it, and a null
		// contentDescription means the star is not announced on its own.
		if (isFavorited) Icon(painterResource(R.drawable.ic_star_filled), tint = Color.Unspecified, contentDescription = null)
	}
}

@Composable
private fun BrowseItemImage(
	modifier: Modifier = Modifier,
	itemImageModel: Any?,
	contentDescription: String? = null,
	loadingIcon: @Composable (() -> Unit)? = null,
	failureIcon: @Composable (() -> Unit)? = null
) {
	// If the caller passed no loadingIcon or failureIcon, the matching lambda draws nothing and
	// the slot stays blank.
	GlideImage(
		imageModel = itemImageModel ?: "",
		modifier = modifier,
		loading = { loadingIcon?.invoke() },
		failure = { failureIcon?.invoke() },
		contentDescription = contentDescription
	)
}
