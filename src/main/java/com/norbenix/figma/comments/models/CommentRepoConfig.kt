/*
 * Settings for a comment repository: a file key and a comment surface.
 */
package com.norbenix.figma.comments.models

data class CommentRepoConfig(val fileKey: String, val surface: CommentSurface)
