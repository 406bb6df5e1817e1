/*
 * Hosts the mirror tab: it attaches a WebView to the connector held by MirrorViewerScope, shows a
 * crash dialog and a bottom-sheet menu, and reacts to the home screen's mirror state machine. In
 * onCreateView, coroutines collect the connector's tracking session id and WebView events, while a
 * combined LiveData pairs the mirror state with the selected bottom-nav item to load URLs, stop
 * loading, toggle full screen and the keep-screen-on flag, and hand each state to
 * MirrorFullScreenTransition. Menu choices go back to the web app interface (restart) or the state
 * machine (exit). Open, close and crash analytics events carry the mirror file key and the latest
 * session id.
 */
package com.norbenix.figma.tabs.mirror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.BottomSheetMenuAction
import com.norbenix.figma.compose.viewer.WebViewCrashAlertDialog
import com.norbenix.figma.home.HomeViewModel
import com.norbenix.figma.util.CombinedLiveData
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.viewer.BottomSheetViewerSurface
import com.norbenix.figma.viewer.FullScreenHelper
import com.norbenix.figma.viewer.TwoFingerInstructionDialog
import com.norbenix.figma.viewer.ViewerBottomSheetMenu
import com.norbenix.figma.viewer.ViewerBottomSheetMenuViewModel
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.norbenix.figma.webviewconnector.interfaces.webapplication.PlayableViewerWebAppInterface
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalMaterialApi
class MirrorFragment : Fragment() {
    /**
     * Looked up from the MirrorViewerScope singleton on every call rather than cached in the
     * fragment.
     */
    private fun getMirrorConnector(): MirrorConnectorImpl {
        return MirrorViewerScope.getInstance().webViewConnector
    }

    /**
     * Returns the same connector object, seen through the PlayableViewerWebAppInterface type that
     * MirrorConnectorImpl is assignable to.
     */
    private fun getMirrorWebAppInterface(): PlayableViewerWebAppInterface {
        return getMirrorConnector()
    }

    lateinit var homeViewModel: HomeViewModel
    private lateinit var viewerMenuViewModel: ViewerBottomSheetMenuViewModel

    /**
     * Holds the latest value collected from the connector's trackingSessionId flow and stays empty
     * until the first emission arrives; the close and crash analytics events read it.
     */
    private var trackingSessionId: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before any connector lookup in this method, passing the fragment's lifecycle to the
        // scope.
        MirrorViewerScope.init(lifecycle)
        // Activity-scoped, so the mirror state machine and the selected nav item are shared with
        // the rest of the activity.
        homeViewModel = requireActivity().run {
            ViewModelProvider(this)[HomeViewModel::class.java]
        }
        val rootView = inflater.inflate(R.layout.fragment_mirror, container, false)
        val mirrorWebView: WebView = rootView.findViewById(R.id.mirror_web_view)
        val crashDialogContainer: ComposeView = rootView.findViewById(R.id.crash_dialog_container)

        // Binds the inflated WebView to the connector; the second argument is passed as null.
        getMirrorConnector().setup(mirrorWebView, null)
        // Uses the fragment's lifecycleScope, not the view lifecycle, so collection lasts until
        // the fragment itself is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            getMirrorWebAppInterface().trackingSessionId.collect {
                this@MirrorFragment.trackingSessionId = it
            }
        }

        //Crash state and Dialog
        val crashDialogState = mutableStateOf(false)
        // Only WebViewEvent states matter: PageFinished tells the state machine the URI has
        // loaded, and a lost render process logs the crash and then shows the dialog; every other
        // state is ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            getMirrorConnector().webViewState.collect {
                when (it) {
                    is WebViewConnectorState.WebViewEvent -> {
                        when (it.event) {
                            // Loading State for initial loading of mirror file
                            is WebViewController.WebViewState.PageFinished -> {
                                homeViewModel.mirrorMachine.mirrorUriLoaded()
                            }
                            is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException -> {
                                onMirrorCrashed()
                                crashDialogState.value = true
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
        // The composition reads crashDialogState.value, so setting it to true above recomposes the
        // dialog as visible.
        crashDialogContainer.setContent {
            WebViewCrashAlertDialog(crashDialogState.value)
        }

        // Custom menu/toolbar
        rootView.findViewById<ComposeView>(R.id.menu).setContent {
            // This content composes only after onCreateView returns and the view is attached, by
            // which point viewerMenuViewModel, assigned further down, has been initialized.
            FigmaTheme {
                TwoFingerInstructionDialog(
                    viewerMenuViewModel.viewerBottomSheetMenuUIConfig
                )
                ViewerBottomSheetMenu(
                    viewModel = viewerMenuViewModel
                )
            }
        }

        val isMirrorFull = homeViewModel.mirrorMachine.mirrorState
        val isMirrorSelected = homeViewModel.selectedBottomNavMenuItemId
        // Emits a pair of the mirror state and whether the mirror tab is the selected nav item;
        // for example FullOpenRequested with navigation_mirror selected becomes
        // Pair(FullOpenRequested, true).
        CombinedLiveData(isMirrorFull,
            isMirrorSelected,
            combine = { full, isMirrorSelected -> Pair(full, isMirrorSelected == R.id.navigation_mirror) }).observe(
            viewLifecycleOwner
        ) {
            val (full, isMirrorSelected) = it
            // When another tab is selected, loading stops and the state is neither processed nor
            // passed to the transition.
            when (!isMirrorSelected) {
                true -> {
                    // Mirror tab is not selected
                    getMirrorConnector().stopLoading()
                }
                else -> {
                    // A null state skips both the branch handling and the transition call.
                    if (full == null) return@observe
                    when (full) {
                        is MirrorState.FullOpenRequested -> {
                            // A null URL skips loading, but the full-screen setup below still
                            // runs.
                            full.url?.let {
                                getMirrorConnector().load(it)
                            }
                            with(viewerMenuViewModel.viewerBottomSheetMenuUIConfig) {
                                // Passes true along with a callback that hides the status and
                                // navigation bars.
                                goFullScreen(true) {
                                    FullScreenHelper.hideSystemStatusAndNav(requireActivity())
                                }
                                // Installs the UI config's touch listener on the connector; a
                                // two-finger long press triggers haptic feedback on the root view.
                                getMirrorConnector().setOnTouchListener(getTouchListener(
                                    onTwoFingerLongPress = {
                                        with(HapticsUtil) {
                                            rootView.performHapticFeedbackWithAction()
                                        }
                                    }))
                            }
                        }
                        is MirrorState.UrlLoadRequested -> {
                            getMirrorConnector().load(full.url)
                        }
                        // Logs the open event with source "mirror" and sets the keep-screen-on
                        // flag, which FullCloseRequested clears.
                        MirrorState.FullOpenCompleted -> {
                            Analytics.with(context).track(
                                Event.MirrorOpened,
                                Property.file_key to homeViewModel.getMirrorFileKey(),
                                Property.source to "mirror"
                            )
                            // Keep the screen on while the mirror is in the foreground
                            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        MirrorState.Deselected -> {
                            // User has navigated to another tab
                            getMirrorConnector().stopLoading()
                        }
                        MirrorState.FullCloseRequested -> {
                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        else -> {}
                    }
                    // Runs for every non-null state while the tab is selected, including states
                    // that fall into the else branch, after the state-specific work above.
                    MirrorFullScreenTransition.mirrorFragmentStateTransition(
                        requireActivity(),
                        homeViewModel,
                        rootView,
                        this::onMirrorClosed,
                        full
                    )
                }
            }
        }

        // Scoped to this fragment, unlike homeViewModel, which is scoped to the activity.
        viewerMenuViewModel = ViewModelProvider(this).get(ViewerBottomSheetMenuViewModel::class.java)
        // Configures the menu for the MIRROR surface, with the connector as its web app interface
        // and false as the last flag.
        viewerMenuViewModel.setupForSurface(
            requireContext(),
            getMirrorWebAppInterface(),
            BottomSheetViewerSurface.MIRROR,
            false
        )

        // The menu title is a fixed string resource, not the name of the mirrored file.
        viewerMenuViewModel.fileName.value = mirrorWebView.resources.getString(R.string.title_activity_mirror_viewer)

        // Restart asks the web app to restart and sets the toast text through dismissReasonRes;
        // exit marks exitActionSelected before asking the state machine to leave the mirror. Other
        // action ids are ignored.
        viewerMenuViewModel.selectedAction.observe(this.viewLifecycleOwner) { selectedMenuAction ->
            when (selectedMenuAction.action) {
                R.id.restart_action -> {
                    getMirrorWebAppInterface().restart()
                    viewerMenuViewModel.dismissReasonRes.value = R.string.mirror_restarted_toast_message
                }
                R.id.exit_action -> {
                    viewerMenuViewModel.exitActionSelected.value = true
                    homeViewModel.mirrorMachine.transitionOutOfMirror()
                }
            }
        }

        // distinctUntilChanged rebuilds the two-entry option list only when the restartable value
        // actually changes; the restart entry carries that value, and the exit entry relies on the
        // constructor's default.
        viewerMenuViewModel.isRestartable.distinctUntilChanged()
            .observe(this.viewLifecycleOwner) { restartable ->
                viewerMenuViewModel.optionList.value =
                    listOf(
                        BottomSheetMenuAction(
                            R.id.restart_action,
                            R.drawable.ic_restart,
                            getString(R.string.restart),
                            restartable
                        ),
                        BottomSheetMenuAction(
                            R.id.exit_action,
                            R.drawable.ic_close_deprecated,
                            getString(
                                R.string.exit_mirror
                            )
                        )
                    )
            }

        return rootView
    }

    /**
     * Passed as the close callback to the transition helper; reads activity, which can be null,
     * rather than requireActivity.
     */
    private fun onMirrorClosed() {
        Analytics.with(activity).track(
            Event.MirrorClosed, Property.file_key to homeViewModel.getMirrorFileKey(),
            Property.tracking_session_id to trackingSessionId
        )
    }

    /**
     * Called from the render-process-gone branch before the crash dialog is shown; requireActivity
     * throws IllegalStateException if the fragment is not attached.
     */
    fun onMirrorCrashed() {
        Analytics.with(requireActivity()).track(
                Event.MirrorViewerTerminated,
                Property.file_key to homeViewModel.getMirrorFileKey(),
                Property.tracking_session_id to trackingSessionId
        )
    }
}
