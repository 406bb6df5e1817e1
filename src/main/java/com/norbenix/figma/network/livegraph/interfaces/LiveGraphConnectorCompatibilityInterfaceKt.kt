package com.norbenix.figma.network.livegraph.interfaces

import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.network.livegraph.LiveGraphConnectorLegacy

/**
 * Evaluated once with this file's top-level state, so a later change to the experiment flag does
 * not change the returned instance.
 */
private val LiveGraphConnectorImpl: LiveGraphConnectorCompatibilityInterface = when {
    ExperimentConfig.isDeclarativeLiveGraphEnabled() -> LiveGraphConnector2CompatibilityWrapper
    else -> LiveGraphConnectorLegacy
}

/**
 * Returns the LiveGraph implementation chosen once, at initialization, by the declarative LiveGraph experiment.
 */
fun getLiveGraphConnectorImpl(): LiveGraphConnectorCompatibilityInterface = LiveGraphConnectorImpl
