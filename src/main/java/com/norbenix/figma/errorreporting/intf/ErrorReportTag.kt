package com.norbenix.figma.errorreporting.intf

import com.norbenix.figma.errorreporting.validator.ErrorReportExtraValidator

/**
 * Sentry tag. Combines a key and value as a pair, and provides a method for querying events.
 *
 * @property key The key to identify the stored tag data.
 * @property value The string representation of the tag data.
 */
data class ErrorReportTag(
    override val key: String,
    override val value: String,
) : ErrorReportExtra(
        ErrorReportExtraValidator.validateKey(key),
        ErrorReportExtraValidator.validateTagValue(value),
    )
