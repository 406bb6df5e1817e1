package com.norbenix.figma.viewer

import android.net.Uri
import com.norbenix.figma.experimentation.ExperimentConfig

/**
 * Returns this same Uri when the comment feature is off; otherwise a rebuilt copy with comment
 * flags.
 */
fun Uri.modifyViewerIntentForComments(): Uri {
  return if (ExperimentConfig.isCommentFeatureEnabled()) {
    val uri = buildUpon()
    uri.appendCommentFlagQuery().build()
  } else {
    this
  }
}

/*
 * Adds the viewer and comments query flags when the comment feature is enabled.
 */
fun Uri.Builder.appendCommentFlagQuery(): Uri.Builder =
  if (ExperimentConfig.isCommentFeatureEnabled()) {
    this.appendQueryParameter("viewer", "1").appendQueryParameter("comments-enabled", "1")
  } else {
    this
  }
