/*
 * Supplies the current user scope's comment repository, looked up again on each call.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.comments.repo.CommentRepo

internal object CommentRepoProvider : () -> CommentRepo {
  override fun invoke() = UserScope.getInstance().commentRepo
}
