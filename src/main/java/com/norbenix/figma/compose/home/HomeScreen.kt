/*
 * Builds the home shell: a scaffold with a top app bar, an animated bottom bar of home tabs, and a
 * nav host that renders the current destination. HomeScreen observes the nav back stack, and each
 * destination change reports the tab to the caller, applies that destination's full-screen options
 * and may show an app review prompt. The same destination decides which tab is highlighted and
 * whether the bottom bar is hidden, and an open keyboard hides the bar too. A separate effect
 * keyed on the mirror-selected node shows an indefinite snackbar whose action opens the mirror
 * full-screen view. Composition locals hand the top bar state, web view helper, account settings
 * data and scaffold padding to the content below.
 */
package com.norbenix.figma.compose.home

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.accountsettings.LocalAccountSettingsEntryPointData
import com.norbenix.figma.compose.accountsettings.rememberAccountSettingsEntryPointData
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.scaffold.LocalScaffoldContentPadding
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarAdapter
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarDataState
import com.norbenix.figma.compose.designsystem.ui.topbar.LocalTopAppBarDataState
import com.norbenix.figma.compose.fullscreen.LocalFullScreenOptionsProcessor
import com.norbenix.figma.compose.navigation.FullScreenOptionsMapper
import com.norbenix.figma.compose.navigation.HomeNavHost
import com.norbenix.figma.compose.navigation.models.HomeTab
import com.norbenix.figma.compose.navigation.navigateToMirrorFullScreen
import com.norbenix.figma.compose.navigation.navigateToTab
import com.norbenix.figma.compose.util.keyboardVisibilityAsState
import com.norbenix.figma.compose.webview.LocalPrototypeWebViewProvider
import com.norbenix.figma.compose.webview.rememberPrototypeWebViewHelper
import com.norbenix.figma.model.MirrorUpdate
import com.google.accompanist.insets.ui.Scaffold
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.skydoves.landscapist.rememberDrawablePainter

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun HomeScreen(
    homeUIState: HomeUIState,
    intent: Intent?,
    onIntentHandled: () -> Unit,
    onTabSelected: (HomeTab?) -> Unit,
) {
    val context = LocalContext.current
    val fullScreenOptionsProcessor = LocalFullScreenOptionsProcessor.current

    // One controller is shared by the nav host that renders destinations, the bottom bar that
    // navigates between tabs, and the snackbar action that opens mirror, and its back stack drives
    // the destination effect below.
    val controller = rememberAnimatedNavController()
    val navBackStackEntry by controller.currentBackStackEntryAsState()

    val scaffoldState = rememberScaffoldState()
    val snackbarConfig = LocalSnackbarConfig.current
    // Remembered so one state object lives across recompositions; it is provided through
    // LocalTopAppBarDataState to the content, and the scaffold's top bar renders its
    // topAppBarData.
    val topAppBarState = remember { UITopAppBarDataState() }
    // Icon for the mirror snackbar, built from a drawable because showSnackbar takes a Painter.
    val mirrorIcon = rememberDrawablePainter(
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_mirror_unselected,
        ),
    )
    val mirrorSelectedNode = homeUIState.mirrorSelectedNode
    // Keyed on the node, so every change, including to null, cancels the running effect and starts
    // a new one that first dismisses any snackbar already showing.
    LaunchedEffect(key1 = mirrorSelectedNode) {
        maybeShowMirrorSnackbar(
            context = context,
            snackbarConfig = snackbarConfig,
            mirrorIcon = mirrorIcon,
            mirrorSelectedNode = mirrorSelectedNode,
            navigateToMirror = controller::navigateToMirrorFullScreen,
        )
    }

    val destination = navBackStackEntry?.destination
    // Runs once for each distinct destination rather than on every recomposition.
    LaunchedEffect(key1 = destination) {
        // There is no destination before the back stack has its first entry, so nothing is
        // reported or processed yet.
        if (destination == null) return@LaunchedEffect

        // The caller's callback takes a nullable tab, so this lookup's result is passed through
        // without a check.
        val newTab = HomeTab.fromNavDestination(destination)
        onTabSelected(newTab)
        // The same FullScreenOptionsMapper lookup also feeds shouldHideBottomBar, so the applied
        // options and the bar's visibility come from one source.
        fullScreenOptionsProcessor.process(FullScreenOptionsMapper[destination])

        // Without a logged-in user scope there is no controller and the review check is skipped.
        val appReviewController = UserScope.instanceIfLoggedIn?.appReviewController
        if (appReviewController != null) {
            // The && short-circuits, so shouldShowReviewPrompt is only asked on a home
            // destination.
            if (with(HomeTab) { destination.isHomeDestination() } &&
                appReviewController.shouldShowReviewPrompt(context)
            ) {
                appReviewController.showReviewPrompt(context)
            }
        }
    }

    val showBottomBar = !shouldHideBottomBar(destination)
    val isKeyboardVisible by keyboardVisibilityAsState()
    // The bar shows only when the destination allows it and the keyboard is closed; for example, a
    // tab destination with the keyboard open gives true && !true, so the bar is hidden.
    val isBottomBarVisible = showBottomBar && !isKeyboardVisible

    CompositionLocalProvider(
        LocalTopAppBarDataState provides topAppBarState,
        LocalPrototypeWebViewProvider provides rememberPrototypeWebViewHelper(context),
        LocalAccountSettingsEntryPointData provides rememberAccountSettingsEntryPointData(),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            topBar = {
                UITopAppBarAdapter(topAppBarState.topAppBarData)
            },
            bottomBar = {
                HomeBottomBar(
                    destination = destination,
                    isVisible = isBottomBarVisible,
                    showActivityFeedBadge = homeUIState.showActivityFeedBadge,
                    onTabSelected = { tab ->
                        onTabSelected(tab)
                        controller.navigateToTab(tab.navDestination)
                    },
                )
            },
            snackbarHost = {},
        ) { paddings ->
            CompositionLocalProvider(
                LocalScaffoldContentPadding provides paddings,
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(FigmaTheme.colors.bg),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The launching intent and its callback go to the nav host, which gets the
                    // same controller the bottom bar navigates with.
                    HomeNavHost(
                        navController = controller,
                        intent = intent,
                        onIntentHandled = onIntentHandled,
                    )
                }
            }
        }
    }
}

@ExperimentalAnimationApi
@Composable
private fun HomeBottomBar(
    destination: NavDestination?,
    isVisible: Boolean,
    showActivityFeedBadge: Boolean,
    onTabSelected: (HomeTab) -> Unit,
) {
    // The bar appears at once with no enter animation but fades out on a medium-stiffness spring
    // when hidden.
    AnimatedVisibility(
        visible = isVisible,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = spring(stiffness = Spring.StiffnessMedium)),
    ) {
        BottomNavigation(
            backgroundColor = FigmaTheme.colors.bg,
        ) {
            // Items are emitted in HomeTab declaration order, one per value.
            for (navItem in HomeTab.values()) {
                when (navItem) {
                    HomeTab.ActivityFeed -> {
                        // Remembered with the callback and tab as keys, so each item keeps the
                        // same onClick lambda until one of them changes.
                        val onClickHandler = remember(onTabSelected, navItem) {
                            { onTabSelected(navItem) }
                        }
                        HomeBottomBarNavItem(
                            rowScope = this,
                            destination = destination,
                            tab = navItem,
                            onClick = onClickHandler,
                            badgeContent = when {
                                // A bare Badge is a dot with no count; with the flag off, null is
                                // passed and the icon is drawn without a BadgedBox.
                                showActivityFeedBadge -> { { Badge() } }
                                else -> null
                            },
                        )
                    }
                    // These tabs never carry a badge.
                    HomeTab.Recents, HomeTab.Browse, HomeTab.Mirror -> {
                        val onClickHandler = remember(onTabSelected, navItem) {
                            { onTabSelected(navItem) }
                        }
                        HomeBottomBarNavItem(
                            rowScope = this,
                            destination = destination,
                            tab = navItem,
                            onClick = onClickHandler,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HomeBottomBarNavItem(
    rowScope: RowScope,
    destination: NavDestination?,
    tab: HomeTab,
    onClick: () -> Unit,
    badgeContent: @Composable (() -> Unit)? = null,
) {
    // Checks the destination and every parent graph in its hierarchy, so a screen nested in a
    // tab's graph still highlights that tab; a null destination gives null, and == true turns that
    // into false.
    val selected = destination?.hierarchy?.any { it.route == tab.navDestination.name } == true
    // BottomNavigationItem is an extension on RowScope, so the row's scope is passed in and
    // re-entered here.
    with(rowScope) {
        BottomNavigationItem(
            selected = selected,
            onClick = onClick,
            icon = {
                if (badgeContent != null) {
                    // The badge is drawn over the same icon used in the unbadged case.
                    BadgedBox(
                        badge = {
                            badgeContent()
                        },
                    ) {
                        BottomBarNavItemIcon(tab, selected)
                    }
                } else {
                    BottomBarNavItemIcon(tab, selected)
                }
            },
            label = {
                Text(
                    text = stringResource(tab.label),
                    color = if (selected) FigmaTheme.colors.textBrand else FigmaTheme.colors.text,
                    style = FigmaTheme.typography.label.title,
                )
            },
        )
    }
}

@Composable
fun BottomBarNavItemIcon(
    tab: HomeTab,
    selected: Boolean,
) {
    // Tint is Unspecified so the drawable keeps its own colors, and the icon has no content
    // description because the item's text label names the tab.
    Icon(
        painter = if (selected) {
            painterResource(id = tab.iconSelected)
        } else {
            painterResource(id = tab.iconUnselected)
        },
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}

// Dismisses any visible snackbar, then offers to open mirror for the selected node, if any.
private suspend fun maybeShowMirrorSnackbar(
    context: Context,
    snackbarConfig: UISnackbarConfig,
    mirrorIcon: Painter,
    mirrorSelectedNode: MirrorUpdate?,
    navigateToMirror: () -> Unit,
) {
    // Dismissal comes before the null check, so clearing the selected node also removes the
    // previous node's snackbar.
    snackbarConfig.hostState.currentSnackbarData?.dismiss()

    if (mirrorSelectedNode == null) return

    // Without a node name a fixed message is used; otherwise the name is formatted into the mirror
    // message.
    val message = if (mirrorSelectedNode.nodeName == null) {
        context.getString(R.string.frame_selected)
    } else {
        context.getString(R.string.mirror_detected_format, mirrorSelectedNode.nodeName)
    }
    val action = context.getString(R.string.mirror_toast_action)

    // showSnackbar suspends until the action is tapped or the snackbar is dismissed; with an
    // indefinite duration it stays until one of those happens or the effect is cancelled.
    when (
        snackbarConfig.showSnackbar(
            message = message,
            actionLabel = action,
            icon = mirrorIcon,
            duration = SnackbarDuration.Indefinite,
        )
    ) {
        SnackbarResult.ActionPerformed -> {
            navigateToMirror()
        }
        // Dismissal needs no follow-up.
        SnackbarResult.Dismissed -> Unit
    }
}

/**
 * The bar stays visible when there is no route, including when the destination itself is null;
 * otherwise the destination's full-screen options decide.
 */
private fun shouldHideBottomBar(
    destination: NavDestination?,
) = when (destination?.route) {
    null -> false
    else -> FullScreenOptionsMapper[destination].hideAppBottomNavBar
}
