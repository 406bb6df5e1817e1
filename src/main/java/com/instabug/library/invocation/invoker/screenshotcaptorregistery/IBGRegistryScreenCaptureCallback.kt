/*
 * Reacts to Android's screen-capture notification by asking the invocation manager's request
 * listener to start an invocation, passing null. The work runs on BackgroundExecutor; a null
 * manager does nothing.
 */
package com.instabug.library.invocation.invoker.screenshotcaptorregistery

import android.app.Activity
import androidx.collection.d_2
import invocation.InvocationManager
import invocationmanager.InvocationManagerImpl
import invocationmanager.InvocationRequestListener
import threading.BackgroundExecutor

class IBGRegistryScreenCaptureCallback(
    private val invocationManager: InvocationManager?
) : Activity.ScreenCaptureCallback {

    override fun onScreenCaptured() {
        // The listener lookup and the invocation request run on BackgroundExecutor, not on the
        // thread that delivered the callback.
        BackgroundExecutor.execute {
            handleScreenCaptured(this)
        }
    }

    companion object {
        private fun handleScreenCaptured(ibgRegistryScreenCaptureCallback: IBGRegistryScreenCaptureCallback) {
            val invocationManager = ibgRegistryScreenCaptureCallback.invocationManager
            if (invocationManager != null) {
                val invocationRequestListener =
                    (invocationManager as InvocationManagerImpl).invocationRequestListener
                // The listener is reached through get(), so either a null holder or an empty get()
                // leads to the log branch.
                if (invocationRequestListener != null && invocationRequestListener.get() != null) {
                    (invocationRequestListener.get() as InvocationRequestListener)
                        .onInvocationRequested(null)
                } else {
                    d_2.z("IBG-Core", "invocationRequestListenerImp == null ")
                }
            }
        }
    }
}
