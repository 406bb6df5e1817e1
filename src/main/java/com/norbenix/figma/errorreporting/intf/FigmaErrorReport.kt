/*
 * Bundles a throwable with a flag for attaching Chromium logs and a callback that writes extras
 * onto a Sentry scope; the private constructor leaves create as the only way to build one.
 */
package com.norbenix.figma.errorreporting.intf

import io.sentry.Scope

class FigmaErrorReport private constructor(
    val error: Throwable,
    val needsChromiumLogs: Boolean = false,
    val enrich: (scope: Scope) -> Unit = {},
) {
    companion object {
        fun create(
            error: Throwable,
            extras: Array<ErrorReportExtra> = arrayOf(),
            needsChromiumLogs: Boolean = false,
        ): FigmaErrorReport {
            val enrich: (scope: Scope) -> Unit = { scope ->
                extras.forEach {
                    // Extras are applied in array order, and any other subtype is skipped.
                    if (it is ErrorReportContext) {
                        scope.setContexts(it.key, it.value)
                    } else if (it is ErrorReportTag) {
                        scope.setTag(it.key, it.value)
                    }
                }
            }
            return FigmaErrorReport(error, needsChromiumLogs, enrich)
        }
    }
}
