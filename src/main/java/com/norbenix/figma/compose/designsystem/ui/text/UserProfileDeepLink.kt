package com.norbenix.figma.compose.designsystem.ui.text

import com.norbenix.figma.network.FIGMA_BASE_URL

/**
 * Link to the profile of the user with [userId], under the current base URL. A mention chosen
 * from the dropdown is inserted as a hyperlink to it.
 */
fun createUserProfileDeepLink(userId: String): String = "$FIGMA_BASE_URL/user/$userId"
