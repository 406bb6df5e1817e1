package com.norbenix.figma.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsHelper {
    /**
     * Opens [url] in a Custom Tab of the user's browser.
     *
     * @return false if no browser can open it.
     */
    fun launchCustomTab(context: Context, url: String): Boolean {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // The context may be the application, which can only start activities in a new task.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            customTabsIntent.launchUrl(context, Uri.parse(url))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
