package com.norbenix.figma.comments.carousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbenix.figma.comments.models.CommentUser

/** Shows a user mention search result row for [CommentUser]. */
internal val userMentionResultRow: @Composable RowScope.(CommentUser) -> Unit = { user ->
    UserMentionSearchResultRow(user)
}
