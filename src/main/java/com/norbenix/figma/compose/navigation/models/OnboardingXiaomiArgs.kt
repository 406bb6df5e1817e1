/*
 * Wraps the OnboardingXiaomi screen's single action argument and passes it to
 * NavDestinationArgumentList.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class OnboardingXiaomiArgs(
    val action: NavDestinationArgument<String>
) : NavDestinationArgumentList(
    action
)
