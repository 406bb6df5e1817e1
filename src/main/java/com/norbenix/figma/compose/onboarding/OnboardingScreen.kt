/*
 * Shows the onboarding screen: a swipeable three-slide explainer with a page indicator, then
 * log-in and sign-up buttons. Everything shown comes from OnboardingUIState, and user actions go
 * back out through the three callbacks, so the composable holds no state of its own beyond the
 * pager position. A snackbar message in the state is shown through the snackbar host from
 * LocalSnackbarConfig. How that snackbar closes is reported back through onSnackbarDismissed or
 * the message's own action.
 */
package com.norbenix.figma.compose.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.ButtonType
import com.norbenix.figma.compose.designsystem.ui.UIButton
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarData
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

/**
 * The effect is keyed on the message, so a new message value restarts it and cancels a display
 * that is still waiting on the old one.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
@Suppress("LongMethod")
fun OnboardingScreen(
    onboardingUIState: OnboardingUIState,
    onLoginClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    onSnackbarDismissed: () -> Unit
) {
    val config = LocalSnackbarConfig.current
    val onboardingSnackbarMessage: UISnackbarData? = onboardingUIState.onboardingSnackbarMessage
    // Replace any visible snackbar with the new message and react to how it was closed
    LaunchedEffect(onboardingSnackbarMessage) {
        // A null message ends the effect without touching any snackbar that is already on screen.
        val msg = onboardingSnackbarMessage ?: return@LaunchedEffect
        // Closes whatever snackbar is already showing so that the new message takes its place.
        config.hostState.currentSnackbarData?.dismiss()
        val result = config.showSnackbar(
            message = msg.message,
            actionLabel = msg.actionLabel,
            duration = msg.duration
        )
        // Only one of the two outcomes is reported. A dismissal calls onSnackbarDismissed, while
        // tapping the action calls msg.onAction and skips onSnackbarDismissed.
        when (result) {
            SnackbarResult.Dismissed -> onSnackbarDismissed()
            SnackbarResult.ActionPerformed -> msg.onAction()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same pager state drives both HorizontalPager and HorizontalPagerIndicator, so the
        // indicator tracks the page the user has swiped to.
        val pagerState = rememberPagerState()
        // Each pair is an image resource and its caption resource, and list order is page order.
        // For example, page 1 shows onboarding_explainer_image_2 with
        // onboarding_explainer_caption_2.
        val slides = listOf(
            R.drawable.onboarding_explainer_image_1 to R.string.onboarding_explainer_caption_1,
            R.drawable.onboarding_explainer_image_2 to R.string.onboarding_explainer_caption_2,
            R.drawable.onboarding_explainer_image_3 to R.string.onboarding_explainer_caption_3
        )
        // The count comes from slides.size, so adding a pair adds a page. Page indexes run from 0
        // to size minus 1, which keeps slides[page] in range.
        HorizontalPager(
            count = slides.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState
        ) { page: Int ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = slides[page].first),
                    contentDescription = "",
                    modifier = Modifier.size(300.dp)
                )
                Spacer(Modifier.height(40.dp))
                Text(
                    text = stringResource(id = slides[page].second),
                    modifier = Modifier.padding(horizontal = 48.dp),
                    color = FigmaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = FigmaTheme.typography.marketingBody.paragraph
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(16.dp),
            activeColor = FigmaTheme.colors.icon
        )
        Spacer(Modifier.height(48.dp))
        // Both buttons read the same buttonsEnabled flag, so they are enabled or disabled
        // together.
        UIButton(
            modifier = Modifier.padding(horizontal = 48.dp),
            onClick = onLoginClicked,
            enabled = onboardingUIState.buttonsEnabled,
            text = stringResource(R.string.log_in),
            buttonType = ButtonType.Primary
        )
        Spacer(Modifier.height(12.dp))
        UIButton(
            modifier = Modifier.padding(horizontal = 48.dp),
            onClick = onSignUpClicked,
            enabled = onboardingUIState.buttonsEnabled,
            text = stringResource(R.string.sign_up),
            buttonType = ButtonType.Text
        )
    }
}
