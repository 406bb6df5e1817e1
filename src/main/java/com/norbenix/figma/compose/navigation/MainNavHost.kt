package com.norbenix.figma.compose.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.compose.home.HomeScreen
import com.norbenix.figma.compose.home.HomeViewModel
import com.norbenix.figma.compose.navigation.extensions.safeArgsComposable
import com.norbenix.figma.compose.navigation.models.NavDestinationArgs
import com.norbenix.figma.compose.navigation.models.NavDestinations
import com.norbenix.figma.compose.onboarding.OnboardingScreen
import com.norbenix.figma.compose.onboarding.OnboardingViewModel
import com.norbenix.figma.compose.onboarding.OnboardingXiaomiScreen
import com.norbenix.figma.util.XiaomiUtil
import com.google.accompanist.navigation.animation.AnimatedNavHost

@Composable
fun MainNavHost(
    navController: NavHostController,
    deepLinkIntent: Intent?,
    onIntentHandled: () -> Unit
) {
    AnimatedNavHost(
        navController,
        startDestination = NavDestinations.splash.route.name
    ) {

        /* SPLASH */
        safeArgsComposable(destination = NavDestinations.splash) {
            SplashScreen()
        }

        /* ONBOARDING */
        safeArgsComposable(destination = NavDestinations.onboarding) {
            // The factory is built from the application instance. The ViewModel is scoped to this
            // back stack entry, so it survives recomposition.
            val onboardingViewModel: OnboardingViewModel =
                viewModel(
                    factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                        FigmaApplication.getInstance()
                    )
                )
            OnboardingScreen(
                uiState = onboardingViewModel.onboardingUIState,
                onLogIn = {
                    if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                        // On MIUI with API 28 and higher, login goes through the Xiaomi screen
                        // first. The flow starts there only after the popup is allowed.
                        navigateToOnboardingXiaomi(
                            navHostController = navController,
                            action = "login"
                        )
                    } else {
                        onboardingViewModel.launchLoginFlow()
                    }
                },
                onSignUp = {
                    if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                        // This mirrors the login branch, but passes "signup" so AuthRepository
                        // receives true.
                        navigateToOnboardingXiaomi(
                            navHostController = navController,
                            action = "signup"
                        )
                    } else {
                        onboardingViewModel.launchSignUpFlow()
                    }
                },
                snackbarDismissed = onboardingViewModel::onSnackbarDismissed
            )
        }

        /* ONBOARDING XIAOMI */
        safeArgsComposable(destination = NavDestinations.onboardingXiaomi) { backStackEntry ->
            val context = LocalContext.current

            // Both !! throw if the action argument is missing. The shown callers only pass "login"
            // or "signup", and any value other than "signup" starts the login flow.
            val action: String = backStackEntry.arguments!!.getString(
                NavDestinationArgs.onboardingXiaomiArgs.action.name
            )!!

            // Allowing the popup starts the auth flow and then pops back to onboarding. Denying it
            // only pops, so no flow starts.
            OnboardingXiaomiScreen(
                goToPermissionsSettingsClicked = {
                    XiaomiUtil.goToXiaomiPermissions(context)
                },
                onMiuiPopupAllowed = {
                    AuthRepository.startLoginFlow(action == "signup")
                    navController.popBackStack()
                },
                onMiuiPopupDenied = {
                    navController.popBackStack()
                }
            )
        }

        /* HOME */
        safeArgsComposable(destination = NavDestinations.home) {
            val homeViewModel: HomeViewModel = viewModel()
            // Only the home destination receives the deep link intent. It reports handling through
            // onIntentHandled.
            HomeScreen(
                uiState = homeViewModel.uiState,
                deepLinkIntent = deepLinkIntent,
                onIntentHandled = onIntentHandled,
                onTabSelected = homeViewModel::onTabSelected
            )
        }
    }
}
