/*
 * The two comment surfaces, the file surface and the prototype surface.
 */
package com.norbenix.figma.comments.models

sealed class CommentSurface {
  object FileSurface : CommentSurface()

  object PrototypeSurface : CommentSurface()
}
