package com.norbenix.figma.compose.mirror.network

import com.norbenix.figma.model.MirrorUpdate
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionFactory
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionImpl
import com.norbenix.figma.network.models.LastFrameSelectionData

/**
 * `MirrorUpdateSubscription` provides the LiveGraph subscription for Mirror updates.
 */
val MirrorUpdateSubscription: LiveGraphSubscriptionImpl<Unit, LastFrameSelectionData, MirrorUpdate?> =
    LiveGraphSubscriptionFactory.createSubscription<Unit, LastFrameSelectionData, MirrorUpdate?>(
        subscribeCall = { subLastFrameSelection() },
        unsubscribeCall = { unsubLastFrameSelection() },
        responseToOutput = { frameSelectionData -> frameSelectionData.toMirrorUpdate() },
    )
