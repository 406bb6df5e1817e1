package com.norbenix.figma.compose.designsystem.ui.topbar

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Class that holds data necessary for specific TopAppBars.
 */
sealed class UITopAppBarData {
  // No data
  object Empty : UITopAppBarData()

  // TopAppBar for the main screens.
  data class MainTopAppBarData(
    // TopAppBar title
    val title: String,
    // Whether we should show the TopAppBar setting entry
    val showSettingsEntry: Boolean = true,
    // TopAppBar settings entry onClickListener
    val onSettingsEntryClicked: () -> Unit = {},
  ) : UITopAppBarData()

  // General TopAppBar for screens with a back button.
  data class TopAppBarWithBackNavigationData(
    // TopAppBar title
    val title: String,
    // If the TopAppBar should use centered content. The standard UI TopAppBar aligns to the left.
    val centerAlignTitle: Boolean = false,
    // If the TopAppBar up navigation should use an exit icon (X) instead of the up/back arrow.
    val useExitIcon: Boolean = false,
    // Callback that will be invoked when the user clicks the navigation up/back button
    val onBackClicked: () -> Unit
  ) : UITopAppBarData()

  // TopAppBar for the file viewer screen.
  data class FileViewerTopAppBarData(
    // File name. Can be null.
    val fileName: String?,
    // Whether we have an active branch of the main file
    val isSideBranch: Boolean,
    // Callback that will be invoked when the user clicks the navigation up/exit button
    val onExitClicked: () -> Unit
  ) : UITopAppBarData()

  // TopAppBar for the browse screen.
  data class BrowseTopAppBarData(
    // Callback that will be invoked when the user clicks the settings entry
    val onSettingsEntryClicked: () -> Unit,
    // Callback that will be invoked when the user clicks the search bar
    val onSearchBarClicked: () -> Unit
  ) : UITopAppBarData()

  // TopAppBar for the Browse search screen.
  data class SearchTopAppBarData(
    // Initial TopAppBar TextField value
    val initialTextFieldValue: TextFieldValue,
    // Callback that will be invoked when the user types text in the TextField
    val onSearchQueryChanged: (TextFieldValue) -> Unit,
    // Callback that will be invoked when the user clicks (touches) the Cancel search button
    val onCancelSearch: () -> Unit,
    // Callback that will be invoked when the user click's the IME action search button
    val onSearchImeActionClicked: () -> Unit
  ) : UITopAppBarData()

  // TopAppBar for the project screen.
  data class ProjectTopAppBarData(
    // Project's name.
    val projectName: String,
    // Whether the current project is a Drafts project
    val isDraftsProject: Boolean,
    // Whether the current project is in the user's favorites, or null if unknown
    val isFavorite: Boolean?,
    // Callback that will be invoked when the favorites button is toggled
    val onFavoriteToggled: () -> Unit,
    // Callback that will be invoked when the user clicks the share button
    val onShareClicked: () -> Unit,
    // Callback that will be invoked when the user clicks the navigation back (left arrow) button
    val onBackClicked: () -> Unit
  ) : UITopAppBarData()
}
