/*
 * Defines reusable lazy-list item lambdas: one is a captioned empty-state row, and the other is a
 * blank file placeholder drawn beneath a divider.
 */
package com.norbenix.figma.compose.recent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.filelist.FilePrototypeListItemEmpty

/**
 * The second lambda omits title and subtitle, so FilePrototypeListItemEmpty must declare defaults
 * for both.
 */
object ComposableSingletonsRecentsScreenKt {

  // Placeholder shown when there are no recent files
  internal val noRecentFilesItem: @Composable LazyItemScope.() -> Unit = {
    FilePrototypeListItemEmpty(
        modifier = Modifier.padding(
          all = 16.dp
        ),
        title = stringResource(
          id = R.string.no_files_caption_title
        ),
        subtitle = stringResource(
          id = R.string.no_files_caption_body
        )
    )
  }

  /**
   * The Int argument, which items(count) supplies as the index, is ignored, so every index renders
   * an identical inset divider plus placeholder.
   */
  internal val emptyFileItemWithDivider: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    TabRowDefaults.Divider(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        thickness = 1.dp,
        color = FigmaTheme.colors.border
    )
    FilePrototypeListItemEmpty(
        modifier = Modifier.padding(
          all = 16.dp
        )
    )
  }
}
