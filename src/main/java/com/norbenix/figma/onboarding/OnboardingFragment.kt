/*
 * Shows the onboarding screen: a three-page explainer carousel with tab indicators, plus login and
 * signup buttons that start the auth flows through OnboardingViewModel. On MIUI devices with API
 * 28 or higher, a button tap first opens a Compose XiaomiScreen overlay. The chosen flow is
 * recorded in viewModel.xiaomiState so the overlay's primary button can continue it. The fragment
 * observes viewModel.onboardingState to enable or disable the buttons, show toasts or a snackbar,
 * or finish the activity once login has launched. Every toast assigned to toastShown is shown only
 * after the previous one is dismissed.
 */
package com.norbenix.figma.onboarding

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.norbenix.figma.R
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.databinding.FragmentOnboardingBinding
import com.norbenix.figma.databinding.OnboardingPagerItemBinding
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.settings.FigmaRemoteServerUtil
import com.norbenix.figma.util.XiaomiUtil
import com.norbenix.figma.widget.FigSnackbar
import com.norbenix.figma.widget.FigToast
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.segment.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment for the onboarding screen.
 *
 * Here we offer login or signup.
 */
class OnboardingFragment : Fragment() {
    /**
     * Assigned in onCreateView. The back-press callback registered in onCreate reads it through
     * onBackPress, and so do logIn and signUp, so it must be set before any of them run.
     */
    private lateinit var viewModel: OnboardingViewModel
    /**
     * Holds the most recent toast so the next state change can dismiss it before showing another;
     * it stays null until the first toast.
     */
    private var toastShown: FigToast? = null
    /**
     * Compose state handed to XiaomiScreen as its visibility. Setting it to true shows the
     * overlay, and onBackPress sets it back to false.
     */
    private var xiaomiVisibility = mutableStateOf(false)

    companion object {
        // Delay in milliseconds before the redirecting toast. If authentication is still running
        // 1500 ms after it starts, the toast appears.
        const val TOAST_DELAY = 1500L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press hides the Xiaomi screen and resets its state.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPress()
                }
            }
        )
    }

    /**
     * Builds the view tree, wires the pager, the Compose overlay and the buttons, then starts
     * observing onboarding state. The observer uses viewLifecycleOwner, so it stops when the view
     * is destroyed.
     */
    @ExperimentalAnimationApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same ViewModel and its state survive a configuration
        // change.
        viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)

        val binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        val root = binding.root

        val vp = binding.onboardingViewPager
        vp.adapter = OnboardingViewPagerAdapter()
        val tabLayout = binding.onboardingTabLayout
        // The configuration lambda gives tabs no text or icon; they only mirror the pager
        // position.
        TabLayoutMediator(tabLayout, vp) { _, _ -> }.attach()

        binding.compose.setContent {
            FigmaTheme {
                XiaomiScreen(
                    onSecondaryClick = {
                        context?.let { XiaomiUtil.goToXiaomiPermissions(it) }
                    },
                    onPrimaryClick = {
                        when (viewModel.xiaomiState.value) {
                            OnboardingViewModel.XiaomiState.SignUp -> signUp()
                            OnboardingViewModel.XiaomiState.LogIn -> logIn()
                            else -> {}
                        }
                    },
                    onBackPress = {
                        onBackPress()
                    },
                    visibility = xiaomiVisibility
                )
            }
        }

        binding.loginButton.setOnClickListener {
            // On MIUI with API 28 and higher, login is deferred. The intent is stored as LogIn and
            // the overlay is shown, and logIn runs later from the overlay's primary button.
            if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                viewModel.xiaomiState.value = OnboardingViewModel.XiaomiState.LogIn
                xiaomiVisibility.value = true
            } else {
                logIn()
            }
        }

        binding.signupButton.setOnClickListener {
            if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                viewModel.xiaomiState.value = OnboardingViewModel.XiaomiState.SignUp
                xiaomiVisibility.value = true
            } else {
                signUp()
            }
        }

        // Change the UI based on the onboarding state. While authenticating, the buttons are
        // disabled and, if still authenticating after a short delay, a redirecting toast is shown.
        viewModel.onboardingState.observe(viewLifecycleOwner) { state ->
            FigmaErrorReporter.addBreadcrumb("Onboarding state: $state ")
            when (state) {
                OnboardingViewModel.OnboardingState.Default -> {
                    binding.loginButton.isEnabled = true
                    binding.signupButton.isEnabled = true
                }
                OnboardingViewModel.OnboardingState.Authenticating -> {
                    binding.loginButton.isEnabled = false
                    binding.signupButton.isEnabled = false
                    // The state is checked again when the delay fires, because it may have
                    // changed. If authentication ends with Error after 800 ms, the check fails at
                    // 1500 ms and no redirecting toast appears.
                    root.postDelayed(
                        {
                            if (viewModel.onboardingState.value == OnboardingViewModel
                                    .OnboardingState.Authenticating
                            ) {
                                toastShown?.dismiss()
                                toastShown = FigToast.makeText(
                                    root.context,
                                    R.string.redirecting_toast_message,
                                    1
                                )
                                    .show()
                            }
                        },
                        TOAST_DELAY
                    )
                }
                OnboardingViewModel.OnboardingState.LoginLaunched -> {
                    // Closing the activity ends onboarding once the login flow is launched.
                    activity?.finish()
                }
                OnboardingViewModel.OnboardingState.Error -> {
                    binding.loginButton.isEnabled = true
                    binding.signupButton.isEnabled = true
                    toastShown?.dismiss()
                    // When running against a local dev server, a failed login offers an indefinite
                    // snackbar with a restart action instead of the generic error toast.
                    if (FigmaRemoteServerUtil.isLocalDevServer()) {
                        FigSnackbar.make(
                            root,
                            R.string.restart_on_local_login_failed,
                            Snackbar.LENGTH_INDEFINITE,
                            R.string.restart,
                            {
                                // The base-URL override is written to disk first, and only then is
                                // logout launched on the main dispatcher. The application context
                                // is used, so the write does not depend on this fragment's view.
                                // If the fragment is detached, nothing happens.
                                activity?.applicationContext?.let { applicationContext ->
                                    UserDiskPrefs.writeToDisk(
                                        UserDiskPrefs.UserPreference.AdminPreference.OverriddenBaseUrl,
                                        applicationContext,
                                        "https://staging.example"
                                    )
                                    // Point the app at the staging server, then log out.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        AuthRepository.logout()
                                    }
                                }
                            }).show()
                    } else {
                        toastShown = FigToast.makeText(
                            root.context,
                            R.string.general_error_message,
                            0
                        )
                            .show()
                    }
                }
                // As with Error, the buttons are re-enabled so the user can retry after seeing the
                // unsupported-browser message.
                OnboardingViewModel.OnboardingState.UnsupportedBrowser -> {
                    binding.loginButton.isEnabled = true
                    binding.signupButton.isEnabled = true
                    toastShown?.dismiss()
                    toastShown = FigToast.makeText(
                        root.context,
                        R.string.unsupported_web_browser,
                        1
                    )
                        .show()
                }
                else -> {}
            }
        }

        return root
    }

    /**
     * The SignIn analytics event is recorded before the ViewModel starts the login flow. signUp
     * follows the same order with SignUp.
     */
    private fun logIn() {
        val analytics = Analytics.with(context)
        analytics.track(Event.SignIn)
        viewModel.launchLoginFlow()
    }

    private fun signUp() {
        val analytics = Analytics.with(context)
        analytics.track(Event.SignUp)
        viewModel.launchSignUpFlow()
    }

    /**
     * Hides the overlay and resets the stored intent to Default, so a later tap on the overlay's
     * primary button cannot resume a stale flow.
     */
    private fun onBackPress() {
        xiaomiVisibility.value = false
        viewModel.xiaomiState.value = OnboardingViewModel.XiaomiState.Default
    }

    private class OnboardingViewPagerAdapter : RecyclerView.Adapter<ExplainerViewHolder>() {

        /**
         * Each pair is an image resource and its caption. The list order is the page order, and
         * its size of 3 sets the page count.
         */
        private val explainers = listOf(
            Pair(R.drawable.onboarding_explainer_image_1, R.string.onboarding_explainer_caption_1),
            Pair(R.drawable.onboarding_explainer_image_2, R.string.onboarding_explainer_caption_2),
            Pair(R.drawable.onboarding_explainer_image_3, R.string.onboarding_explainer_caption_3)
        )

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ExplainerViewHolder {
            val binding = OnboardingPagerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ExplainerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ExplainerViewHolder, position: Int) {
            val explainer = explainers[position]
            // A missing image resource is caught so the page still binds. The image view keeps
            // whatever it showed before, and the caption is set regardless.
            try {
                holder.explainerImage.setImageResource(explainer.first)
            } catch (e: Resources.NotFoundException) {
                // If the image can't be loaded it is skipped; the caption is still set.
            }
            holder.explainerText.setText(explainer.second)
        }

        override fun getItemCount(): Int {
            return explainers.size
        }
    }

    /**
     * Caches the two views from the item binding so binding a page does not look them up again.
     */
    private class ExplainerViewHolder(
        binding: OnboardingPagerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val explainerImage: ImageView = binding.onboardingExplainerImage
        val explainerText: TextView = binding.onboardingExplainerText
    }
}
