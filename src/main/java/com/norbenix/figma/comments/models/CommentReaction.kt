/*
 * One emoji reaction on a comment, with its id and reacting user.
 */
package com.norbenix.figma.comments.models

data class CommentReaction(val id: String, val emoji: String, val user: CommentUser)
