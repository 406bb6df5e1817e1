/*
 * Hosts the Browse tab's navigation graph in a child NavHostFragment, keeps its NavController, and
 * binds the activity's action bar to that controller on each resume. Whenever the observed current
 * organization is non-null, the back stack unwinds to the browse root.
 */
package com.norbenix.figma.tabs.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.databinding.FragmentBrowseContainerBinding
import com.norbenix.figma.search.appCompatActivity

/**
 * The container fragment which hosts all fragments on the Browse tab.
 */
class BrowseContainerFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onResume reads it.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentBrowseContainerBinding.inflate(inflater, container, false)

        val navHostFragment = childFragmentManager.findFragmentById(R.id.browse_nav_host_fragment)
                as NavHostFragment
        navController = navHostFragment.findNavController()

        // Return to the root of the Browse tab whenever an organization is selected
        UserDataStore.currentOrg.observe(viewLifecycleOwner) { organization ->
            if (organization != null) {
                // Passing false for inclusive keeps browseFragment and drops only the destinations
                // above it.
                navController.popBackStack(R.id.browseFragment, false)
            }
        }

        return binding.root
    }

    override fun onResume() {
        // Runs on every resume, so the action bar's title and up button follow this controller
        // again.
        appCompatActivity()?.setupActionBarWithNavController(navController)
        super.onResume()
    }
}
