/*
 * Shows the notification settings for one channel and reports the user's choices upward through
 * callback lambdas. The composables hold no state of their own. AccountSettingsNotificationsScreen
 * sets the top bar. The content layer then picks what to draw from the UiState, and each policy is
 * sent to a row type that matches its subtype. Policies appear in the order given by the channel's
 * own policy list and are looked up by id in the model's map. Rows are disabled while the channel
 * is off or while a change to that policy is still pending.
 */
package com.norbenix.figma.compose.accountsettings.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.accountsettings.SelectableSettingsListItem
import com.norbenix.figma.compose.accountsettings.SettingsListHeader
import com.norbenix.figma.compose.accountsettings.ToggleSettingsListItem
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData.TopAppBarWithBackNavigationData
import com.norbenix.figma.compose.model.UiState
import com.norbenix.figma.settings.notification.models.converter.toNotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.FigmaNotificationChannel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.FigmaNotificationPolicy
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingsUiError
import com.norbenix.figma.settings.notification.models.network.MultiOptionPolicyData
import com.norbenix.figma.settings.notification.models.network.NotificationSettingData
import com.norbenix.figma.settings.notification.models.network.PolicyOptionData
import com.norbenix.figma.settings.notification.models.network.SingleOptionPolicyData

/**
 * Entry point. It publishes the top bar data as a side effect, then passes every callback except
 * onBackPressed down to the content.
 */
@Composable
internal fun AccountSettingsNotificationsScreen(
    uiState: UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
    onSelectOptionMultiPolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.MultiOptionPolicyModel,
        PolicyOptionData
    ) -> Unit,
    onSelectOptionSinglePolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.SingleOptionPolicyModel,
        Boolean,
    ) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The bar title comes from a string resource, and its back arrow calls onBackPressed.
    TopAppBarUpdateSideEffect(
        data = TopAppBarWithBackNavigationData(
            title = stringResource(R.string.notification_settings_text),
            onBackClicked = onBackPressed,
        )
    )
    // Vertical scaffold paddings are applied without the bottom one, so the scrolling list can
    // reach the bottom edge.
    AccountSettingsNotificationsScreenContent(
        uiState = uiState,
        onToggleChannel = onToggleChannel,
        onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
        onSelectOptionSinglePolicy = onSelectOptionSinglePolicy,
        modifier = Modifier.scaffoldContentVerticalPaddings(includeBottomPadding = false),
    )
}

/**
 * Always draws a full-size box in the theme background, even when there is nothing to show inside
 * it.
 */
@Composable
private fun AccountSettingsNotificationsScreenContent(
    uiState: UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
    onSelectOptionMultiPolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.MultiOptionPolicyModel,
        PolicyOptionData
    ) -> Unit,
    onSelectOptionSinglePolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.SingleOptionPolicyModel,
        Boolean,
    ) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(FigmaTheme.colors.bg),
        contentAlignment = Alignment.TopStart,
    ) {
        // Failure, Loading and UnInitialized draw nothing over the background. A Success whose
        // channelPolicy is null or whose policies map is empty also draws nothing.
        when (uiState) {
            is UiState.Failure -> {}
            UiState.Loading -> {}
            is UiState.Success -> if (uiState.payload.channelPolicy != null && uiState.payload.policies.isNotEmpty()) {
                // By this point channelPolicy is non-null and at least one policy exists. Rows can
                // still be missing if the policy ids do not match.
                NotificationSettingContent(
                    model = uiState.payload,
                    onToggleChannel = onToggleChannel,
                    onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
                    onSelectOptionSinglePolicy = onSelectOptionSinglePolicy,
                )
            }

            UiState.UnInitialized -> {
            }
        }
    }
}

/**
 * Lays out the optional channel toggle first, then one block per policy that can be found.
 */
@Composable
private fun NotificationSettingContent(
    modifier: Modifier = Modifier,
    model: NotificationSettingsSingleChannelModel,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
    onSelectOptionMultiPolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.MultiOptionPolicyModel,
        PolicyOptionData
    ) -> Unit,
    onSelectOptionSinglePolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.SingleOptionPolicyModel,
        Boolean,
    ) -> Unit,
) {
    // The column scrolls vertically. rememberScrollState keeps the scroll position across
    // recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copying the property into a local val lets the compiler smart-cast it to non-null inside
        // the check below.
        val channel = model.channelPolicy
        if (channel != null) {
            NotificationChannelRow(channel, onToggleChannel)
        }
        // Order follows the channel's policy list, not the map. For example, if the channel lists
        // [A, B] and the map holds only B, just B is drawn. A policy in the map but not in the
        // list is never drawn.
        channel?.channel?.policies?.forEach { figmaPolicy ->
            model.policies[figmaPolicy.id]?.let {
                NotificationPolicy(
                    channel = channel,
                    policy = it,
                    onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
                    onSelectOptionSinglePolicy = onSelectOptionSinglePolicy,
                )
            }
        }
    }
}

/**
 * Wraps each policy in 16dp of vertical padding, then picks the multi-option or single-option
 * layout from the policy's runtime type.
 */
@Composable
private fun NotificationPolicy(
    modifier: Modifier = Modifier,
    channel: ChannelPolicyModel,
    policy: NotificationPolicyModel,
    onSelectOptionMultiPolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.MultiOptionPolicyModel,
        PolicyOptionData
    ) -> Unit,
    onSelectOptionSinglePolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.SingleOptionPolicyModel,
        Boolean,
    ) -> Unit,
) {
    Box(
        modifier = modifier
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        when (policy) {
            is NotificationPolicyModel.MultiOptionPolicyModel -> MultiOptionNotificationPolicy(
                channelPolicy = channel,
                policy = policy,
                onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
            )

            is NotificationPolicyModel.SingleOptionPolicyModel -> SingleOptionNotificationPolicy(
                channelPolicy = channel,
                policy = policy,
                onTogglePolicy = onSelectOptionSinglePolicy
            )
        }
    }
}

/**
 * Draws a section header and then one selectable row per potential option, in list order.
 */
@Composable
private fun MultiOptionNotificationPolicy(
    channelPolicy: ChannelPolicyModel,
    policy: NotificationPolicyModel.MultiOptionPolicyModel,
    onSelectOptionMultiPolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.MultiOptionPolicyModel,
        PolicyOptionData
    ) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsListHeader(policy.titleText)
        // A row counts as selected when its id equals selectedOptionId. Every row is disabled
        // while optimisticState is non-null or while the channel is switched off.
        policy.potentialOptions.forEachIndexed { index, option ->
            SelectableSettingsListItem(
                text = option.displayText,
                isSelected = option.id == policy.selectedOptionId,
                isEnabled = policy.optimisticState == null && channelPolicy.isEnabled
            ) {
                // Tapping the option that is already selected does nothing, so only a real change
                // reaches the callback.
                if (policy.selectedOptionId != option.id)
                    onSelectOptionMultiPolicy(
                        channelPolicy,
                        policy,
                        option
                    )
            }
            // Dividers go only between rows. With three options, indexes 0 and 1 get one and index
            // 2 (lastIndex) does not, so the list never ends on a divider.
            if (index != policy.potentialOptions.lastIndex) {
                UIDivider(
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * Draws a single-option policy as one toggle row titled with the policy's text. It is enabled only
 * when the policy is not optimistic and the channel is enabled, which mirrors the multi-option
 * rule.
 */
@Composable
private fun SingleOptionNotificationPolicy(
    channelPolicy: ChannelPolicyModel,
    policy: NotificationPolicyModel.SingleOptionPolicyModel,
    onTogglePolicy: (
        ChannelPolicyModel,
        NotificationPolicyModel.SingleOptionPolicyModel,
        Boolean
    ) -> Unit,
) {
    ToggleSettingsListItem(
        text = policy.titleText,
        isSelected = policy.isEnabled,
        isEnabled = !policy.isOptimistic && channelPolicy.isEnabled,
    ) {
        // it is the new checked value from the toggle. It is passed on together with the channel
        // and policy, so the caller knows which policy to update.
        onTogglePolicy(channelPolicy, policy, it)
    }
}

/**
 * Draws the master toggle for the channel. Its isEnabled is not set here, so a pending policy
 * change does not lock this row.
 */
@Composable
private fun NotificationChannelRow(
    channelPolicy: ChannelPolicyModel,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
) {
    // Only the PUSH channel gets a toggle row. For any other channel this draws nothing, yet its
    // policies below are still shown.
    if (channelPolicy.channel == FigmaNotificationChannel.PUSH) {
        ToggleSettingsListItem(
            text = stringResource(R.string.push_notifcation_channel_title),
            isSelected = channelPolicy.isEnabled,
        ) {
            // Forwards the requested on or off state. The callback decides what happens next;
            // isSelected changes only when a new model arrives.
            onToggleChannel(channelPolicy, it)
        }
    }
}

/**
 * Builds a sample PUSH channel model from network-shaped data and draws it with no-op callbacks,
 * outside the scaffold and the top bar.
 */
@Composable
private fun PreviewNotificationSettingContent(
    modifier: Modifier = Modifier,
) {
    // Both sample maps use the FILE_COMMENTS id as their key, one for a multi-option policy and
    // one for a single-option policy. The conversion decides which of them ends up in the model.
    // The long option label checks how text wraps.
    val model = NotificationSettingData(
        FigmaNotificationChannel.PUSH.id,
        true,
        mapOf(
            Pair(
                FigmaNotificationPolicy.FILE_COMMENTS.id,
                MultiOptionPolicyData(
                    "FileComments",
                    "all",
                    "File Comments",
                    listOf(
                        PolicyOptionData("all", "All Notifications that I want to receive that I could receive"),
                        PolicyOptionData("some", "Some Notifications")
                    )
                )
            )
        ),
        mapOf(
            Pair(
                FigmaNotificationPolicy.FILE_COMMENTS.id,
                SingleOptionPolicyData("FileComments", true, "This test is very much enabled", "Test Option")
            )
        )
    ).toNotificationSettingsSingleChannelModel()
    // The theme follows the system dark mode setting, so the sample shows both color schemes.
    FigmaTheme(isSystemInDarkTheme()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(FigmaTheme.colors.bg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Calls the content composable directly, which skips the Success and non-empty checks
            // that the screen applies.
            NotificationSettingContent(
                model = model!!,
                onToggleChannel = { _, _ -> },
                onSelectOptionMultiPolicy = { _, _, _ -> },
                onSelectOptionSinglePolicy = { _, _, _ -> },
            )
        }
    }
}
