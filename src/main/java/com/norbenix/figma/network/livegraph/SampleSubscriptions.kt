package com.norbenix.figma.network.livegraph

import android.util.Log
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.network.models.RecentFiles

/**
 * Subscription to the recently viewed files. It takes no input, and the parsed
 * [RecentFiles] payload is passed on unchanged.
 */
val RecentFilesSubscription: LiveGraphSubscriptionImpl<Unit, RecentFiles, RecentFiles> =
    LiveGraphSubscriptionFactory.createNoInputSubscription(
        { subRecentlyViewedFiles() },
        { unsubRecentlyViewedFiles() },
    )

/**
 * An example of how [LiveGraphSubscriptionFactory.createNoInputSubscription] may be used for
 * creating a no-identifier subscription.
 */
suspend fun subscribeToNoIdentfierSubscription() {
    // collect suspends until the calling coroutine is cancelled, logging each update.
    UserScope.getInstance().liveGraphConnector2
        .subscribe(RecentFilesSubscription).collect {
            Log.d("SampleSubscriptions", "Received RecentFiles update: $it")
        }
}

/**
 * An example of how to unsubscribe from a subscription created with
 * [LiveGraphSubscriptionFactory.createNoInputSubscription].
 */
fun unSubscribeToNoIdentfierSubscription() {
    // Uses the same RecentFilesSubscription instance that was passed to subscribe.
    UserScope.getInstance().liveGraphConnector2.unsubscribe(RecentFilesSubscription)
}
