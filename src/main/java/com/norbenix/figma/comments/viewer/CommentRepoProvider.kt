/*
 * Returns the current user scope's comment repository each time it is invoked, as a function
 * value.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.comments.repo.CommentRepo

object CommentRepoProvider : () -> CommentRepo {

  override fun invoke(): CommentRepo {
    return UserScope.getInstance().commentRepo
  }
}
