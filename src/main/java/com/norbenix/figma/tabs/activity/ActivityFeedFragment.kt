/*
 * Shows the activity feed by returning a ComposeView that renders ActivityFeedScreen inside
 * FigmaTheme. The view model comes from viewModels(), so it is scoped to this fragment and
 * outlives recreated views.
 */
package com.norbenix.figma.tabs.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.feed.ActivityFeedScreen
import com.norbenix.figma.feed.ActivityFeedViewModel

class ActivityFeedFragment : Fragment() {

    private val viewModel by viewModels<ActivityFeedViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached, but onCreateView runs only
        // while it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                FigmaTheme {
                    ActivityFeedScreen(viewModel)
                }
            }
        }
    }
}
