package com.norbenix.figma.tabs.browse

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.compose.browse.BrowseScreen
import com.norbenix.figma.compose.browse.BrowseViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.databinding.FragmentBrowseBinding
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Team
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.viewer.FileViewerActivity

/**
 * The fragment corresponding to the Browse tab.
 *
 * This fragment displays the browse screen and navigates to the selected
 * project, team or file.
 */
class BrowseFragment : Fragment() {

    private lateinit var browseViewModel: BrowseViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to the current back stack entry so the state outlives this view and belongs to
        // that destination; falls back to the fragment when there is no entry.
        browseViewModel = ViewModelProvider(
            findNavController().currentBackStackEntry ?: this
        )[BrowseViewModel::class.java]

        val binding = FragmentBrowseBinding.inflate(inflater, container, false)

        binding.composeView.setContent {
            FigmaTheme {
                // Navigation and file opening stay in the fragment; the screen only receives them
                // as callbacks.
                // Search and settings sit in the host activity's toolbar; the Compose top bar these
                // two would feed is not drawn in this host.
                BrowseScreen(
                    browseViewModel.uiState,
                    ::navigateToProjectFragment,
                    ::navigateToTeamFragment,
                    ::openFile,
                    onSearchIntent = {},
                    onRefresh = browseViewModel::refresh,
                    onAccountSettingsClicked = {}
                )
            }
        }

        return binding.root
    }

    private fun navigateToTeamFragment(
        team: Team
    ) {
        // The team description is passed through unchanged; only the name is converted to a
        // string.
        val action =
            BrowseFragmentDirections.actionBrowseFragmentToTeamFragment(
                team.id,
                team.name.toString(),
                team.description
            )
        findNavController().navigate(action)
    }

    private fun navigateToProjectFragment(
        project: Project
    ) {
        // An empty project name is shown as the default title string.
        val title: String =
            project.name.ifEmpty { getString(R.string.project_name_default) }
        val action = BrowseFragmentDirections.actionBrowseFragmentToProjectFragment(
            project.id,
            title,
            project.teamId
        )
        findNavController().navigate(action)
    }

    private fun openFile(
        file: File
    ) {
        val context = requireContext()
        // For key "abc" this yields FIGMA_BASE_URL followed by "/file/abc".
        val fileUri = Uri.parse(FIGMA_BASE_URL + "/file/${file.key}")
        val source = Source.BROWSE
        // Tags the viewer launch as coming from Browse.
        val intent = FileViewerActivity.buildIntent(context, fileUri, source = source)
        startActivity(intent)
    }
}
