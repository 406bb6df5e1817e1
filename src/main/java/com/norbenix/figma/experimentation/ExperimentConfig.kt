package com.norbenix.figma.experimentation

import com.norbenix.figma.experimentation.BuildGatingUtil.ReleaseChannel
import com.norbenix.figma.experimentation.BuildGatingUtil.Version

object ExperimentConfig {
  /**
   * Experiment for enabling localization features.
   */
  val isLocalizationEnabled =
    BuildGatingUtil.run {
      featureFlag(versionGreaterThan(Version(21, 11), true))
    }

  /**
   * Experiment for enabling comment features.
   */
  val isCommentFeatureEnabled =
    BuildGatingUtil.run {
      featureFlag(versionGreaterThan(Version(22), true))
    }

  /**
   * Experiment for enabling branching features.
   */
  val isBranchingEnabled =
    BuildGatingUtil.run {
      featureFlag(
          or(
            versionGreaterThan(Version(22, 5, 0), true),
          )
        )
    }

  /**
   * Experimenting with IP security debug test.
   */
  val isIpSecurityDebugTestEnabled =
    BuildGatingUtil.run {
      featureFlag(computeAtStartup = constant(false), userIsInternal(), buildIs(ReleaseChannel.DEBUG))
    }

  /**
   * Experiment for enabling comment rich text features.
   */
  val isRichTextCommentEnabled =
    BuildGatingUtil.run {
      featureFlag(versionGreaterThan(Version(22, 8, 0), true))
    }

  /**
   * Experiment for comment debugging feature.
   */
  val isCommentDebuggingEnabled =
    BuildGatingUtil.run {
      featureFlag(
        userIsInternal(),
        buildIs(ReleaseChannel.DEBUG),
        passesExperiment(computeAtStartup = true, isCommentFeatureEnabled),
      )
    }

  /**
   * Experiment for enabling push notification features.
   */
  val isPushNotificationEnabled =
    BuildGatingUtil.run {
      featureFlag(
        versionGreaterThan(Version(22, 3, 0), true),
        passesExperiment(computeAtStartup = true, isCommentFeatureEnabled),
      )
    }

  /**
   * Experiment for enabling live graph.
   */
  val isDeclarativeLiveGraphEnabled =
    BuildGatingUtil.run {
      featureFlag(
        or(
          buildIs(ReleaseChannel.DEBUG),
          buildIs(ReleaseChannel.INTERNAL),
          buildIs(ReleaseChannel.BETA),
        )
      )
    }

  /**
   * Experiment for enabling ServerDrivenUI.
   */
  val isServerDrivenUIEnabled =
    BuildGatingUtil.run {
      featureFlag(
        userIsInternal(),
        buildIs(ReleaseChannel.DEBUG),
        constant(false),
      )
    }

  /**
   * Experiment for enabling notification thumbnails.
   */
  val isNotificationThumbnailEnabled =
    BuildGatingUtil.run {
      featureFlag(computeAtStartup = constant(false))
    }

  val isDeveloperSettingsEnabled =
    BuildGatingUtil.run {
      featureFlag(
        computeAtStartup =
          featureFlag(
            or(
              buildIs(ReleaseChannel.DEBUG),
              buildIs(ReleaseChannel.INTERNAL),
            )
          ),
        userIsInternal(),
      )
    }
}
