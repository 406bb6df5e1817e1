package com.norbenix.figma.viewer.network

import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionFactory
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionImpl

/**
 * Keyed by a file key; one lambda calls subFile with false and the other calls unsubFile for the
 * same key.
 */
val FileByKeySubscription: LiveGraphSubscriptionImpl<String, FileMetadata, FileMetadata> =
    LiveGraphSubscriptionFactory.createSubscription(
        { fileKey -> subFile(fileKey, false) },
        { fileKey -> unsubFile(fileKey) }
)
