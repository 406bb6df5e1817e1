/*
 * Sends errors and breadcrumbs to Sentry. A plain Throwable is wrapped in a FigmaErrorReport
 * first. When the report asks for Chromium logs, the console buffer is copied into a text
 * attachment on the same event. Each report's enrich callback then runs on the event scope to add
 * its tags and contexts.
 */
package com.norbenix.figma.errorreporting

import com.norbenix.figma.errorreporting.intf.FigmaErrorReport
import io.sentry.Attachment
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryLevel

object FigmaErrorReporter {
    private const val CHROMIUM_LOGS_ATTACHMENT_NAME = "figma-chromium-log.txt"
    private const val USER_ISSUE_REPORT_MESSAGE = "User Issue Report"

    fun addBreadcrumb(
        message: String,
        level: SentryLevel = SentryLevel.INFO,
    ) {
        val breadcrumb = Breadcrumb()
        breadcrumb.level = level
        breadcrumb.message = message
        Sentry.addBreadcrumb(breadcrumb)
    }

    fun reportError(
        exception: Throwable,
        needsChromiumLogs: Boolean = false,
    ) {
        reportError(FigmaErrorReport.create(exception, needsChromiumLogs = needsChromiumLogs))
    }

    fun reportError(errorReport: FigmaErrorReport) {
        if (errorReport.needsChromiumLogs) {
            // The buffer is copied when the report is sent, and an empty buffer gives an empty
            // attachment.
            val bytesStream = ChromiumLogBuffer.currentLog.toByteArray()
            val attachment = Attachment(bytesStream, CHROMIUM_LOGS_ATTACHMENT_NAME)
            Sentry.captureException(
                errorReport.error,
                Hint.withAttachment(attachment),
            ) { scope -> errorReport.enrich(scope) }
        } else {
            Sentry.captureException(errorReport.error) { scope -> errorReport.enrich(scope) }
        }
    }
}
