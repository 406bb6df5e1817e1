package com.norbenix.figma.inappreview

import android.content.Context
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.model.User
import com.norbenix.figma.util.findActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.segment.analytics.Analytics

private const val FILE_SHOWN_LIMIT = 4

/**
 * Controller for finding the right time to show App Review Prompts to a User and showing them.
 *
 * Note - Google Play rate limits review prompts such that they'll either show the prompt or don't show it at all.
 * We'll still attempt to launch the prompt whenever [showReviewPrompt] is called.
 *
 * Usage:
 * ```
 * val controller = AppReviewController(user)
 * if (controller.shouldShowReviewPrompt(context)) {
 *     controller.showReviewPrompt(context)
 * }
 * ```
 *
 * Each User has a different controller so we track a user's preferences independently
 */
class AppReviewController(user: User) {

    /**
     * Both preferences are keyed by this user, so each user's counter and flag stay separate.
     */
    private val reviewPromptShownUserPreference = UserDiskPrefs.UserPreference.ReviewPromptShownUserPreference(user)
    private val fileShownCounterUserPreference = UserDiskPrefs.UserPreference.FileShownCounterUserPreference(user)

    /**
     * Launch the native Android review prompt. This may be rate limited by Google Play services and not shown.
     * Also tracks that the prompt was attempted and records that we've shown the prompt for this user.
     *
     * @param context An Activity context.
     */
    fun showReviewPrompt(context: Context) {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // This runs asynchronously, so showReviewPrompt returns before anything is shown or
        // recorded.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Without an Activity the review flow cannot launch, so the error branch below
                // runs instead.
                val activity = context.findActivity()
                activity?.let {
                    val flow = manager.launchReviewFlow(it, reviewInfo)
                    flow.addOnCompleteListener {
                        // Even if an error occurs, or Google Play rate limits the prompt from showing,
                        // we'll still mark the prompt as attempted
                        Analytics.with(context).track(Event.ReviewPromptAttempted)
                        // The flag is written only after the review flow completes. A failed
                        // request or a missing Activity records nothing, so a later call can try
                        // again.
                        recordReviewPromptShown(context)
                    }
                } ?: run {
                    // Controller.showReviewPrompt() should be called from an Activity, or else we don't know
                    // if a review prompt will launch. Report an error if that isn't the case.
                    FigmaErrorReporter.reportError(
                        IllegalStateException(
                            "Could not find activity. AppReviewController.showReviewPrompt() must be " +
                                "called from within the Context of an Activity"
                        )
                    )
                }
            }
        }
    }

    private fun recordReviewPromptShown(context: Context) {
        UserDiskPrefs.writeToDisk(reviewPromptShownUserPreference, context, true)
    }

    fun shouldShowReviewPrompt(context: Context): Boolean {
        val fileShownCounter = UserDiskPrefs.readFromDisk(fileShownCounterUserPreference, context)
        val shown = UserDiskPrefs.readFromDisk(reviewPromptShownUserPreference, context)

        // The counter must exceed 4, so the prompt becomes eligible from the fifth file shown.
        // Once the shown flag is set, it never returns true again for this user.
        return fileShownCounter > FILE_SHOWN_LIMIT && !shown
    }

    fun incrementFileShownCounter(context: Context) {
        val current = UserDiskPrefs.readFromDisk(fileShownCounterUserPreference, context)
        // The count has no upper bound; only its comparison with FILE_SHOWN_LIMIT matters.
        val increment = current + 1
        UserDiskPrefs.writeToDisk(fileShownCounterUserPreference, context, increment)
    }
}
