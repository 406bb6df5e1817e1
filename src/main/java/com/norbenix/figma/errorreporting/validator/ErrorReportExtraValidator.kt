/*
 * Checks error-report tag keys, tag values and context values, and returns each input unchanged
 * when it passes. A failed check throws IllegalArgumentException through require. When
 * validationEnabled is false, every check is skipped.
 */
package com.norbenix.figma.errorreporting.validator

object ErrorReportExtraValidator {

    private const val TAG_VALUE_MAX_LENGTH = 100
    private const val RESERVED_CONTEXT_KEY = "type"

    private val tagKeyRegex: Regex by lazy {
        "".toRegex()
    }

    /**
     * Please set this value to false to avoid validation causing crashes/silent failures in
     * production
     */
    @ExposedForMockTesting
    internal val validationEnabled: Boolean = false

    fun validateKey(key: String): String {
        if (!validationEnabled) return key

        require(key.isNotEmpty()) { "Error report tag key cannot be empty" }
        require(tagKeyRegex.matches(key)) {
            "Error report tag key '$key' can only contain letters (a-zA-Z), numbers (0-9), and dashes (-)"
        }
        return key
    }

    fun validateTagValue(value: String): String {
        if (!validationEnabled) return value

        // A length of exactly 100 passes, while 101 throws.
        require(value.length <= TAG_VALUE_MAX_LENGTH) {
            "Error report tag value must be shorter than 100 characters"
        }
        // Only the line-feed character is rejected, so a lone carriage return passes.
        require(!value.contains("\n")) {
            "Error report tag value cannot contain a newline character. Got '$value'"
        }
        return value
    }

    fun validateContextValue(value: Any): Any {
        if (!validationEnabled) return value

        // Only map values are inspected. Keys are compared by toString, so any key object whose
        // string form is "type" is rejected.
        if (value is Map<*, *>) {
            require(value.keys.none { it.toString() == RESERVED_CONTEXT_KEY }) {
                "The context map cannot contain a key named '$RESERVED_CONTEXT_KEY'"
            }
        }

        return value
    }
}
