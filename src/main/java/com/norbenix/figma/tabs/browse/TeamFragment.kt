/*
 * Shows one team's projects in a Compose screen hosted inside a view-binding layout. onCreateView
 * first obtains a TeamViewModel built from the teamId navigation argument, then renders TeamScreen
 * from its uiState and wires project clicks, refresh and back to navigation and the view model.
 * The team summary LiveData sets the action bar title for as long as the fragment's view lives.
 * Each resume invalidates the options menu, which leads to onPrepareOptionsMenu handing the menu
 * to the host activity.
 */
package com.norbenix.figma.tabs.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbenix.figma.compose.browse.TeamScreen
import com.norbenix.figma.compose.browse.TeamViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.databinding.FragmentBrowseTeamBinding
import com.norbenix.figma.interfaces.OptionsMenuListener
import com.norbenix.figma.model.Project
import com.norbenix.figma.search.appCompatActivity

class TeamFragment : Fragment() {
    private val args: TeamFragmentArgs by navArgs()

    internal lateinit var teamViewModel: TeamViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When a back stack entry exists it owns the view model, so the model lives as long as
        // this destination stays on the stack; otherwise the fragment is the owner.
        val backStackEntry = findNavController().currentBackStackEntry
        teamViewModel = ViewModelProvider(
            backStackEntry ?: this,
            object : ViewModelProvider.Factory {
                // The factory can only build TeamViewModel, passing the teamId argument; a request
                // for any other class throws IllegalStateException through error().
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    if (modelClass.isAssignableFrom(TeamViewModel::class.java)) {
                        return TeamViewModel(args.teamId) as T
                    }
                    error("Cannot create ViewModel for given type ${TeamViewModel::class.java}")
                }
            }
        )[TeamViewModel::class.java]

        // Without this call the fragment would not take part in the options menu, and
        // onPrepareOptionsMenu would not be called.
        setHasOptionsMenu(true)
        val binding = FragmentBrowseTeamBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            // The delegated read of the Compose State makes this content recompose each time
            // uiState changes.
            val uiState by teamViewModel.uiState
            FigmaTheme {
                TeamScreen(
                    uiState = uiState,
                    onProjectClicked = ::navigateToProjectFragment,
                    onRefresh = teamViewModel::refresh,
                    onBackPressed = { findNavController().navigateUp() },
                )
            }
        }

        // Update title from summary's team name
        teamViewModel.teamSummary.observe(viewLifecycleOwner) { summary ->
            appCompatActivity()?.supportActionBar?.title = summary?.name
        }

        return binding.root
    }

    override fun onResume() {
        // Forces the menu to be prepared again on each resume, so the activity's items are
        // refreshed while this fragment is shown.
        activity?.invalidateOptionsMenu()
        super.onResume()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Only an activity that implements OptionsMenuListener adds items; with any other host the
        // menu is left as the superclass prepares it.
        if (activity is OptionsMenuListener) {
            (activity as OptionsMenuListener).displayOptionsMenuItems(menu)
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Navigate to a ProjectFragment to display files within the app.
     */
    private fun navigateToProjectFragment(project: Project) {
        // The project id, name and teamId become the arguments of the project destination.
        val action = TeamFragmentDirections.actionTeamFragmentToProjectFragment(
            project.id,
            project.name,
            project.teamId,
        )
        val navController = findNavController()
        navController.navigate(action)
    }
}
