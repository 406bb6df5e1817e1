package com.norbenix.figma.app_update

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.norbenix.figma.R

import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.accounts.UserDiskPrefs.UserPreference.SkippedRecommendedVersionPreference
import com.norbenix.figma.app_update.AppUpdateHelper.AppUpdateState.ForcedUpdate
import com.norbenix.figma.app_update.AppUpdateHelper.AppUpdateState.NoUpdateNeeded
import com.norbenix.figma.app_update.AppUpdateHelper.AppUpdateState.SoftUpdate
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.models.AppInfo
import kotlinx.coroutines.launch

/**
 * Provides a helper with any APIs necessary around checking for and starting app updates.
 */
object AppUpdateHelper {

    /**
     * Represents the type of update or lack of update.
     */
    sealed class AppUpdateState {

        // App version is up to date or no update data is available.
        object NoUpdateNeeded : AppUpdateState()

        // Update is required. User may not continue using the app at this version.
        object ForcedUpdate: AppUpdateState()

        // Update is recommended. User will NOT be blocked from continuing but will be shown an
        // update dialog.
        // versionCode: The version to suggest updating to
        class SoftUpdate(val versionCode: Int): AppUpdateState()
    }

    /**
     * Checks the current version (versionCode) and determines if an update is needed/suggested.
     */
    suspend fun checkUpdateFromAppInfo(context: Context): AppUpdateState {
        val dataController = FigmaApiController.getAppInfo()
        val mDataResult: AppInfo? = dataController.data
        // A failed request or missing data never blocks or prompts the user; it falls back to no
        // update.
        if (dataController.error || mDataResult == null) {
            return NoUpdateNeeded
        }

        // Note: 91 is the version code of this installed copy of the app.
        val recommendedVersionCode = mDataResult.recommendedAndroidVersion
        // Order matters: the forced check runs first, so a version below the minimum gets
        // ForcedUpdate even when a newer recommended version was skipped.
        return when {
            (91 < mDataResult.minimumAndroidVersion) -> {
                ForcedUpdate
            }
            (recommendedVersionCode != null &&
                (91 < recommendedVersionCode) &&
                UserDiskPrefs.readFromDisk(SkippedRecommendedVersionPreference, context) < recommendedVersionCode) -> {
                // Shown only when the recommended version is above the last skipped one; e.g.
                // skipped 95 and recommended 96 shows the dialog, recommended 95 does not.
                SoftUpdate(recommendedVersionCode)
            }
            else -> {
                // Default: no update necessary/suggested
                NoUpdateNeeded
            }
        }
    }

    /**
     * Checks for an update for a screen built from views: a forced update hides the screen's main
     * content and shows [ForceUpdateFragment] in the overlay; a soft update offers a dialog.
     */
    fun checkUpdate(activity: AppCompatActivity, mainContentId: Int, overlayId: Int) {
        activity.lifecycleScope.launch {
            when (val state = checkUpdateFromAppInfo(activity)) {
                ForcedUpdate -> {
                    activity.findViewById<android.view.View>(mainContentId).isVisible = false
                    activity.findViewById<android.view.View>(overlayId).isVisible = true
                    activity.supportFragmentManager.beginTransaction()
                        .replace(overlayId, ForceUpdateFragment())
                        .commitAllowingStateLoss()
                }
                is SoftUpdate -> AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                    .setMessage(R.string.soft_update_alert_message)
                    .setPositiveButton(R.string.update) { _, _ -> updateApp(activity) }
                    .setNegativeButton(R.string.soft_update_skip_alert_action) { _, _ ->
                        skipSoftUpdateVersion(activity, state.versionCode)
                    }
                    .show()
                NoUpdateNeeded -> {}
            }
        }
    }

    /**
     * Updates the device's application version by kicking off a "market" intent. For Play services
     * devices (most devices), this will take them to Google play.
     */
    fun updateApp(context: Context) {
        val updateMarketAppUrl = "http://play.google.com/store/apps/details?id=com.norbenix.mirror"
        val updateIntent = Intent()
        updateIntent.action = Intent.ACTION_VIEW
        updateIntent.data = Uri.parse(updateMarketAppUrl)
        // Needed when the given context is not an Activity, since such contexts cannot start an
        // activity in an existing task.
        updateIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(context, updateIntent, null)
    }

    /**
     * Skip (blacklist) this [versionCode] so that we don't show a soft update for it again.
     */
    fun skipSoftUpdateVersion(context: Context, versionCode: Int) {
        // Overwrites any earlier skipped version, so only the latest skip is kept.
        UserDiskPrefs.writeToDisk(
            SkippedRecommendedVersionPreference,
            context,
            versionCode)
    }
}
