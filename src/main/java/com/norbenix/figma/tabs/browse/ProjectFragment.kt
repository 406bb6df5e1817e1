/*
 * Shows one project's contents on a Compose screen inside a fragment, with UI callbacks wired to a
 * ProjectViewModel built from the navigation arguments. The options menu is kept in a field so
 * that later project summary updates can set the favorite star and the action bar title. When a
 * team id is present, each summary update applies its name and favorite state; without one, the
 * star is hidden. onCreateOptionsMenu reads projectViewModel, so it relies on onCreateView having
 * run first.
 */
package com.norbenix.figma.tabs.browse

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.compose.browse.ProjectScreen
import com.norbenix.figma.compose.browse.ProjectViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.databinding.FragmentBrowseProjectBinding
import com.norbenix.figma.interfaces.OptionsMenuListener
import com.norbenix.figma.model.File
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.search.appCompatActivity
import com.norbenix.figma.viewer.FileViewerActivity

/**
 * A simple [Fragment] subclass.
 */
class ProjectFragment : Fragment() {

    private lateinit var projectViewModelFactory: ProjectViewModel.ProjectViewModelFactory
    private val args: ProjectFragmentArgs by navArgs()
    /**
     * Set in onCreateOptionsMenu and null until then, in which case updateFavoriteIcon returns
     * without doing anything.
     */
    private var menu: Menu? = null
    lateinit var projectViewModel: ProjectViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        projectViewModelFactory = ProjectViewModel.ProjectViewModelFactory(args.projectId, FigmaApplication.instance)
        // Scoping the view model to this fragment keeps the same instance across configuration
        // changes.
        projectViewModel = ViewModelProvider(this, projectViewModelFactory).get(ProjectViewModel::class.java)
        setHasOptionsMenu(true)

        val binding = FragmentBrowseProjectBinding.inflate(inflater, container, false)

        binding.composeView.setContent {
            // Reading uiState through the delegate makes this content recompose whenever the view
            // model's state changes.
            val uiState by projectViewModel.uiState
            FigmaTheme {
                ProjectScreen(
                    uiState,
                    ::openFile,
                    onShareProjectClicked = projectViewModel::shareProject,
                    onToggleProjectFavorite = projectViewModel::favoriteProject,
                    onRefresh = projectViewModel::refresh,
                    onBackPressed = { findNavController().navigateUp() },
                )
            }
        }

        val teamId = args.teamId
        // With no team id the star is hidden; if the menu has not been created yet, this call
        // returns at once.
        if (teamId == null) {
            updateFavoriteIcon(menu, null)
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // it applies summaries only when a team id was passed.
        projectViewModel.projectSummary.observe(viewLifecycleOwner) {
            if (teamId != null) {
                updateOptionsMenu(it)
            }
        }

        return binding.root
    }

    private fun updateOptionsMenu(projectSummary: ProjectSummary?) {
        val supportActionBar = appCompatActivity()?.supportActionBar
        supportActionBar?.title = projectSummary?.name
        // The favorite state is cached on the view model so that onCreateOptionsMenu can restore
        // the icon when the menu is rebuilt.
        projectViewModel.isFavorite = projectSummary?.isFavorite
        updateFavoriteIcon(menu, projectSummary?.isFavorite)
    }

    /**
     * True shows a filled star, false shows an empty star, and null hides the item.
     */
    private fun updateFavoriteIcon(menu: Menu?, isFavorite: Boolean?) {
        if (menu == null) return
        val favorite = menu.findItem(R.id.action_favorite)
        when {
            isFavorite == true -> {
                favorite.isVisible = true
                favorite.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_filled)
            }
            isFavorite == false -> {
                favorite.isVisible = true
                favorite.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_empty)
            }
            isFavorite == null -> {
                favorite.isVisible = false
            }
        }
    }

    override fun onResume() {
        // Invalidating makes the menu be created again on resume, so the star reflects the cached
        // favorite state.
        activity?.invalidateOptionsMenu()
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        this.menu = menu
        // Items from the host activity are added before this fragment's own menu is inflated.
        if (activity is OptionsMenuListener) {
            (activity as OptionsMenuListener).displayOptionsMenuItems(menu)
        }
        menuInflater.inflate(R.menu.project_top_menu, menu)
        // Applies the cached favorite state to the newly inflated menu; a null value hides the
        // star.
        updateFavoriteIcon(menu, projectViewModel.isFavorite)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_favorite -> {
                projectViewModel.favoriteProject()
                true
            }
            R.id.action_share -> {
                projectViewModel.shareProject()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun openFile(file: File) {
        // A file whose key is "abc" opens FIGMA_BASE_URL followed by "/file/abc".
        val intent = FileViewerActivity.buildIntent(
            requireContext(),
            Uri.parse("${FIGMA_BASE_URL}/file/${file.key}"), source = Source.PROJECTS
        )
        startActivity(intent)
    }
}
