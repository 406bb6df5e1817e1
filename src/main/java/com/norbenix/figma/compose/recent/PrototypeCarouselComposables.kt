/*
 * Holds two composable lambdas as single object-level values so callers can reuse the same
 * instances. One is an empty-state layout that stacks an icon, a title and a body caption in a
 * centered column, with colors and text styles taken from FigmaTheme and strings read from
 * resources during composition. The other is a no-op.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

object ComposableSingletonsPrototypeCarouselKt {

  // Placeholder shown when there are no prototypes
  internal val noPrototypesPlaceholder: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(12.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The icon is a fixed 48 by 48 dp square, and its 16 dp bottom padding sets the gap above
      // the title.
      Image(
        painter = painterResource(R.drawable.ic_large_play_empty),
        contentDescription = "",
        modifier = Modifier
          .padding(bottom = 16.dp)
          .width(48.dp)
          .height(48.dp)
      )
      // The title uses the primary text color, and its 4 dp bottom padding spaces it from the body
      // caption.
      Text(
        text = stringResource(R.string.no_prototypes_caption_title),
        modifier = Modifier.padding(bottom = 4.dp),
        color = FigmaTheme.colors.text,
        style = FigmaTheme.typography.inter14SemiBold
      )
      // This reuses the semibold style, but the explicit FontWeight.Normal takes precedence over
      // the style's weight, so the body renders at regular weight. The centered alignment keeps
      // wrapped lines under the icon.
      Text(
        text = stringResource(R.string.no_prototype_caption_body),
        color = FigmaTheme.colors.textSecondary,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        style = FigmaTheme.typography.inter14SemiBold
      )
    }
  }

  // Renders nothing
  internal val emptyContent: @Composable () -> Unit = {
  }
}
