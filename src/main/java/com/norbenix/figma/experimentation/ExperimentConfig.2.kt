package com.norbenix.figma.experimentation

import com.norbenix.figma.accounts.UserDataStore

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
    BuildGatingUtil.isBelowCurrentVersion(version, inclusive)
}

/**
 * @param version the version of the app to test against
 * @param inclusive whether to consider the version itself as "passing"
 */
fun versionLessThan(version: BuildGatingUtil.Version, inclusive: Boolean = false) = {
    BuildGatingUtil.isAboveCurrentVersion(version, inclusive)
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
