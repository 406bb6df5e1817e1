/*
 * Forwards every process lifecycle event to the emitters held by ProcessLifecycleEvents. Each
 * event goes to allEvents. ON_PAUSE and ON_RESUME also go to pauseResumeEvents and then to
 * trailingPauseResumeEvents. The emits run in a coroutine launched on the owner's lifecycle scope
 * with ProcessLifecycleEvents.eventContext, not directly inside onStateChanged.
 */
package com.norbenix.figma

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class ProcessLifecycleObserver(private val owner: ProcessLifecycleOwner) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    owner.lifecycle.coroutineScope.launch(context = ProcessLifecycleEvents.eventContext) {
      ProcessLifecycleEvents.allEvents.emit(event)

      // Only these two events reach the pause/resume emitters, and always after allEvents has
      // taken the same event.
      if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_RESUME) {
        ProcessLifecycleEvents.pauseResumeEvents.emit(event)
        ProcessLifecycleEvents.trailingPauseResumeEvents.emit(event)
      }
    }
  }
}
