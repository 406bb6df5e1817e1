/*
 * Maps each feed view code to a string resource, with UNSUPPORTED (-1, no string) as the fallback.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.R

enum class UserNotificationType(val view: Int, val stringTemplate: Int) {
    UNSUPPORTED(-1, 0),
    FILE_COMMENT(1, R.string.file_comment_type),
    FILE_COMMENT_REPLY(2, R.string.file_comment_reply_type),
    AT_MENTION(8, R.string.at_mention_type),
    FILE_COMMENT_REACTION(20, R.string.file_comment_reaction_type)
}
