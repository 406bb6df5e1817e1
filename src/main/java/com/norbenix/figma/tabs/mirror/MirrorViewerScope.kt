package com.norbenix.figma.tabs.mirror

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Holds the mirror viewer's connector for as long as the lifecycle it was set up with. When that
 * lifecycle is destroyed the connector is destroyed and the scope is no longer set up.
 */
class MirrorViewerScope private constructor(lifecycle: Lifecycle) {
    val webViewConnector = MirrorConnectorImpl()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                webViewConnector.destroy()
                if (instance === this) instance = null
            }
        })
    }

    companion object {
        private var instance: MirrorViewerScope? = null

        val isSetUp: Boolean
            get() = instance != null

        /**
         * Starts a new scope bound to [lifecycle], replacing any earlier one.
         */
        fun init(lifecycle: Lifecycle) {
            instance = MirrorViewerScope(lifecycle)
        }

        /**
         * Throws IllegalStateException when [init] has not run, or its lifecycle has ended.
         */
        fun getInstance(): MirrorViewerScope =
            checkNotNull(instance) { "MirrorViewerScope used before init" }
    }
}
