/*
 * Shows the mirror tab, switching between a waiting screen and a ready screen from the shared
 * state machine, and shows the selected frame's name. State changes are combined with the selected
 * bottom navigation item and are only acted on while the mirror tab is selected. Each such state
 * is also handed to MirrorFullScreenTransition with the activity's web view and the tab and
 * full-screen containers. The begin button asks the state machine to open the mirror full screen.
 */
package com.norbenix.figma.tabs.mirror

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.norbenix.figma.R
import com.norbenix.figma.home.HomeViewModel
import com.norbenix.figma.util.CombinedLiveData
import com.norbenix.figma.widget.EmptyState

class MirrorTabFragment : Fragment() {

    private lateinit var homeViewModel : HomeViewModel
    private lateinit var mirrorLoadedScreen : View
    private lateinit var mirrorFrameName : TextView

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = this.requireActivity()
        // The view model is scoped to the activity, so this fragment shares one state machine and
        // navigation selection with the rest of the screen.
        this.homeViewModel = ViewModelProvider(activity).get<HomeViewModel>(HomeViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_mirror_tab, container, false)

        view.findViewById<Button>(R.id.begin_mirroring_button).setOnClickListener {
            this.beginMirroring()
        }

        // Consume all touches so they don't reach the views underneath
        view.findViewById<View>(R.id.touch_eater).setOnTouchListener { _, _ -> true }

        // The web view and full-screen container are looked up through the activity, while the tab
        // container comes from this fragment's own layout.
        val mirrorWebView = activity.findViewById<WebView>(R.id.mirror_web_view)
        val tabWebViewContainer = view.findViewById<FrameLayout>(R.id.mirror_tab_webview_container)
        val fullscreenWebViewContainer = activity.findViewById<FrameLayout>(R.id.fullscreen_mirror_webview_container)

        val emptyState = view.findViewById<EmptyState>(R.id.mirror_waiting_screen).also {
            it.setContent(R.drawable.ic_select_frame, R.string.select_frame_desc, R.string.select_frame_caption_title, R.string.select_frame_caption_body)
        }

        this.mirrorLoadedScreen = view.findViewById(R.id.mirror_ready_screen)
        this.mirrorFrameName = view.findViewById(R.id.mirror_frame_name)

        this.homeViewModel.mirrorMachine.mirrorUpdate.observe(viewLifecycleOwner) {

            // A null update, or a null or empty name, falls back to the generic frame-selected
            // text.
            if (it?.nodeName != null && it.nodeName.length > 0)
                mirrorFrameName.text = it.nodeName
            else
                mirrorFrameName.text = this.requireContext().getString(R.string.frame_selected)
        }

        CombinedLiveData<MirrorState, Int, Pair<MirrorState?, Boolean>>(
            this.homeViewModel.mirrorMachine.mirrorState,
            this.homeViewModel.selectedBottomNavMenuItemId,
            { m, s -> Pair(m, s != null && s == R.id.navigation_mirror) }
        ).observe(viewLifecycleOwner) {
            val state = it.first

            // State changes that arrive while another tab is selected are ignored.
            if (!it.second)
                return@observe

            if (state == null)
                return@observe
            else if (state == MirrorState.UrlLoaded) {
                emptyState.visibility = View.GONE
                mirrorLoadedScreen.visibility = View.VISIBLE
            } else if (state == MirrorState.Deselected) {
                mirrorLoadedScreen.visibility = View.GONE
                emptyState.visibility = View.VISIBLE
            }

            MirrorFullScreenTransition.mirrorTabFragmentStateTransition(
                this.homeViewModel,
                state,
                mirrorWebView,
                tabWebViewContainer,
                fullscreenWebViewContainer
            )
        }

        return view
    }

    private fun beginMirroring(){
        // The state machine ignores this unless a URL is loaded or still loading.
        this.homeViewModel.mirrorMachine.transitionToMirror()
    }
}
