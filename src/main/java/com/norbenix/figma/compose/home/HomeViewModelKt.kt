/*
 * Module-internal polling timeout: 15 seconds converted through TimeUnit gives 15000 milliseconds.
 */
@file:JvmName("HomeViewModelKt")

package com.norbenix.figma.compose.home

import java.util.concurrent.TimeUnit

internal val FEED_POLLING_TIMEOUT = TimeUnit.SECONDS.toMillis(15)
