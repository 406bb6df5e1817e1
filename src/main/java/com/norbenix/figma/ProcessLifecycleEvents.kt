package com.norbenix.figma

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

/** The process lifecycle events that ProcessLifecycleObserver emits, for whoever collects them. */
object ProcessLifecycleEvents {
  val eventContext = Dispatchers.Main.immediate
  val allEvents = MutableSharedFlow<Lifecycle.Event>()
  val pauseResumeEvents = MutableSharedFlow<Lifecycle.Event>()
  val trailingPauseResumeEvents = MutableSharedFlow<Lifecycle.Event>()
}
