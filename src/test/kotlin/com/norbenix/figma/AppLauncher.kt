package com.norbenix.figma

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command runs the app through it (Robolectric runs inside JUnit).
 * It does the host's part only: starts the stand-in server, points the app at it through the
 * app's own setting, starts the launcher activity from the manifest, lets it settle, writes the
 * texts on screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<FigmaApplication>()
        val screenshot = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        val texts = File(System.getProperty("texts") ?: "target/screen-texts.txt")
        StubServer(File(System.getProperty("stub.log") ?: "target/stub-server.log")).use { server ->
            startProviders(app)
            server.pointAppAtIt(app)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ActivityScenario.launch<Activity>(launch).use { scenario ->
                // Settle: run the main looper while the app's background work and requests finish.
                repeat(80) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(50)
                }
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    // Drawing first also lays out what the last frames changed, so the texts match.
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    screenshot.parentFile?.mkdirs()
                    screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    texts.writeText(textsOf(root).joinToString("\n", postfix = "\n"))
                }
            }
        }
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
