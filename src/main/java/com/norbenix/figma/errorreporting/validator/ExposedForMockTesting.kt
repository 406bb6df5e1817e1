package com.norbenix.figma.errorreporting.validator

/** Marks a member that is visible only so that tests can mock it. */
@Retention(AnnotationRetention.SOURCE)
annotation class ExposedForMockTesting
