/*
 * Fetches the current Firebase Cloud Messaging registration token from a coroutine and returns it.
 */
package com.norbenix.figma.firebase.token

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

object TokenExtractor {
    suspend fun retrieveTokenFromFirebase(): String {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        val tokenTask = firebaseMessaging.token

        // await suspends until the task completes and returns its result, throwing if the task
        // failed or was cancelled.
        val token = tokenTask.await()

        if (!tokenTask.isSuccessful) {
            Log.d("TokenExtractor", "Failed to acquire token")
        }

        Log.d("TokenExtractor", "Firebase token received")

        return token
    }
}
