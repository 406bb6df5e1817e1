package com.norbenix.figma.experimentation

import com.norbenix.figma.experimentation.BuildGatingUtil.ReleaseChannel
import com.norbenix.figma.experimentation.BuildGatingUtil.Version
import com.norbenix.figma.accounts.UserDataStore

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
      featureFlag(constant(false), userIsInternal(), buildIs(ReleaseChannel.DEBUG))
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
        passesExperiment(passValue = true, isCommentFeatureEnabled),
      )
    }

  /**
   * Experiment for enabling push notification features.
   */
  val isPushNotificationEnabled =
    BuildGatingUtil.run {
      featureFlag(
        versionGreaterThan(Version(22, 3, 0), true),
        passesExperiment(passValue = true, isCommentFeatureEnabled),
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
      featureFlag(constant(false))
    }

  val isDeveloperSettingsEnabled =
    BuildGatingUtil.run {
      featureFlag(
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

/**
 * A single experiment function to make configuring experiments simple, readable, and standardized.
 * Tests any number of arbitrary conditions, and provides a value depending on the result.
 */
fun <T> createExperiment(passValue: T, failValue: T, vararg conditions: () -> Boolean) = {
    if (and(*conditions).invoke()) passValue else failValue
}

/**
 * With no conditions this flag is on, because and() of nothing passes.
 */
fun featureFlag(vararg conditions: () -> Boolean) = createExperiment(
    passValue = true,
    failValue = false,
    *conditions,
)

// -- User gating helpers

fun userIsInternal() = {
    UserDataStore.currentUser.value?.run {
        // No current user counts as not internal.
        with(UserGatingUtil) { isInternal() }
    } ?: false
}

// -- Build gating helpers

/**
 * @param version the version of the app to test against
 * @param inclusive whether to consider the version itself as "passing"
 */
fun versionGreaterThan(version: BuildGatingUtil.Version, inclusive: Boolean = false) = {
    with(BuildGatingUtil) { version.isBelowCurrentVersion(inclusive) }
}

/**
 * @param version the version of the app to test against
 * @param inclusive whether to consider the version itself as "passing"
 */
fun versionLessThan(version: BuildGatingUtil.Version, inclusive: Boolean = false) = {
    with(BuildGatingUtil) { version.isAboveCurrentVersion(inclusive) }
}

/**
 * The channel is compared each time the lambda runs, not when it is created.
 */
fun buildIs(releaseChannel: BuildGatingUtil.ReleaseChannel) = {
    BuildGatingUtil.releaseChannel == releaseChannel
}

// -- Logical operators

fun <T> passesExperiment(passValue: T, experiment: () -> T) = {
    experiment() == passValue
}

/**
 * Returns false for no conditions and stops at the first condition that passes.
 */
fun or(vararg conditions: () -> Boolean): () -> Boolean {
    val subConditions = conditions.toList()
    return { subConditions.any { it() } }
}

/**
 * Returns true for no conditions and stops at the first condition that fails, so later ones never
 * run.
 */
fun and(vararg conditions: () -> Boolean): () -> Boolean {
    val subConditions = conditions.toList()
    return { subConditions.all { it() } }
}

fun constant(constantValue: Boolean): () -> Boolean {
    return { constantValue }
}