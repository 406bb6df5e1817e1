package com.norbenix.figma.errorreporting.intf

/**
 * Extra data attached to an error report: a Sentry tag or context.
 *
 * @property key The key to identify the stored data.
 * @property value The data itself.
 */
abstract class ErrorReportExtra(
    open val key: String,
    open val value: Any,
)
