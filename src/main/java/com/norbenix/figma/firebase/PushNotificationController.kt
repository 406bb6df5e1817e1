package com.norbenix.figma.firebase

import android.util.Log
import com.norbenix.figma.firebase.token.TokenExtractor
import com.norbenix.figma.network.api.FigmaApiController
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushNotificationController(
    val scope: CoroutineScope
) {

    // Single thread that serializes every write of the stored token
    private val dispatcher = Executors
        .newSingleThreadExecutor()
        .asCoroutineDispatcher()

    /**
     * Written only on the single-thread dispatcher.
     */
    private var firebaseToken: String? = null

    fun acquireTokenAndRegister() {
        scope.launch(Dispatchers.IO) {
            // Any exception from the fetch becomes null, so a failed fetch is treated as a missing
            // token.
            val token = runCatching { TokenExtractor.retrieveTokenFromFirebase() }.getOrNull()

            // The store runs before the null check, but a failed fetch keeps any earlier
            // token.
            withContext(dispatcher) {
                if (token != null) firebaseToken = token
            }

            if (token == null) {
                Log.d(CoroutineScope::class.java.simpleName, "token was null, could not register")
                return@launch
            }

            val result = FigmaApiController.registerFirebaseToken(token)
            Log.d(CoroutineScope::class.java.simpleName, "token registration status: ${result.status}")
        }
    }

    fun storeTokenAndRegister(token: String) {
        scope.launch(Dispatchers.IO) {
            withContext(dispatcher) {
                firebaseToken = token
            }

            // Unlike acquireTokenAndRegister, the registration result is not logged here.
            FigmaApiController.registerFirebaseToken(token)
        }
    }

    /** Unregisters the stored token while the session it was registered with still stands. */
    suspend fun unregisterToken() {
        val token = withContext(dispatcher) { firebaseToken } ?: return
        FigmaApiController.unregisterFirebaseToken(token)
    }
}
