package com.norbenix.figma.compose.navigation.deeplink

import com.norbenix.figma.network.FIGMA_BASE_URL

internal const val INTERNAL_INTENT_DATA_PREFIX = "figma://"
/**
 * Both prefixes are matched and swapped as plain text, so they must match exactly.
 */
internal val EXTERNAL_INTENT_DATA_PREFIX = "${FIGMA_BASE_URL}/"
