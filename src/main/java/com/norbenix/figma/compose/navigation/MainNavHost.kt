/*
 * Builds the app's animated navigation graph, which opens on the splash route and registers four
 * destinations through safeArgsComposable. Onboarding's login and sign-up buttons either start the
 * auth flow through the view model or, on MIUI with API 28 and higher, first route to a Xiaomi
 * screen. That route carries an action argument, "login" or "signup". The Xiaomi screen reads this
 * argument to pick the flow and then pops back. Home receives the caller's deep-link intent and
 * its handled callback unchanged.
 */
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
import com.norbenix.figma.compose.splash.SplashScreen
import com.norbenix.figma.util.XiaomiUtil
import com.google.accompanist.navigation.animation.AnimatedNavHost

@Composable
fun MainNavHost(
    navController: NavHostController,
    deepLinkIntent: Intent?,
    onIntentHandled: () -> Unit
) {
    // The start destination is looked up by the route's name, so the Splash route name must match
    // the one registered by safeArgsComposable below.
    AnimatedNavHost(
        navController,
        startDestination = NavDestinations.Splash.route.name
    ) {

        /* SPLASH */
        safeArgsComposable(destination = NavDestinations.Splash) {
            SplashScreen()
        }

        /* ONBOARDING */
        safeArgsComposable(destination = NavDestinations.Onboarding) {
            // The AndroidViewModelFactory is built from the application instance and creates an
            // OnboardingViewModel scoped to this back stack entry, so one instance lasts while
            // Onboarding stays on the stack.
            val onboardingViewModel: OnboardingViewModel =
                viewModel(
                    factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                        FigmaApplication.instance
                    )
                )
            OnboardingScreen(
                onboardingUIState = onboardingViewModel.onboardingUIState,
                onLoginClicked = {
                    if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                        // The action string is the only way the Xiaomi screen learns which flow to
                        // start, and it must match the "signup" comparison made there.
                        navController.navigateToOnboardingXiaomi(
                            action = "login"
                        )
                    } else {
                        onboardingViewModel.launchLoginFlow()
                    }
                },
                onSignUpClicked = {
                    if (XiaomiUtil.isMiuiWithApi28AndHigher()) {
                        navController.navigateToOnboardingXiaomi(
                            action = "signup"
                        )
                    } else {
                        onboardingViewModel.launchSignUpFlow()
                    }
                },
                onSnackbarDismissed = onboardingViewModel::onSnackbarDismissed
            )
        }

        /* ONBOARDING XIAOMI */
        safeArgsComposable(destination = NavDestinations.OnboardingXiaomi) { backStackEntry ->
            val context = LocalContext.current

            // Both !! operators require the action argument to be present, so a navigation to this
            // route without it throws here.
            val action: String = backStackEntry.arguments!!.getString(
                NavDestinationArgs.onboardingXiaomiArgs.action.name
            )!!

            // The primary click opens the Xiaomi permission settings and stays on this screen. The
            // secondary click starts the sign-up flow when action is "signup" and the login flow
            // otherwise, then pops back to Onboarding.
            OnboardingXiaomiScreen(
                onPrimaryClick = {
                    XiaomiUtil.goToXiaomiPermissions(context)
                },
                onSecondaryClick = {
                    AuthRepository.startLoginFlow(action == "signup")
                    navController.popBackStack()
                },
                onBackPress = {
                    navController.popBackStack()
                }
            )
        }

        /* HOME */
        safeArgsComposable(destination = NavDestinations.Home) {
            // This view model uses the default factory and is scoped to the Home back stack entry.
            val homeViewModel: HomeViewModel = viewModel()
            HomeScreen(
                homeUIState = homeViewModel.uiState,
                intent = deepLinkIntent,
                onIntentHandled = onIntentHandled,
                onTabSelected = homeViewModel::onTabSelected
            )
        }
    }
}
