/*
 * One list item, made up of an ordered list of comment content children.
 */
package com.norbenix.figma.comments.models

data class CommentListItem(val children: List<CommentContent>)
