package com.norbenix.figma.errorreporting.intf

import com.norbenix.figma.errorreporting.validator.ErrorReportExtraValidator

/**
 * Custom context sent to Sentry. Allows any data to be attached to an issue.
 *
 * @property key The key to identify the stored context data.
 * @property value The custom context data that will be sent as part of an event. Data can contain maps, arrays, and primitives.
 */
data class ErrorReportContext(
    override val key: String,
    override val value: Map<String, Any>,
) : ErrorReportExtra(
        ErrorReportExtraValidator.validateKey(key),
        ErrorReportExtraValidator.validateContextValue(value),
    ) {
    /**
     * A single value is wrapped under the key "value", so ("screen", "file") becomes {"value":
     * "file"}.
     */
    constructor(
        key: String,
        value: String,
    ) : this(
        key,
        asContextMapValue(value),
    )

    constructor(
        key: String,
        value: Number,
    ) : this(
        key,
        asContextMapValue(value),
    )

    constructor(
        key: String,
        value: Boolean,
    ) : this(
        key,
        asContextMapValue(value),
    )

    /**
     * Collections are wrapped under "value" too; only a Map passes through unchanged.
     */
    constructor(
        key: String,
        value: Collection<String>,
    ) : this(
        key,
        asContextMapValue(value),
    )

    companion object {
        private const val DEFAULT_SENTRY_CONTEXT_KEY = "value"

        // A Map is cast without checking its keys, so they must already be strings. Any other
        // value becomes a one-entry map.
        private fun asContextMapValue(value: Any): Map<String, Any> =
            if (value is Map<*, *>) @Suppress("UNCHECKED_CAST") (value as Map<String, Any>) else mapOf(DEFAULT_SENTRY_CONTEXT_KEY to value)
    }
}
