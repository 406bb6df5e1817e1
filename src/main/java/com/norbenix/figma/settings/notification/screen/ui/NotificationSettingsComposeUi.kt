/*
 * Draws a notification settings screen for a single channel with Jetpack Compose, driven by a view
 * model. The route reads the view model's UI state and hands it to the screen together with three
 * callbacks that forward user actions back to the view model. The screen draws content only for a
 * successful state whose payload has a channel policy and at least one policy. The content shows
 * the channel toggle first. It then shows each policy the channel lists, looked up by id, as
 * either a list of choices or a single switch. Controls are disabled while the channel is off or
 * while a change for that policy is still pending.
 */
package com.norbenix.figma.settings.notification.screen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.model.UiState
import com.norbenix.figma.settings.notification.models.converter.toNotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.FigmaNotificationChannel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.FigmaNotificationPolicy
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.SingleOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingsUiError
import com.norbenix.figma.settings.notification.models.network.MultiOptionPolicyData
import com.norbenix.figma.settings.notification.models.network.NotificationSettingData
import com.norbenix.figma.settings.notification.models.network.PolicyOptionData
import com.norbenix.figma.settings.notification.models.network.SingleOptionPolicyData
import com.norbenix.figma.settings.notification.screen.viewmodel.NotificationSettingViewModel

@ExperimentalMaterialApi
@Composable
fun NotificationSettingsRoute(viewModel: NotificationSettingViewModel) {
  // The state is read here and passed down as a plain value. None of the composables below hold
  // settings state, so every user action goes back through the view model methods in these
  // lambdas.
  val state = viewModel.uiState.value
  NotificationSettingsScreen(
      state = state,
      onToggleChannel = { channelPolicy, checked ->
        viewModel.setChannelPolicy(channelPolicy, checked)
      },
      onSelectOptionMultiPolicy = { channelPolicy, notificationPolicy, policyOption ->
        viewModel.selectMultiOptionPolicy(channelPolicy, notificationPolicy, policyOption)
      },
      onSelectOptionSinglePolicy = { channelPolicy, notificationPolicy, checked ->
        viewModel.enableSingleOptionPolicy(channelPolicy, notificationPolicy, checked)
      },
  )
}

@ExperimentalMaterialApi
@Composable
private fun NotificationSettingsScreen(
    state: UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
    onSelectOptionMultiPolicy:
        (ChannelPolicyModel, MultiOptionPolicyModel, PolicyOptionData) -> Unit,
    onSelectOptionSinglePolicy: (ChannelPolicyModel, SingleOptionPolicyModel, Boolean) -> Unit,
) {
  Box(modifier = Modifier.fillMaxSize().background(FigmaTheme.colors.bg)) {
    // Uninitialized, failure and loading states draw nothing, leaving only the background box
    // visible.
    when (state) {
      UiState.UnInitialized -> {}
      is UiState.Failure -> {}
      UiState.Loading -> {}
      is UiState.Success -> {
        val uiData = state.payload
        // A successful payload can still show a blank screen: content appears only when there is a
        // channel policy and the policies collection is not empty.
        if (uiData.channelPolicy != null && uiData.policies.isNotEmpty()) {
          NotificationSettingContent(
              model = uiData,
              onToggleChannel = onToggleChannel,
              onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
              onSelectOptionSinglePolicy = onSelectOptionSinglePolicy,
          )
        }
      }
    }
  }
}

@ExperimentalMaterialApi
@Composable
private fun NotificationSettingContent(
    modifier: Modifier = Modifier,
    model: NotificationSettingsSingleChannelModel,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
    onSelectOptionMultiPolicy:
        (ChannelPolicyModel, MultiOptionPolicyModel, PolicyOptionData) -> Unit,
    onSelectOptionSinglePolicy: (ChannelPolicyModel, SingleOptionPolicyModel, Boolean) -> Unit,
) {
  val scrollState = rememberScrollState()

  // The column scrolls vertically, so a channel with many policies or long option lists stays
  // reachable on small screens.
  Column(modifier = modifier.verticalScroll(scrollState)) {
    // The channel toggle row is drawn above all policies.
    if (model.channelPolicy != null) {
      NotificationChannelRow(model.channelPolicy, onToggleChannel)
    }
    // Policies are drawn in the order the channel's own policy list gives, not in the order of the
    // model's policies. A policy id with no entry in the model is skipped. For example, if the
    // channel lists FILE_COMMENTS then TEST_OPTION but only TEST_OPTION has data, just that one
    // row appears.
    val channelPolicy = model.channelPolicy
    channelPolicy?.channel?.policies?.forEach { figmaPolicy ->
      val policy = model.policies[figmaPolicy.id]
      if (policy != null && channelPolicy != null) {
        NotificationPolicy(
            model = channelPolicy,
            policy = policy,
            onSelectOptionMultiPolicy = onSelectOptionMultiPolicy,
            onSelectOptionSinglePolicy = onSelectOptionSinglePolicy,
        )
      }
    }
  }
}

@ExperimentalMaterialApi
@Composable
private fun NotificationPolicy(
    modifier: Modifier = Modifier,
    model: ChannelPolicyModel,
    policy: NotificationPolicyModel,
    onSelectOptionMultiPolicy:
        (ChannelPolicyModel, MultiOptionPolicyModel, PolicyOptionData) -> Unit,
    onSelectOptionSinglePolicy: (ChannelPolicyModel, SingleOptionPolicyModel, Boolean) -> Unit,
) {
  // Each policy gets 16dp of vertical padding and is drawn as one of two layouts, chosen by its
  // model type.
  Box(modifier = modifier.padding(vertical = 16.dp)) {
    when (policy) {
      is MultiOptionPolicyModel ->
          MultiOptionNotificationPolicy(model, policy, onSelectOptionMultiPolicy)
      is SingleOptionPolicyModel ->
          SingleOptionNotificationPolicy(model, policy, onSelectOptionSinglePolicy)
    }
  }
}

/**
 * Policy titles and options use the disabled text colour whenever the channel is off, so the whole
 * list greys out together.
 */
@Composable
private fun ChannelPolicyModel.getTextColor() =
    if (isEnabled) {
      FigmaTheme.colors.text
    } else {
      FigmaTheme.colors.textDisabled
    }

/**
 * Same rule as the text colour, applied to the check mark tint.
 */
@Composable
private fun ChannelPolicyModel.getIconColor() =
    if (isEnabled) {
      FigmaTheme.colors.icon
    } else {
      FigmaTheme.colors.iconDisabled
    }

@ExperimentalMaterialApi
@Composable
private fun MultiOptionNotificationPolicy(
    model: ChannelPolicyModel,
    policy: MultiOptionPolicyModel,
    onSelectOptionMultiPolicy:
        (ChannelPolicyModel, MultiOptionPolicyModel, PolicyOptionData) -> Unit,
) {
  // A bold title row comes first, followed by one clickable row per potential option.
  Column {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
          text = policy.titleText,
          modifier = Modifier,
          color = model.getTextColor(),
          fontWeight = FontWeight.Bold,
          style = FigmaTheme.typography.h3.title,
      )
    }
    policy.potentialOptions.forEachIndexed { index, data ->
      Row(
          modifier =
              Modifier.clickable(
                      interactionSource = remember { MutableInteractionSource() },
                      indication = ripple(),
                      enabled = policy.optimisticState == null && model.isEnabled,
                      onClick = {
                        if (policy.selectedOptionId != data.id) {
                          onSelectOptionMultiPolicy(model, policy, data)
                        }
                      },
                  )
                  .padding(16.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
            text = data.displayText,
            modifier = Modifier.padding(end = 16.dp).weight(1f),
            color = model.getTextColor(),
            fontWeight =
                if (data.id == policy.selectedOptionId) {
                  FontWeight.Bold
                } else {
                  FigmaTheme.typography.h3.title.fontWeight
                },
            textAlign = TextAlign.Start,
            style = FigmaTheme.typography.h3.title,
        )
        // The selected row shows a 16dp check mark with 8dp side padding. The other rows use a
        // spacer of the same size, so option text has the same width and wrapping in every row.
        if (data.id == policy.selectedOptionId) {
          Icon(
              painter = painterResource(R.drawable.ic_check),
              contentDescription = null,
              modifier = Modifier.padding(horizontal = 8.dp).height(16.dp).width(16.dp),
              tint = model.getIconColor(),
          )
        } else {
          Spacer(modifier = Modifier.padding(horizontal = 8.dp).size(16.dp))
        }
      }
      // Dividers go only between options, never after the last one. Two options give one divider;
      // a single option gives none.
      if (index != policy.potentialOptions.lastIndex) {
        UIDivider(Modifier.padding(horizontal = 16.dp))
      }
    }
  }
}

@ExperimentalMaterialApi
@Composable
private fun SingleOptionNotificationPolicy(
    model: ChannelPolicyModel,
    policy: SingleOptionPolicyModel,
    onTogglePolicy: (ChannelPolicyModel, SingleOptionPolicyModel, Boolean) -> Unit,
) {
  Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      Text(
          text = policy.titleText,
          color = model.getTextColor(),
          textAlign = TextAlign.Start,
          style = FigmaTheme.typography.h3.title,
      )
    }
    // The switch shows the policy's current value and passes the new checked value on. It is
    // disabled while a change to this policy is pending or while the channel is off.
    Switch(
        checked = policy.isEnabled,
        onCheckedChange = { isChecked -> onTogglePolicy(model, policy, isChecked) },
        enabled = !policy.isOptimistic && model.isEnabled,
    )
  }
}

@ExperimentalMaterialApi
@Composable
private fun NotificationChannelRow(
    model: ChannelPolicyModel,
    onToggleChannel: (ChannelPolicyModel, Boolean) -> Unit,
) {
  val channel: FigmaNotificationChannel = model.channel
  // Only the PUSH channel gets a toggle row. For any other channel no channel row is drawn, but
  // its policies are still listed below.
  when (channel) {
    FigmaNotificationChannel.PUSH -> {
      Row(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
            text = stringResource(R.string.push_notifcation_channel_title),
            modifier = Modifier.weight(1f),
            color = model.getTextColor(),
            textAlign = TextAlign.Start,
            style = FigmaTheme.typography.h3.title,
        )
        // Unlike the policy controls, this switch has no enabled condition, so the channel can be
        // switched back on after being turned off.
        Switch(
            checked = model.isEnabled,
            onCheckedChange = { isChecked -> onToggleChannel(model, isChecked) },
        )
      }
    }
    else -> {}
  }
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun NotificationSettingContentPreview(modifier: Modifier = Modifier) {
  // Sample data has a PUSH channel that is on, with one multi-option policy and one single-option
  // policy. The long first option text shows how a row wraps beside the check mark.
  val data =
      NotificationSettingData(
          channel = FigmaNotificationChannel.PUSH.id,
          channelOn = true,
          multiOptionPolicies =
              mapOf(
                  FigmaNotificationPolicy.FILE_COMMENTS.id to
                      MultiOptionPolicyData(
                          policyId = "FileComments",
                          selectedOptionId = "all",
                          titleText = "File Comments",
                          potentialOptions =
                              listOf(
                                  PolicyOptionData(
                                      id = "all",
                                      displayText = "All Notifications that I want to receive that I could receive",
                                  ),
                                  PolicyOptionData(
                                      id = "some",
                                      displayText = "Some Notifications",
                                  ),
                              ),
                      )
              ),
          singleOptionPolicies =
              mapOf(
                  FigmaNotificationPolicy.TEST_OPTION.id to
                      SingleOptionPolicyData(
                          policyId = "TestSingleOption",
                          isEnabled = true,
                          optionText = "This test is very much enabled",
                          titleText = "Test Option",
                      )
              ),
      )
  // The converter returns a nullable model, which is asserted non-null below when it is passed to
  // the content.
  val model = data.toNotificationSettingsSingleChannelModel()
  // The preview follows the system dark mode setting so both colour schemes can be checked.
  FigmaTheme(isSystemInDarkTheme()) {
    Column(modifier = modifier.fillMaxSize().background(FigmaTheme.colors.bg)) {
      // The callbacks do nothing, so tapping in the preview never changes the drawn state.
      NotificationSettingContent(
          model = model!!,
          onToggleChannel = { _, _ -> },
          onSelectOptionMultiPolicy = { _, _, _ -> },
          onSelectOptionSinglePolicy = { _, _, _ -> },
      )
    }
  }
}
