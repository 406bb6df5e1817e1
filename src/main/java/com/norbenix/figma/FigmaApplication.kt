package com.norbenix.figma

import android.app.Application
import com.norbenix.figma.firebase.notification.PushNotificationFactory
import com.norbenix.figma.util.EmojiUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FigmaApplication : Application() {

  /** Outlives every screen: work started here keeps running until the process ends. */
  internal val applicationScope = CoroutineScope(SupervisorJob())

  override fun onCreate() {
    super.onCreate()
    instance = this
    // Comments render emoji shortcodes through this table.
    EmojiUtil.loadEmojiTable(this)
    // Push notifications are posted on these channels.
    PushNotificationFactory.initializeChannels()
  }

  companion object {
    lateinit var instance: FigmaApplication
      private set
  }
}

/** Runs [action] in the application's scope on [context], so leaving a screen doesn't cancel it. */
fun runApplicationScoped(
  application: FigmaApplication,
  context: CoroutineContext,
  action: suspend () -> Unit
): Job = application.applicationScope.launch(context) { action() }
