/*
 * Searches the file's contacts for a mention phrase and publishes the leading matches to the view
 * model.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.network.api.FigmaApiController

internal class MentionIntentSearch(
    private val fileKey: String,
    private val mentionPhrase: String,
    private val viewModel: CommentViewerViewModel
) {
    suspend fun run() {

        val result =
            FigmaApiController.searchMobileContacts(
                fileKey = fileKey,
                query = mentionPhrase
            )

        // Only the first 10 matches are shown
        result.data?.take(MAX_MENTIONS_TO_DISPLAY)
            ?.also {
                // When the response carries no data, the previous matches stay as they are.
                viewModel._userMatchesForMentionIntent.value = it
            }
    }
}
