/*
 * A fragment that hosts the Compose recents screen inside the themed root and updates the
 * activity's action bar as the inner route changes. It provides the host activity's back-press
 * handler to the composition, so nested screens can consume back presses. FigmaRoot reports each
 * route through onScreenChanged, which sets the action-bar title and the up arrow.
 */
package com.norbenix.figma.tabs.recents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.norbenix.figma.R
import com.norbenix.figma.compose.FigmaRoot
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.recent.Routing
import com.github.pelmetia.compose.backpress.localBackPressHandler

@ExperimentalMaterialApi
class RecentsFragment : Fragment() {
    /**
     * The host activity must implement BackPressHandlerProvider, or the cast throws. Because the
     * value is lazy, the cast runs on first read during composition, when the activity is
     * attached.
     */
    private val backPressHandler by lazy { (activity as BackPressHandlerProvider).getBackPressHandler() }
    /**
     * Assumes an AppCompatActivity host. If no support action bar exists, a route change has no
     * effect.
     */
    private var onScreenChanged: (Routing) -> Unit = { current ->
        val supportActionsBar = (activity as AppCompatActivity).supportActionBar
        if (supportActionsBar != null) {
            // Routes are matched by their simple class name, so any route other than the two
            // see-all screens falls to the top-level title.
            when (current::class.simpleName) {
                Routing.SeeAllPrototypes::class.simpleName -> {
                    supportActionsBar.title = getString(R.string.title_recent_protos_tab)
                    supportActionsBar.setDisplayHomeAsUpEnabled(true)
                }
                Routing.SeeAllFiles::class.simpleName -> {
                    supportActionsBar.title = getString(R.string.title_recent_files_tab)
                    supportActionsBar.setDisplayHomeAsUpEnabled(true)
                }
                else -> {
                    supportActionsBar.title = getString(R.string.title_recents_tab)
                    // The top-level recents screen has nothing to go up to, so the up arrow is
                    // hidden.
                    supportActionsBar.setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            FigmaTheme {
                // Nested composables read the handler through localBackPressHandler instead of
                // reaching back to the activity.
                CompositionLocalProvider(localBackPressHandler provides backPressHandler) {
                    FigmaRoot(onScreenChanged = onScreenChanged)
                }
            }
        }
    }


}
