package com.norbenix.figma.compose.navigation.deeplink

import android.content.Intent
import android.net.Uri

/** Converts external deeplinks into internal deeplinks. */
object DeepLinkConverter {

    /**
     * Convert an external deep link uri to an internal deep link.
     * @param intent Intent with external deep link which should open specific feature screen.
     * @return Generated internal deeplink, or the original intent if it has no data.
     */
    fun convert(intent: Intent): Intent =
        when (intent.data) {
            // An intent with no data has nothing to rewrite, so it passes through untouched.
            null -> intent
            else -> convertInternal(externalizeIntent(intent))
        }

    private fun convertInternal(externalIntent: Intent): Intent =
        InternalDeepLinkBuilderRegistry.builders.firstNotNullOfOrNull {
            // The first builder whose prefix matches wins, so the registry order decides the
            // screen when several prefixes fit.
            it.tryBuildIntentFrom(externalIntent)
        } ?: createDefaultNavScreenIntent(externalIntent)

    /**
     * Rewrites figma:// deeplinks into the external web URL form.
     * Intents whose data already starts with the external prefix are returned unchanged.
     */
    private fun externalizeIntent(intent: Intent): Intent = when {
        intent.dataString?.startsWith(EXTERNAL_INTENT_DATA_PREFIX) == true -> intent

        else -> Intent(intent).apply {
            // String.replace swaps every occurrence of the prefix in the data string, not only the
            // leading one.
            data = Uri.parse(dataString?.replace(INTERNAL_INTENT_DATA_PREFIX, EXTERNAL_INTENT_DATA_PREFIX))
        }
    }

    /**
     * Rewrites the external web URL prefix to the figma_internal scheme and opens it in a new task.
     * @param intent Intent with external deeplink.
     * @return Intent with the figma_internal deeplink, or the original intent if it already uses that scheme.
     */
    private fun createDefaultNavScreenIntent(intent: Intent): Intent = when {
        intent.dataString?.startsWith("figma_internal://") == true -> intent
        else -> Intent(intent).apply {
            // Set the same new-task flag as the builder path, so both results launch the same way.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(
                dataString?.replace(EXTERNAL_INTENT_DATA_PREFIX, "figma_internal://"),
            )
        }
    }
}
